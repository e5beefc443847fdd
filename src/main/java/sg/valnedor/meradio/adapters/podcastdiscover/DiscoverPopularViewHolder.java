/*
 * Holds the views of one large podcast item (a thumbnail image, a top and bottom text label and
 * the root view). DiscoverPopularViewHolder_ViewBinding assigns these fields from the ids in the
 * @BindView annotations.
 */
package sg.valnedor.meradio.adapters.podcastdiscover;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.adapters.BasePodcastDiscoverViewHolder;
import sg.valnedor.meradio.ui.text_view.CustomTextView;

public class DiscoverPopularViewHolder extends BasePodcastDiscoverViewHolder
{
    /**
     * The fields are package-private so that the binding class in this package can assign and
     * clear them directly.
     */
    @BindView(R.id.large_podcast_item_thumbnail)    ImageView   thumbnail;
    @BindView(R.id.large_podcast_item_top_label)    CustomTextView podcastTopLabel;
    @BindView(R.id.large_podcast_item_bottom_label) CustomTextView podcastBottomLabel;
    @BindView(R.id.root_view)                       View        rootView;

    public DiscoverPopularViewHolder(View itemView)
    {
        super(itemView);
    }
}
