/*
 * Binds all thirteen EventMainViewHolder fields from the source view and nulls each one in unbind.
 * Each lookup is required, so one missing id stops construction before the later fields are
 * assigned.
 */
package sg.valnedor.meradio.adapters.event.view_holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.valnedor.meradio.R;

public class EventMainViewHolder_ViewBinding implements Unbinder {
  private EventMainViewHolder target;

  public EventMainViewHolder_ViewBinding(EventMainViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType also checks the widget type, so an image or text id must resolve to
    // an ImageView or TextView.
    target.eventImage = Utils.findRequiredViewAsType(source, R.id.item_event_main_image, "field 'eventImage'", ImageView.class);
    target.badgeView = Utils.findRequiredViewAsType(source, R.id.item_event_main_badge, "field 'badgeView'", TextView.class);
    target.monthStart = Utils.findRequiredViewAsType(source, R.id.item_event_main_month_start, "field 'monthStart'", TextView.class);
    target.dayStart = Utils.findRequiredViewAsType(source, R.id.item_event_main_day_start, "field 'dayStart'", TextView.class);
    target.monthEnd = Utils.findRequiredViewAsType(source, R.id.item_event_main_month_end, "field 'monthEnd'", TextView.class);
    target.dayEnd = Utils.findRequiredViewAsType(source, R.id.item_event_main_day_end, "field 'dayEnd'", TextView.class);
    // The end-date container, divider and main view are plain Views, with only their presence
    // checked.
    target.dateEndContainer = Utils.findRequiredView(source, R.id.item_event_main_end_container, "field 'dateEndContainer'");
    target.dateDivider = Utils.findRequiredView(source, R.id.item_event_main_date_divider, "field 'dateDivider'");
    target.title = Utils.findRequiredViewAsType(source, R.id.item_event_main_title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.item_event_main_subtitle, "field 'subtitle'", TextView.class);
    target.mainView = Utils.findRequiredView(source, R.id.item_event_main_main_view, "field 'mainView'");
    // shareButton accepts any View, while likeButton below must be an ImageView.
    target.shareButton = Utils.findRequiredView(source, R.id.item_event_action_share, "field 'shareButton'");
    target.likeButton = Utils.findRequiredViewAsType(source, R.id.item_event_action_like, "field 'likeButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    EventMainViewHolder target = this.target;
    // After the first unbind, target is null, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All thirteen bound fields are cleared, so the holder keeps no references to the item views.
    target.eventImage = null;
    target.badgeView = null;
    target.monthStart = null;
    target.dayStart = null;
    target.monthEnd = null;
    target.dayEnd = null;
    target.dateEndContainer = null;
    target.dateDivider = null;
    target.title = null;
    target.subtitle = null;
    target.mainView = null;
    target.shareButton = null;
    target.likeButton = null;
  }
}
