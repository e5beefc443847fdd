/*
 * Holds the screen state for a selected radio station. The constructor resolves the station, a
 * seven-day schedule and the current show from the radio data manager. It also builds a 24-hour
 * timeline of hourly slots and computes how far to scroll to centre the current time. Follow state
 * comes from push-tag registration. All times use the Asia/Singapore zone, and an explicit
 * timeNow, when set, overrides the clock.
 */
package sg.valnedor.meradio.viewmodels.selectedRadio;

import android.content.Context;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.managers.data.DataManager;
import sg.valnedor.meradio.managers.notifications.PushHandler;
import sg.valnedor.meradio.managers.player.PlayerManager;
import sg.valnedor.meradio.models.analytics.PageData;
import sg.valnedor.meradio.models.likes.LikeItemModel;
import sg.valnedor.meradio.models.podcast.ItemData;
import sg.valnedor.meradio.models.podcast.Show;
import sg.valnedor.meradio.ui.timeline.TimelineRecyclerView;
import sg.valnedor.meradio.utils.DateHelper;
import sg.valnedor.meradio.utils.UrlHelper;
import sg.valnedor.meradio.utils.animation.ViewAnimationHelper;
import sg.valnedor.meradio.viewmodels.feed.FeedItemBaseViewModel;
import sg.valnedor.meradio.viewmodels.timeline.RadioScheduleViewModel;
import sg.valnedor.meradio.viewmodels.timeline.TimelineHourViewModel;

public class SelectedRadioItemViewModel extends FeedItemBaseViewModel {

    /**
     * Index 0 is today; indices 1 to 6 are the following days.
     */
    public static final int DAYS_IN_SCHEDULE = 7;

    private ItemData radioStationData;
    private Show currentShow;
    private Context context;
    private DataManager dataManager;
    private PlayerManager playerManager;

    /**
     * Zero or less means the real clock is used; the schedule is built in the constructor, before
     * setTimeNow can be called, so it always uses the real clock.
     */
    private long timeNow;

    private List<TimelineRecyclerView> radioStationTimeLine = new ArrayList<>();
    private List<List<RadioScheduleViewModel>> radioScheduleData;
    private boolean isScheduleVisible;
    private boolean descriptionShown = false;

    public SelectedRadioItemViewModel(Context context, String radioStationId, DataManager dataManager, PlayerManager playerManager) {
        this.context = context;
        this.dataManager = dataManager;
        this.playerManager = playerManager;

        radioStationData = dataManager.getRadioDataManager().getRadioStationById(radioStationId);
        // radioStationData must be assigned first, because prepareTimelineData returns an empty
        // schedule when it is null.
        radioScheduleData = prepareTimelineData(radioStationId);
        currentShow = dataManager.getRadioDataManager().getCurrentActiveShow();
    }

    @Override
    public PageData getPageData() {

        if (radioStationData != null)
            return new PageData(radioStationData.getTitle(), radioStationData.getStringId(), null, null, null, null, null);

        return null;
    }

    /**
     * Reads the active show again on each call instead of using the cached currentShow, and
     * returns an empty string when there is none.
     */
    public String getHeaderUrl() {
        Show current = dataManager.getRadioDataManager().getCurrentActiveShow();
        if (current != null)
            return UrlHelper.prepareUrl(current.getPhoto());
        else
            return "";
    }

    public boolean isScheduleVisible() {
        return isScheduleVisible;
    }

    public void setScheduleVisible(boolean isVisible) {
        this.isScheduleVisible = isVisible;
    }

    public List<TimelineRecyclerView> getRadioStationTimeLine() {
        return radioStationTimeLine;
    }

    public void setRadioStationTimeLine(List<TimelineRecyclerView> timeLine) {
        this.radioStationTimeLine = timeLine;
    }

    public void setTimeNow(long timeNow) {
        this.timeNow = timeNow;
    }

    public boolean isDescriptionShown() {
        return descriptionShown;
    }

    public void setDescriptionShown(boolean descriptionShown) {
        this.descriptionShown = descriptionShown;
    }

    public String getRadioStationName() {
        if (radioStationData != null)
            return radioStationData.getTitle();
        else
            return "";
    }

    public String getAuditionName() {
        if (currentShow != null)
            return currentShow.getTitle();
        else
            return "";
    }

    public String getDescription() {
        if (currentShow != null)
            return currentShow.getDescription();
        else
            return "";
    }

    public String getShowMoreButtonLabel() {
        return context.getResources().getString(isDescriptionShown() ? R.string.read_less_label : R.string.read_more_label);
    }

    /**
     * Produces 24 hourly entries starting at the timeline start; if the start is 06:00, the
     * entries are 06:00, 07:00 and so on up to 05:00 the next day.
     */
    public List<TimelineHourViewModel> getTimelineData() {
        List<TimelineHourViewModel> timelineData = new ArrayList<>();
        long startTimelineTime = DateHelper.getStartTimelineTime(getTimeNowMillis());
        for (long time = startTimelineTime; time < startTimelineTime + 24 * 60 * 60 * 1000; time += 60 * 60 * 1000) {
            TimelineHourViewModel timelineHourViewModel = new TimelineHourViewModel(context, time);
            timelineData.add(timelineHourViewModel);
        }
        return timelineData;
    }

