/*
 * Connects a FeedSendDedicationViewHolder to the views under its root: the constructor stores each
 * of five looked-up views in the matching holder field, and unbind nulls them again.
 */
package sg.valnedor.meradio.adapters.feed;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.ui.text_view.CustomTextView;

public class FeedSendDedicationViewHolder_ViewBinding implements Unbinder {
  private FeedSendDedicationViewHolder target;

  public FeedSendDedicationViewHolder_ViewBinding(FeedSendDedicationViewHolder target, View source) {
    this.target = target;

    // Each lookup is required, so a layout missing one of these ids, or holding a view of another
    // type there, makes construction throw an exception naming the field.
    target.cornerIcon = Utils.findRequiredViewAsType(source, R.id.feed_item_top_right_corner_icon, "field 'cornerIcon'", ImageView.class);
    target.topLabel = Utils.findRequiredViewAsType(source, R.id.feed_item_top_label, "field 'topLabel'", CustomTextView.class);
    target.topDescription = Utils.findRequiredViewAsType(source, R.id.feed_item_top_description, "field 'topDescription'", CustomTextView.class);
    target.dedicationImage = Utils.findRequiredViewAsType(source, R.id.feed_item_send_dedication_image, "field 'dedicationImage'", ImageView.class);
    target.dedicationContentText = Utils.findRequiredViewAsType(source, R.id.feed_item_send_dedication_content_text, "field 'dedicationContentText'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    FeedSendDedicationViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind call throw instead of nulling the
    // fields again.
    this.target = null;

    target.cornerIcon = null;
    target.topLabel = null;
    target.topDescription = null;
    target.dedicationImage = null;
    target.dedicationContentText = null;
  }
}
