/*
 * Holds the filter row's views: a RecyclerView of categories, a drop-menu arrow and its container,
 * and four time-choice buttons (anytime, today, tomorrow, this week). Each field is typed as a
 * plain View except the list.
 */
package sg.valnedor.meradio.adapters.event.view_holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import sg.valnedor.meradio.R;

public class EventFilterViewHolder extends BaseEventViewHolder {

  @BindView(R.id.item_event_filter_categories)
  public RecyclerView categoriesList;
  @BindView(R.id.item_event_filter_drop_menu_arrow)
  public View timeChooserArrow;
  @BindView(R.id.item_event_filter_drop_menu_container)
  public View filterContainer;
  @BindView(R.id.item_event_filter_anytime_button)
  public View timeChooserAnytimeButton;
  @BindView(R.id.item_event_filter_today_button)
  public View timeChooserTodayButton;
  /**
   * EventFilterViewHolder_ViewBinding assigns this field by its exact name, so a rename must be
   * made there too.
   */
  @BindView(R.id.item_event_filter_tomorrow_button)
  public View getTimeChooserTomorrowButton;
  @BindView(R.id.item_event_filter_this_week_button)
  public View timeChooserThisWeekButton;

  public EventFilterViewHolder(View itemView) {
    super(itemView);
  }

}
