/*
 * Connects an OutbrainRecommendationViewHolder to views under its root. Four lookups are required
 * and fail construction when absent; topDescription and outbrainRecommendedText are optional, so
 * one holder can serve layouts with or without them. unbind nulls all six fields, once.
 */
package sg.valnedor.meradio.adapters.feed;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.outbrain.OBSDK.Viewability.OBTextView;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.ui.text_view.CustomTextView;

public class OutbrainRecommendationViewHolder_ViewBinding implements Unbinder {
  private OutbrainRecommendationViewHolder target;

  public OutbrainRecommendationViewHolder_ViewBinding(OutbrainRecommendationViewHolder target, View source) {
    this.target = target;

    target.picture = Utils.findRequiredViewAsType(source, R.id.item_feed_large_picture_item_picture, "field 'picture'", ImageView.class);
    target.topLabel = Utils.findRequiredViewAsType(source, R.id.feed_item_top_label, "field 'topLabel'", CustomTextView.class);
    // Optional lookup: returns null when the id is absent, so code reading topDescription must
    // allow null.
    target.topDescription = Utils.findOptionalViewAsType(source, R.id.feed_item_top_description, "field 'topDescription'", CustomTextView.class);
    target.outbrainImage = Utils.findRequiredViewAsType(source, R.id.feed_item_outbrain_button_image, "field 'outbrainImage'", ImageView.class);
    target.outbrainRecDisclosureImage = Utils.findRequiredViewAsType(source, R.id.outbrain_rec_disclosure_image_view, "field 'outbrainRecDisclosureImage'", ImageView.class);
    // Also optional, but a view found under this id must still be an OBTextView from the Outbrain
    // SDK, or the type check throws.
    target.outbrainRecommendedText = Utils.findOptionalViewAsType(source, R.id.feed_item_outbrain_recommended_text, "field 'outbrainRecommendedText'", OBTextView.class);
  }

  @Override
  public void unbind() {
    OutbrainRecommendationViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means a second unbind call throws instead of running twice.
    this.target = null;

    target.picture = null;
    target.topLabel = null;
    target.topDescription = null;
    target.outbrainImage = null;
    target.outbrainRecDisclosureImage = null;
    target.outbrainRecommendedText = null;
  }
}
