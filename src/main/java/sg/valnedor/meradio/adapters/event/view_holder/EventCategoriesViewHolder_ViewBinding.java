/*
 * Connects EventCategoriesViewHolder's one field to its TextView in the source view, and clears
 * the field on unbind so the holder no longer references the view.
 */
package sg.valnedor.meradio.adapters.event.view_holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.valnedor.meradio.R;

public class EventCategoriesViewHolder_ViewBinding implements Unbinder {
  private EventCategoriesViewHolder target;

  public EventCategoriesViewHolder_ViewBinding(EventCategoriesViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if item_event_category is missing from source or is not a
    // TextView, so the layout must supply it.
    target.itemCategory = Utils.findRequiredViewAsType(source, R.id.item_event_category, "field 'itemCategory'", TextView.class);
  }

  @Override
  public void unbind() {
    EventCategoriesViewHolder target = this.target;
    // The first unbind sets target to null, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemCategory = null;
  }
}
