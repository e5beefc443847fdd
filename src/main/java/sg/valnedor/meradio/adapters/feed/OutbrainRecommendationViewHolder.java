/*
 * Holds the views of a feed row showing an Outbrain recommendation: picture, top label and
 * description, Outbrain image, disclosure image and recommended text.
 * OutbrainRecommendationViewHolder_ViewBinding fills the fields; topDescription and
 * outbrainRecommendedText may stay null when the layout lacks those views.
 */
package sg.valnedor.meradio.adapters.feed;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.outbrain.OBSDK.Viewability.OBTextView;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.ui.text_view.CustomTextView;

public class OutbrainRecommendationViewHolder extends BaseFeedViewHolder {

    @BindView(R.id.item_feed_large_picture_item_picture)
    public ImageView picture;

    @BindView(R.id.feed_item_top_label)
    public CustomTextView topLabel;

    @BindView(R.id.feed_item_top_description)
    public CustomTextView topDescription;

    @BindView(R.id.feed_item_outbrain_button_image)
    public ImageView outbrainImage;

    @BindView(R.id.outbrain_rec_disclosure_image_view)
    public ImageView outbrainRecDisclosureImage;

    @BindView(R.id.feed_item_outbrain_recommended_text)
    public OBTextView outbrainRecommendedText;

    public OutbrainRecommendationViewHolder(View rootView) {
        super(rootView);
    }
}
