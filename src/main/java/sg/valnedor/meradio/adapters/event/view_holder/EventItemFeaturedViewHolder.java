/*
 * Holds the views of one featured event card: image, badge, remind button, split start and end
 * date parts, title, subtitle and a main container. EventItemFeaturedViewHolder_ViewBinding fills
 * all twelve fields from the item view, so they stay non-private.
 */
package sg.valnedor.meradio.adapters.event.view_holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import sg.valnedor.meradio.R;

public class EventItemFeaturedViewHolder extends BaseEventViewHolder {

  @BindView(R.id.item_featured_image)
  public ImageView eventImage;
  @BindView(R.id.item_featured_badge)
  public TextView badgeView;
  @BindView(R.id.item_featured_remind)
  public ImageView remindButton;
  /**
   * The start and end dates are split into separate month and day TextViews. dateDivider and
   * dayEndContainer are plain Views, so each date part can be set on its own.
   */
  @BindView(R.id.item_featured_month_start)
  public TextView monthStart;
  @BindView(R.id.item_featured_month_end)
  public TextView monthEnd;
  @BindView(R.id.item_featured_day_start)
  public TextView dayStart;
  @BindView(R.id.item_featured_date_divider)
  public View dateDivider;
  @BindView(R.id.item_featured_day_end)
  public TextView dayEnd;
  @BindView(R.id.item_featured_date_end_container)
  public View dayEndContainer;
  @BindView(R.id.item_featured_title)
  public TextView title;
  @BindView(R.id.item_featured_subtitle)
  public TextView subtitle;
  @BindView(R.id.item_featured_main_view)
  public View mainView;

  public EventItemFeaturedViewHolder(View itemView) {
    super(itemView);
  }

}
