/*
 * Holds references to the header row views of a radio details list: station and audition names,
 * description, show-more and schedule toggles, timer, share, contact and follow controls, a
 * timeline, a stations container, a header image and an animated bars view.
 * RadioDetailsHeaderViewHolder_ViewBinding assigns the annotated fields by looking each one up by
 * its id in the item view. Code elsewhere then reads these fields to fill and wire the header.
 */
package sg.valnedor.meradio.adapters.radio_details;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.adapters.feed.BaseFeedViewHolder;
import sg.valnedor.meradio.ui.text_view.CustomTextView;
import sg.valnedor.meradio.ui.timeline.TimelineRecyclerView;

public class RadioDetailsHeaderViewHolder extends BaseFeedViewHolder {
    /**
     * The fields are package-private so the binding class in this package can assign and clear
     * them directly.
     */
    @BindView(R.id.current_audition_radio_station_name_header)
    TextView radioStationHeader;

    @BindView(R.id.current_audition_audition_name_header)
    TextView radioStationAuditionName;

    @BindView(R.id.current_audition_description)
    TextView descriptionText;

    @BindView(R.id.selected_radio_down_arrow)
    View closeArrow;

    @BindView(R.id.radio_details_show_more)
    View showMoreView;

    @BindView(R.id.radio_details_timer)
    View timerView;

    @BindView(R.id.radio_details_timer_text)
    TextView timerText;

    @BindView(R.id.radio_details_show_more_text)
    TextView showMoreText;

    @BindView(R.id.radio_details_share)
    View shareView;

    @BindView(R.id.radio_details_contact)
    View contactView;

    @BindView(R.id.radio_details_show_more_arrow)
    ImageView showMoreArrow;

    @BindView(R.id.radio_timeline_view)
    TimelineRecyclerView radioTimeline;

    @BindView(R.id.radio_stations_container)
    LinearLayout radioStationsContainer;

    @BindView(R.id.selected_radio_show_schedule)
    View radioScheduleShowButton;

    @BindView(R.id.selected_radio_show_schedule_arrow)
    ImageView radioScheduleShowButtonArrow;

    @BindView(R.id.current_audition_follow_button)
    View followButton;

    @BindView(R.id.current_audition_follow_plus_icon)
    ImageView followPlusImageView;

    @BindView(R.id.current_audition_follow_text)
    CustomTextView followText;

    @BindView(R.id.radio_details_schedule)
    View radioDetailsSchedule;

    @BindView(R.id.header_background_image)
    ImageView radioScheduleHeaderImage;

    @BindView(R.id.current_radio_mini_header_equalize_image)
    LottieAnimationView radioPlayerBars;

    /**
     * Takes the inflated header row; the fields stay empty until a binding is created for this
     * holder.
     */
    public RadioDetailsHeaderViewHolder(View itemView) {
        super(itemView);
    }
}
