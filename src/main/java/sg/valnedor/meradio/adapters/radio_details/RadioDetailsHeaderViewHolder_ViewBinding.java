/*
 * Connects a RadioDetailsHeaderViewHolder to its inflated item view and later releases it. The
 * constructor looks up every annotated view by id in the source view and stores it in the matching
 * field of the holder. unbind clears those same fields. The two must be used in that order, and
 * unbind only once.
 */
package sg.valnedor.meradio.adapters.radio_details;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.ui.text_view.CustomTextView;
import sg.valnedor.meradio.ui.timeline.TimelineRecyclerView;

public class RadioDetailsHeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; it becomes null after unbind, which is how a second unbind call is
   * detected.
   */
  private RadioDetailsHeaderViewHolder target;

  /**
   * Each lookup throws an exception naming the field if the id is absent from source, so a layout
   * that lacks any of these views makes construction fail instead of leaving a null field.
   */
  public RadioDetailsHeaderViewHolder_ViewBinding(RadioDetailsHeaderViewHolder target, View source) {
    this.target = target;

    // The AsType lookups also cast to the declared field type and fail if the view found is of
    // another class; plain View fields skip that check.
    target.radioStationHeader = Utils.findRequiredViewAsType(source, R.id.current_audition_radio_station_name_header, "field 'radioStationHeader'", TextView.class);
    target.radioStationAuditionName = Utils.findRequiredViewAsType(source, R.id.current_audition_audition_name_header, "field 'radioStationAuditionName'", TextView.class);
    target.closeArrow = Utils.findRequiredView(source, R.id.selected_radio_down_arrow, "field 'closeArrow'");
    target.showMoreView = Utils.findRequiredView(source, R.id.radio_details_show_more, "field 'showMoreView'");
    target.timerView = Utils.findRequiredView(source, R.id.radio_details_timer, "field 'timerView'");
    target.timerText = Utils.findRequiredViewAsType(source, R.id.radio_details_timer_text, "field 'timerText'", TextView.class);
    target.shareView = Utils.findRequiredView(source, R.id.radio_details_share, "field 'shareView'");
    target.contactView = Utils.findRequiredView(source, R.id.radio_details_contact, "field 'contactView'");
    target.showMoreText = Utils.findRequiredViewAsType(source, R.id.radio_details_show_more_text, "field 'showMoreText'", TextView.class);
    target.showMoreArrow = Utils.findRequiredViewAsType(source, R.id.radio_details_show_more_arrow, "field 'showMoreArrow'", ImageView.class);
    target.descriptionText = Utils.findRequiredViewAsType(source, R.id.current_audition_description, "field 'descriptionText'", TextView.class);
    target.radioTimeline = Utils.findRequiredViewAsType(source, R.id.radio_timeline_view, "field 'radioTimeline'", TimelineRecyclerView.class);
    // Fields are assigned in this order rather than the holder's declaration order, which has no
    // effect because each lookup is independent.
    target.radioStationsContainer = Utils.findRequiredViewAsType(source, R.id.radio_stations_container, "field 'radioStationsContainer'", LinearLayout.class);
    target.radioScheduleShowButton = Utils.findRequiredView(source, R.id.selected_radio_show_schedule, "field 'radioScheduleShowButton'");
    target.radioScheduleShowButtonArrow = Utils.findRequiredViewAsType(source, R.id.selected_radio_show_schedule_arrow, "field 'radioScheduleShowButtonArrow'", ImageView.class);
    target.followButton = Utils.findRequiredView(source, R.id.current_audition_follow_button, "field 'followButton'");
    target.followPlusImageView = Utils.findRequiredViewAsType(source, R.id.current_audition_follow_plus_icon, "field 'followPlusImageView'", ImageView.class);
    target.followText = Utils.findRequiredViewAsType(source, R.id.current_audition_follow_text, "field 'followText'", CustomTextView.class);
    target.radioDetailsSchedule = Utils.findRequiredView(source, R.id.radio_details_schedule, "field 'radioDetailsSchedule'");
    target.radioScheduleHeaderImage = Utils.findRequiredViewAsType(source, R.id.header_background_image, "field 'radioScheduleHeaderImage'", ImageView.class);
    // The view under this id must be a LottieAnimationView or a subclass, or the cast fails.
    target.radioPlayerBars = Utils.findRequiredViewAsType(source, R.id.current_radio_mini_header_equalize_image, "field 'radioPlayerBars'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local and nulls the member before clearing the fields, so a second call
    // sees null and throws.
    RadioDetailsHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the item view be collected even while the holder is still
    // reachable.
    target.radioStationHeader = null;
    target.radioStationAuditionName = null;
    target.closeArrow = null;
    target.showMoreView = null;
    target.timerView = null;
    target.timerText = null;
    target.shareView = null;
    target.contactView = null;
    target.showMoreText = null;
    target.showMoreArrow = null;
    target.descriptionText = null;
    target.radioTimeline = null;
    target.radioStationsContainer = null;
    target.radioScheduleShowButton = null;
    target.radioScheduleShowButtonArrow = null;
    target.followButton = null;
    target.followPlusImageView = null;
    target.followText = null;
    target.radioDetailsSchedule = null;
    target.radioScheduleHeaderImage = null;
    target.radioPlayerBars = null;
  }
}
