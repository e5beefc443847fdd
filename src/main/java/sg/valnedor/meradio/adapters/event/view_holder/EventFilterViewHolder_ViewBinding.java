/*
 * Binds all seven EventFilterViewHolder fields from the source view in the constructor and nulls
 * all seven in unbind. Every lookup is required, so the layout passed in must hold every listed
 * id, or construction fails before the later fields are set.
 */
package sg.valnedor.meradio.adapters.event.view_holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.valnedor.meradio.R;

public class EventFilterViewHolder_ViewBinding implements Unbinder {
  private EventFilterViewHolder target;

  public EventFilterViewHolder_ViewBinding(EventFilterViewHolder target, View source) {
    this.target = target;

    // Only this lookup checks the type, casting to RecyclerView; a wrong widget type under this id
    // throws.
    target.categoriesList = Utils.findRequiredViewAsType(source, R.id.item_event_filter_categories, "field 'categoriesList'", RecyclerView.class);
    // The arrow, container and the four buttons are bound as plain Views, so only each id's
    // presence is checked, not its widget type.
    target.timeChooserArrow = Utils.findRequiredView(source, R.id.item_event_filter_drop_menu_arrow, "field 'timeChooserArrow'");
    target.filterContainer = Utils.findRequiredView(source, R.id.item_event_filter_drop_menu_container, "field 'filterContainer'");
    target.timeChooserAnytimeButton = Utils.findRequiredView(source, R.id.item_event_filter_anytime_button, "field 'timeChooserAnytimeButton'");
    target.timeChooserTodayButton = Utils.findRequiredView(source, R.id.item_event_filter_today_button, "field 'timeChooserTodayButton'");
    target.getTimeChooserTomorrowButton = Utils.findRequiredView(source, R.id.item_event_filter_tomorrow_button, "field 'getTimeChooserTomorrowButton'");
    target.timeChooserThisWeekButton = Utils.findRequiredView(source, R.id.item_event_filter_this_week_button, "field 'timeChooserThisWeekButton'");
  }

  @Override
  public void unbind() {
    EventFilterViewHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the holder's references to the item's views; all seven fields
    // are cleared, matching the seven bound above.
    target.categoriesList = null;
    target.timeChooserArrow = null;
    target.filterContainer = null;
    target.timeChooserAnytimeButton = null;
    target.timeChooserTodayButton = null;
    target.getTimeChooserTomorrowButton = null;
    target.timeChooserThisWeekButton = null;
  }
}
