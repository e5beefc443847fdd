/*
 * Connects EventFeaturedViewHolder's list and header fields to views in the source view. Binding
 * happens once in the constructor, and unbind clears both fields again.
 */
package sg.valnedor.meradio.adapters.event.view_holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.valnedor.meradio.R;

public class EventFeaturedViewHolder_ViewBinding implements Unbinder {
  private EventFeaturedViewHolder target;

  public EventFeaturedViewHolder_ViewBinding(EventFeaturedViewHolder target, View source) {
    this.target = target;

    // The list is cast-checked as a RecyclerView, so a different widget under this id throws here.
    target.featuredList = Utils.findRequiredViewAsType(source, R.id.item_event_featured_list, "field 'featuredList'", RecyclerView.class);
    // headerView is bound as a plain View, so any view type under this id is accepted; only its
    // presence is required.
    target.headerView = Utils.findRequiredView(source, R.id.item_event_featured_header, "field 'headerView'");
  }

  @Override
  public void unbind() {
    EventFeaturedViewHolder target = this.target;
    // target is cleared before the fields, so a repeated unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.featuredList = null;
    target.headerView = null;
  }
}
