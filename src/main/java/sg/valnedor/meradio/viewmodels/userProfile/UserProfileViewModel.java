/*
 * Builds the profile screens' data from the data manager. Login is judged by whether a user token
 * is present; the avatar, name and listen time come from that token or from guest defaults. The
 * three list getters build new view models on every call from the radio and podcast data managers,
 * so they reflect current follows. Alarm times and day names are formatted in US English.
 */
package sg.valnedor.meradio.viewmodels.userProfile;

import android.content.Context;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.managers.data.DataManager;
import sg.valnedor.meradio.managers.data.RadioDataManager;
import sg.valnedor.meradio.models.podcast.ItemData;
import sg.valnedor.meradio.models.podcast.Playlist;
import sg.valnedor.meradio.utils.DateHelper;
import sg.valnedor.meradio.viewmodels.BaseViewModel;

/**
 * The profile header (avatar, name, hours listened), the alarm summary texts and the lists the
 * profile pages show: followed stations, podcast subscriptions and topics.
 */
public class UserProfileViewModel extends BaseViewModel {

    private DataManager dataManager;

    public UserProfileViewModel(Context context, DataManager dataManager) {
        super(context);
        this.dataManager = dataManager;
    }

    public boolean isLoggedIn() {
        return dataManager.getUserToken() != null;
    }

    public String getUserImageUrl() {
        // A guest gets a null image URL.
        return isLoggedIn() ? dataManager.getUserToken().get_user().get_avatar() : null;
    }

    public String getUsername() {
        // A guest gets the guest_name string.
        return isLoggedIn() ? dataManager.getUserToken().get_user().get_firstName() : context.getString(R.string.guest_name);
    }

    /**
     * Hours and minutes listened, such as "12h 5m"; empty for a guest.
     */
    public String getHoursListened() {
        if (!isLoggedIn()) {
            return "";
        }
        int seconds = dataManager.getLikesFollowManager().getListenSeconds();
        // Whole hours, then the minutes left over, with seconds dropped: 43500 seconds gives 12
        // hours and 300 seconds left, which is 5 minutes.
        return context.getString(R.string.date_formatter_hours_time, seconds / 3600, seconds % 3600 / 60);
    }

    /**
     * Such as "7:30 AM".
     */
    public String getAlarmTimeFormatted(Calendar alarmTime) {
        // The formatter uses the device's default time zone, not the calendar's own zone.
        return new SimpleDateFormat("h:mm a", Locale.US).format(alarmTime.getTime());
    }

    /**
     * days[0] is Sunday. The chosen days are grouped as a show's days are, by
     * DateHelper.formatWeekDay; anything else lists the day names, such as "Monday, Wednesday".
     */
    public String getDaysFormatted(boolean[] days) {
        List<String> names = new ArrayList<>();
        // The US weekday array is indexed by Calendar constants and leaves index 0 unused.
        // Calendar.SUNDAY + i maps days[0] to "Sunday" and days[6] to "Saturday", so days can have
        // at most seven entries. For example, {false, true, false, true, false, false, false}
        // collects "Monday" and "Wednesday".
        String[] weekdays = DateFormatSymbols.getInstance(Locale.US).getWeekdays();
        for (int i = 0; i < days.length; i++) {
            if (days[i]) {
                names.add(weekdays[Calendar.SUNDAY + i]);
            }
        }
        return DateHelper.formatWeekDay(context, names);
    }

    public List<UserProfileRadioItemsViewModel> getFollowedRadioStations() {
        List<UserProfileRadioItemsViewModel> result = new ArrayList<>();
        RadioDataManager radioDataManager = dataManager.getRadioDataManager();
        // Epoch milliseconds are the same in any zone. This one instant is used to pick each
        // station's show on air.
        long now = Calendar.getInstance(TimeZone.getTimeZone("Asia/Singapore")).getTimeInMillis();
        for (ItemData station : radioDataManager.getFollowedRadioStations()) {
            // The show may be null, and the row then shows an empty description.
            result.add(new UserProfileRadioItemsViewModel(station, radioDataManager.getShowForRadioStation(station.getStringId(), now)));
        }
        return result;
    }

    public List<UserProfilePodcastSubscriptionViewModel> getPodcastsSubscription() {
        List<UserProfilePodcastSubscriptionViewModel> result = new ArrayList<>();
        // One row per subscribed playlist, in the manager's order.
        for (Playlist playlist : dataManager.getPodcastDataManager().getSubscribedPlaylist()) {
            result.add(new UserProfilePodcastSubscriptionViewModel(playlist));
        }
        return result;
    }

    public List<UserProfileCategorySubscriptionViewModel> getCategoriesSubscription() {
        List<UserProfileCategorySubscriptionViewModel> result = new ArrayList<>();
        // Each topic row gets this view model's context.
        for (ItemData category : dataManager.getPodcastDataManager().getSubscribedCategories()) {
            result.add(new UserProfileCategorySubscriptionViewModel(category, context));
        }
        return result;
    }
}
