/*
 * Holds the views of a main event item: image, badge, separate start and end month and day texts
 * with an end-date container and divider, title, subtitle, main view, and share and like actions.
 */
package sg.valnedor.meradio.adapters.event.view_holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import sg.valnedor.meradio.R;

public class EventMainViewHolder extends BaseEventViewHolder {

  @BindView(R.id.item_event_main_image)
  public ImageView eventImage;
  @BindView(R.id.item_event_main_badge)
  public TextView badgeView;
  @BindView(R.id.item_event_main_month_start)
  public TextView monthStart;
  @BindView(R.id.item_event_main_day_start)
  public TextView dayStart;
  @BindView(R.id.item_event_main_month_end)
  public TextView monthEnd;
  @BindView(R.id.item_event_main_day_end)
  public TextView dayEnd;
  @BindView(R.id.item_event_main_end_container)
  public View dateEndContainer;
  @BindView(R.id.item_event_main_date_divider)
  public View dateDivider;
  @BindView(R.id.item_event_main_title)
  public TextView title;
  @BindView(R.id.item_event_main_subtitle)
  public TextView subtitle;
  @BindView(R.id.item_event_main_main_view)
  public View mainView;

  /**
   * The action views are bound from item_event_action_ ids rather than item_event_main_ ids; the
   * like button is an ImageView, while share is any View.
   */
  @BindView(R.id.item_event_action_share)
  public View shareButton;
  @BindView(R.id.item_event_action_like)
  public ImageView likeButton;

  public EventMainViewHolder(View itemView) {
    super(itemView);
  }

}
