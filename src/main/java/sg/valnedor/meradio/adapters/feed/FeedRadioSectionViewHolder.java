/*
 * Holds a radio section row: a RecyclerView for the radios and the row's main view. It uses the
 * same two ids as FeedPodcastSectionViewHolder.
 */
package sg.valnedor.meradio.adapters.feed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import sg.valnedor.meradio.R;

public class FeedRadioSectionViewHolder extends BaseFeedViewHolder
{
    @BindView(R.id.feed_item_radio_section_radios_list)
    public RecyclerView radiosList;

    @BindView(R.id.main_view)
    public View mainView;

    public FeedRadioSectionViewHolder(View itemView)
    {
        super(itemView);
    }
}
