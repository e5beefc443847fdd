/*
 * Holds the views of a gallery row: body text, a RecyclerView for the pictures and a LinearLayout
 * for indicator dots. These come on top of the views bound for StandardFeedViewHolder.
 */
package sg.valnedor.meradio.adapters.feed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.ui.text_view.CustomTextView;

public class FeedGalleryViewHolder extends StandardFeedViewHolder
{
    @BindView(R.id.item_feed_gallery_contents_text)
    public CustomTextView contentsText;

    @BindView(R.id.item_feed_gallery_pictures_list)
    public RecyclerView picturesList;

    @BindView(R.id.item_feed_gallery_dots)
    public LinearLayout dotsContainer;

    public FeedGalleryViewHolder(View itemView)
    {
        super(itemView);
    }
}
