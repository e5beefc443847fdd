/*
 * Binds a FeedTextViewHolder: the parent binding fills the inherited optional views first, then
 * the two text-row views are looked up as required.
 */
package sg.valnedor.meradio.adapters.feed;

import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.ui.text_view.CustomTextView;

public class FeedTextViewHolder_ViewBinding extends StandardFeedViewHolder_ViewBinding {
  private FeedTextViewHolder target;

  public FeedTextViewHolder_ViewBinding(FeedTextViewHolder target, View source) {
    super(target, source);
    this.target = target;

    // FeedTextViewHolder declares its own downArrowButton, hiding the inherited one; this fills
    // the subclass field, while the parent binding filled the hidden one from the same id.
    target.downArrowButton = Utils.findRequiredViewAsType(source, R.id.feed_item_text_down_arrow_button, "field 'downArrowButton'", Button.class);
    target.textContent = Utils.findRequiredViewAsType(source, R.id.feed_item_text_content_text, "field 'textContent'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    FeedTextViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.downArrowButton = null;
    target.textContent = null;

    super.unbind();
  }
}
