/*
 * Holds the views of a large-picture row: the picture, its body text and a button. These are added
 * to the views bound for StandardFeedViewHolder.
 */
package sg.valnedor.meradio.adapters.feed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.ui.text_view.CustomTextView;

public class FeedLargePictureViewHolder extends StandardFeedViewHolder
{
    @BindView(R.id.item_feed_large_picture_item_picture)
    public ImageView picture;

    @BindView(R.id.item_feed_large_picture_contents_text)
    public CustomTextView contentsText;

    /**
     * The field is named playButton but bound to the down-arrow button id; it is package-private
     * so the same-package binding class can assign it.
     */
    @BindView(R.id.feed_item_text_down_arrow_button)
    Button playButton;

    public FeedLargePictureViewHolder(View itemView)
    {
        super(itemView);
    }
}
