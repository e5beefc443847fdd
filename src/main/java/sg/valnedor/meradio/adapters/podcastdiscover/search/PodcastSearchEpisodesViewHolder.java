/*
 * Holds the four views of one episode search row. ButterKnife.bind in the constructor fills every
 * @BindView field from itemView, so the fields are ready as soon as the holder exists. The fields
 * are package-private so that the episodes adapter can read them and the binding class can assign
 * them.
 */
package sg.valnedor.meradio.adapters.podcastdiscover.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.ui.text_view.CustomTextView;

public class PodcastSearchEpisodesViewHolder extends RecyclerView.ViewHolder {


    @BindView(R.id.podcast_search_episodes_item_thumbnail)
    ImageView podcastSearchEpisodesThumbnail;

    @BindView(R.id.podcast_search_episodes_item_title)
    CustomTextView podcastSearchEpisodesTitle;

    @BindView(R.id.podcast_search_episodes_item_date)
    CustomTextView podcastSearchEpisodesDatetime;

    @BindView(R.id.podcast_search_episodes_item_whole_view)
    LinearLayout podcastSearchEpisodesRootLayout;

    public PodcastSearchEpisodesViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
