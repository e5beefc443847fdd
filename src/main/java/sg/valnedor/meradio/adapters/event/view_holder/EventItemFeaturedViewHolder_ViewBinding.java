/*
 * Fills the twelve EventItemFeaturedViewHolder fields from the source view in the constructor and
 * nulls the same twelve in unbind. Every lookup is required, so the card layout must contain each
 * item_featured_ id.
 */
package sg.valnedor.meradio.adapters.event.view_holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.valnedor.meradio.R;

public class EventItemFeaturedViewHolder_ViewBinding implements Unbinder {
  private EventItemFeaturedViewHolder target;

  public EventItemFeaturedViewHolder_ViewBinding(EventItemFeaturedViewHolder target, View source) {
    this.target = target;

    // Typed fields go through findRequiredViewAsType, which throws if the id is absent or the view
    // is not the expected ImageView or TextView.
    target.eventImage = Utils.findRequiredViewAsType(source, R.id.item_featured_image, "field 'eventImage'", ImageView.class);
    target.badgeView = Utils.findRequiredViewAsType(source, R.id.item_featured_badge, "field 'badgeView'", TextView.class);
    target.remindButton = Utils.findRequiredViewAsType(source, R.id.item_featured_remind, "field 'remindButton'", ImageView.class);
    target.monthStart = Utils.findRequiredViewAsType(source, R.id.item_featured_month_start, "field 'monthStart'", TextView.class);
    target.monthEnd = Utils.findRequiredViewAsType(source, R.id.item_featured_month_end, "field 'monthEnd'", TextView.class);
    target.dayStart = Utils.findRequiredViewAsType(source, R.id.item_featured_day_start, "field 'dayStart'", TextView.class);
    // dateDivider, dayEndContainer and mainView are untyped Views, so only their presence is
    // checked.
    target.dateDivider = Utils.findRequiredView(source, R.id.item_featured_date_divider, "field 'dateDivider'");
    target.dayEnd = Utils.findRequiredViewAsType(source, R.id.item_featured_day_end, "field 'dayEnd'", TextView.class);
    target.dayEndContainer = Utils.findRequiredView(source, R.id.item_featured_date_end_container, "field 'dayEndContainer'");
    target.title = Utils.findRequiredViewAsType(source, R.id.item_featured_title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.item_featured_subtitle, "field 'subtitle'", TextView.class);
    target.mainView = Utils.findRequiredView(source, R.id.item_featured_main_view, "field 'mainView'");
  }

  @Override
  public void unbind() {
    EventItemFeaturedViewHolder target = this.target;
    // A repeated unbind throws here, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the holder's references to the card's views once the binding
    // ends.
    target.eventImage = null;
    target.badgeView = null;
    target.remindButton = null;
    target.monthStart = null;
    target.monthEnd = null;
    target.dayStart = null;
    target.dateDivider = null;
    target.dayEnd = null;
    target.dayEndContainer = null;
    target.title = null;
    target.subtitle = null;
    target.mainView = null;
  }
}
