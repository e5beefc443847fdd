/*
 * Holds a podcast section row: a RecyclerView for the podcasts and the row's main view. Its two
 * ids are the same ones FeedRadioSectionViewHolder binds.
 */
package sg.valnedor.meradio.adapters.feed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import sg.valnedor.meradio.R;

public class FeedPodcastSectionViewHolder extends BaseFeedViewHolder
{
    @BindView(R.id.feed_item_radio_section_radios_list)
    public RecyclerView podcastsList;

    @BindView(R.id.main_view)
    public View mainView;

    public FeedPodcastSectionViewHolder(View itemView)
    {
        super(itemView);
    }
}
