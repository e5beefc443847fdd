/*
 * Connects EventNoItemsViewHolder's message field to the source view and clears it on unbind.
 */
package sg.valnedor.meradio.adapters.event.view_holder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.ui.text_view.CustomTextView;

public class EventNoItemsViewHolder_ViewBinding implements Unbinder {
  private EventNoItemsViewHolder target;

  public EventNoItemsViewHolder_ViewBinding(EventNoItemsViewHolder target, View source) {
    this.target = target;

    // The view must exist and be a CustomTextView; a plain TextView under this id fails the type
    // check.
    target.noDataMessage = Utils.findRequiredViewAsType(source, R.id.item_event_no_items_message, "field 'noDataMessage'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    EventNoItemsViewHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noDataMessage = null;
  }
}
