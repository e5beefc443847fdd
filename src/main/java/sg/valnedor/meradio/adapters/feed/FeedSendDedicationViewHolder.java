/*
 * Keeps direct references to the views of a dedication row in the feed, so code can set them
 * without repeated lookups. FeedSendDedicationViewHolder_ViewBinding fills all five fields from
 * the root view and clears them again on unbind.
 */
package sg.valnedor.meradio.adapters.feed;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.ui.text_view.CustomTextView;

public class FeedSendDedicationViewHolder extends BaseFeedViewHolder {

    @BindView(R.id.feed_item_top_right_corner_icon)
    public ImageView cornerIcon;

    @BindView(R.id.feed_item_top_label)
    public CustomTextView topLabel;

    @BindView(R.id.feed_item_top_description)
    public CustomTextView topDescription;

    @BindView(R.id.feed_item_send_dedication_image)
    public ImageView dedicationImage;

    @BindView(R.id.feed_item_send_dedication_content_text)
    public CustomTextView dedicationContentText;

    public FeedSendDedicationViewHolder(View rootView) {
        super(rootView);
    }
}