    public List<List<RadioScheduleViewModel>> getRadioScheduleData() {
        return radioScheduleData;
    }

    /**
     * Item width times the hours elapsed since the timeline start, minus half the screen, plus the
     * logo width. For example, a 100 px width, 2.5 hours, a 1080 px screen and a 60 px logo give
     * 250 - 540 + 60 = -230.
     */
    public int getScrollToCenterOffset() {
        int margin = context.getResources().getDimensionPixelSize(R.dimen.timeline_radio_logo);
        int screenHalfWidth = ViewAnimationHelper.getScreenWidth(context) / 2;
        return Math.round(context.getResources().getDimensionPixelSize(R.dimen.timeline_hours_item_width) * timelineOffsetHours() - screenHalfWidth + margin);
    }

    /**
     * Requests the opposite of the current registration and returns true when the manager reports
     * that state; without station data the tag is an empty string.
     */
    public boolean changeRadioFollowState(){
        String rsTag = radioStationData==null ? "" : radioStationData.getPushTag();
        boolean enable = !PushHandler.getInstance().isRegisteredFor(rsTag);
        LikeItemModel model = new LikeItemModel(rsTag, enable);
        model.setType(1);
        return dataManager.getLikesFollowManager().addFollowStatus(context, model) == enable;
    }

    public boolean isAnimationPlaying(){
        return playerManager.isPlaying()&&playerManager.isRadioModeActive();
    }

    public boolean isFollowingRadio(){
        String rsTag = radioStationData==null ? "" : radioStationData.getPushTag();
        return PushHandler.getInstance().isRegisteredFor(rsTag);
    }

    /**
     * The current instant always comes from the real clock, while the start of the timeline
     * follows getTimeNowMillis, so an override shifts only the start.
     */
    private float timelineOffsetHours() {
        Calendar currentTime = Calendar.getInstance(TimeZone.getTimeZone("Asia/Singapore"));
        return (currentTime.getTimeInMillis() - DateHelper.getStartTimelineTime(getTimeNowMillis())) / (float) (60 * 60 * 1000);
    }

    private long getTimeNowMillis() {
        return getTimeNow().getTimeInMillis();
    }

    private Calendar getTimeNow() {
        if (timeNow > 0) {
            Calendar currentTime = Calendar.getInstance(TimeZone.getTimeZone("Asia/Singapore"));
            currentTime.setTimeInMillis(timeNow);
            return currentTime;
        }
        return Calendar.getInstance(TimeZone.getTimeZone("Asia/Singapore"));
    }

    /**
     * Today uses each show's own start and end times. Later days are fetched for now plus i days,
     * but each show spans from its start to the next show's start. The first show begins at the
     * timeline start and the last ends at the timeline end. For shows at 06:00 and 10:00, the
     * first runs from the timeline start to 10:00 and the second from 10:00 to the timeline end.
     */
    private List<List<RadioScheduleViewModel>> prepareTimelineData(String radioStationId) {
        List<List<RadioScheduleViewModel>> data = new ArrayList<>();
        if (radioStationData != null) {
            for (int i = 0; i < DAYS_IN_SCHEDULE; i++) {
                List<RadioScheduleViewModel> dayShows = new ArrayList<>();
                List<Show> shows = i == 0 ? radioStationData.getTodayShows() :
                        dataManager.getRadioDataManager().getShowForDate(radioStationId, getTimeNow().getTimeInMillis() + i * 86400000L);

                for (int j = 0; j < shows.size(); j++) {
                    Show show = shows.get(j);
                    if (i != 0) {
                        Show nextShow = j < shows.size() - 1 ? shows.get(j + 1) : null;
                        long start = j == 0 ? DateHelper.getStartTimelineTime(getTimeNowMillis()) : show.getShowTodayStartTimeMillis();
                        long end = nextShow != null ? nextShow.getShowTodayStartTimeMillis() : DateHelper.getEndTimelineTime(getTimeNowMillis());
                        // Spans of zero or negative length are dropped.
                        if (start < end)
                            dayShows.add(new RadioScheduleViewModel(context, radioStationId, start, end, show, dataManager, false));
                    } else {
                        dayShows.add(new RadioScheduleViewModel(context, radioStationId, show.getShowTodayStartTimeMillis(), show.getShowTodayEndTimeMillis(), show, dataManager));
                    }
                }
                data.add(dayShows);
            }
        }
        return data;
    }

    @Override
    public int getStationId() {
        // A fixed value is returned rather than anything derived from radioStationData.
        return 0;
    }

    @Override
    public int getType() {
        return 10;
    }
}
