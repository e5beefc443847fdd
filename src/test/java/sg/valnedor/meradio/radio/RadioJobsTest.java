package sg.valnedor.meradio.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kyleduo.switchbutton.SwitchButton;
import com.tritondigital.player.MediaPlayer;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.TestApp;
import sg.valnedor.meradio.fragments.alarm.AlarmFragment;
import sg.valnedor.meradio.fragments.radio.SelectedRadioFragment;
import sg.valnedor.meradio.fragments.settings.UserProfileFragment;
import sg.valnedor.meradio.managers.notifications.PushHandler;
import sg.valnedor.meradio.models.cache.AlarmCacheData;
import sg.valnedor.meradio.models.deep_link.DeeplinkData;
import sg.valnedor.meradio.player.PlayerBroadcastReceiver;
import sg.valnedor.meradio.services.player.PlayerService;
import sg.valnedor.meradio.ui.dialog.connection.InternetInfoDialog;
import sg.valnedor.meradio.ui.dialog.otherstationsong.OtherStationSongDialog;
import sg.valnedor.meradio.ui.timeline.SingleRadioStationView;
import sg.valnedor.meradio.ui.timeline.TimelineRecyclerView;
import sg.valnedor.meradio.utils.deep_link.DeeplinkDataParser;

public class RadioJobsTest extends RadioTestSupport {

    @Test
    public void theRadioTabShowsEveryStationWithTodaysShowsAndTheNowLine() throws Exception {
        View tab = radioTab().requireView();
        LinearLayout rows = tab.findViewById(R.id.radio_stations_container);
        assertEquals(2, rows.getChildCount());
        SingleRadioStationView first = (SingleRadioStationView) rows.getChildAt(0);
        waitUntil(() -> first.getRadioStationImage().getDrawable() != null);
        assertEquals(5, first.getRecyclerView().getAdapter().getItemCount());
        assertTrue(first.getGlobalVisibleRect(new Rect()));

        RecyclerView hours = tab.findViewById(R.id.radio_timeline_view);
        View now = hours.getLayoutManager().findViewByPosition(Calendar.getInstance(SINGAPORE).get(Calendar.HOUR_OF_DAY));
        int line = ReflectionHelpers.getField(now.findViewById(R.id.timeline_now_pointer_view), "linePosition");
        assertTrue(line >= 0);

        click(first.getRecyclerView().getChildAt(0));
        assertEquals("1", find(SelectedRadioFragment.class).requireArguments().getString("selected_radio_station_id"));
    }

    @Test
    public void aStationPageShowsItsShowScheduleAndLineup() throws Exception {
        View header = header(openStation("2"));
        assertEquals("Radio Two", text(header, R.id.current_audition_radio_station_name_header));
        assertEquals(dataManager().getRadioDataManager().getCurrentActiveShow().getTitle(), text(header, R.id.current_audition_audition_name_header));
        click(header.findViewById(R.id.radio_details_show_more));
        assertEquals(View.VISIBLE, header.findViewById(R.id.current_audition_description).getVisibility());

        LinearLayout days = header.findViewById(R.id.radio_stations_container);
        assertEquals(7, days.getChildCount());
        TimelineRecyclerView hours = header.findViewById(R.id.radio_timeline_view);
        RecyclerView tomorrow = ((SingleRadioStationView) days.getChildAt(1)).getRecyclerView();
        View hour = hours.getChildAt(1);
        View show = tomorrow.getChildAt(tomorrow.getChildCount() - 1);
        int hourLeft = hour.getLeft();
        int showLeft = show.getLeft();
        hours.scrollBy(40, 0);
        assertEquals(hourLeft - 40, hour.getLeft());
        assertEquals(showLeft - 40, show.getLeft());

        View lineup = lineup(find(SelectedRadioFragment.class));
        waitUntil(() -> ((RecyclerView) lineup.findViewById(R.id.radio_details_lineup_list)).getChildCount() > 0);
        RecyclerView songs = lineup.findViewById(R.id.radio_details_lineup_list);
        assertEquals("Slow River", text(songs.getChildAt(0), R.id.lineup_item_title_main));
        assertTrue(text(songs.getChildAt(0), R.id.lineup_item_artist_main).startsWith("Oak Quartet"));
    }

    @Test
    public void playingAndStoppingFromAStationPageKeepsItsTimelineOnTheCurrentHour() throws Exception {
        SelectedRadioFragment page = openStation("1");
        for (int i = 0; i < 2; i++) {
            click(main.findViewById(R.id.radio_player_buttons));
            service();
        }
        RecyclerView hours = header(page).findViewById(R.id.radio_timeline_view);
        View now = hours.getLayoutManager().findViewByPosition(Calendar.getInstance(SINGAPORE).get(Calendar.HOUR_OF_DAY));
        assertTrue(now != null && now.getRight() > 0 && now.getLeft() < hours.getWidth());
    }

    @Test
    public void playingAStationStreamsItAndShowsItUntilStopped() throws Exception {
        openStation("1");
        click(main.findViewById(R.id.radio_player_buttons));
        PlayerService service = service();
        assertTrue(playerManager().isPlaying());
        waitUntil(() -> "Blue Skies - The Daylights".equals(notificationText(service)));
        String show = dataManager().getRadioDataManager().getCurrentActiveShow().getTitle();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("Radio One - " + show, notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(show, text(main.getWindow().getDecorView(), R.id.additional_player_bar_show_name));
        assertTrue(dataManager().getRadioDataManager().getAlbumArtUrl().contains("/images/album"));

        // The notification's stop reaches the player through the media session, which Robolectric
        // does not run; the mini player's stop takes the same way from the player manager on.
        assertEquals(PlayerBroadcastReceiver.BROADCAST_CLOSE, shadowOf(notification.actions[0].actionIntent).getSavedIntent().getAction());
        click(main.findViewById(R.id.radio_player_buttons));
        service();
        assertFalse(playerManager().isPlaying());
        assertNull(shadowOf(notificationManager()).getNotification(4132));
    }

    @Test
    public void aStationIsFollowedAndSharedFromItsPageAndItsSongsLiked() throws Exception {
        SelectedRadioFragment page = openStation("1");
        click(header(page).findViewById(R.id.current_audition_follow_button));
        assertTrue(PushHandler.getInstance().isRegisteredFor("pushtag_radio_1"));
        assertEquals(main.getString(R.string.following_button_hint), text(header(page), R.id.current_audition_follow_text));

        click(header(page).findViewById(R.id.radio_details_share));
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Radio One", share.getStringExtra(Intent.EXTRA_SUBJECT));
        click(header(page).findViewById(R.id.radio_details_contact));
        Activity contact = TestApp.next(main);
        assertEquals("https://www.listen.example/user/contactus?noInstallBanner=1", shadowOf((WebView) contact.findViewById(R.id.settings_web_view)).getLastLoadedUrl());
        click(contact.findViewById(R.id.settings_web_view_close));
        assertTrue(contact.isFinishing());

        RecyclerView songs = lineup(page).findViewById(R.id.radio_details_lineup_list);
        waitUntil(() -> songs.getChildCount() > 0);
        click(songs.getChildAt(0).findViewById(R.id.feed_like_button_light));
        assertTrue(dataManager().getLikesFollowManager().isItemLiked("Blue Skies_The Daylights"));
        assertEquals(main.getString(R.string.lineup_liked), text(songs.getChildAt(0), R.id.feed_like_text_light));
    }

    @Test
    public void theSleepTimerStopsThePlaybackAndCancellingClearsIt() throws Exception {
        SelectedRadioFragment page = openStation("2");
        service();
        setTimer(page, 15);
        assertEquals(String.format(main.getString(R.string.timer_label_left_time), 15), text(header(page), R.id.radio_details_timer_text));
        ShadowAlarmManager alarms = shadowOf(alarmManager());
        ShadowAlarmManager.ScheduledAlarm timer = alarms.peekNextScheduledAlarm();
        assertEquals(15 * 60000, timer.getTriggerAtMs() - System.currentTimeMillis(), 5000);

        alarms.fireAlarm(timer);
        TestApp.settle();
        service();
        assertFalse(playerManager().isPlaying());

        setTimer(page, 30);
        click(header(page).findViewById(R.id.radio_details_timer));
        ((SwitchButton) ShadowDialog.getLatestDialog().findViewById(R.id.switch_off_change_state_switch)).setChecked(false);
        TestApp.settle();
        assertEquals(main.getString(R.string.timer_label), text(header(page), R.id.radio_details_timer_text));
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theWakeUpAlarmPlaysItsStationAndSetsItselfAgain() throws Exception {
        click(main.findViewById(R.id.main_you_button_layout));
        click(find(UserProfileFragment.class).requireView().findViewById(R.id.set_alarm_button));
        View alarm = find(AlarmFragment.class).requireView();
        assertTrue(alarm.getGlobalVisibleRect(new Rect()));
        click(alarm.findViewById(R.id.alarm_active_switch));
        pick(alarm.findViewById(R.id.alarm_hour_picker), 7);
        pick(alarm.findViewById(R.id.alarm_minute_picker), 30);
        ViewGroup days = alarm.findViewById(R.id.alarm_days_container);
        for (int day = 0; day < 7; day++) {
            // On a 360 dp screen each day's box and its one-line label stay within the width.
            TextView box = (TextView) days.getChildAt(day);
            assertTrue(box.getRight() <= alarm.getWidth());
            assertEquals(1, box.getLayout().getLineCount());
            click(box);
        }
        click(((LinearLayout) alarm.findViewById(R.id.alarm_stations_container)).getChildAt(1));
        click(alarm.findViewById(R.id.alarm_save_button));
        assertNull(find(AlarmFragment.class));

        AlarmCacheData saved = dataManager().getAlarmRadioTriggerManager().getAlarmData();
        assertTrue(saved.isActive());
        assertEquals("2", saved.getRadioStationId());
        ShadowAlarmManager alarms = shadowOf(alarmManager());
        assertEquals(7, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm next = alarms.peekNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(next.getTriggerAtMs());
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        assertEquals(0, at.get(Calendar.MILLISECOND));

        alarms.fireAlarm(next);
        TestApp.settle();
        PlayerService service = service();
        assertTrue(playerManager().isPlaying());
        assertEquals("2", dataManager().getRadioDataManager().getCurrentRadioDataFromCache());
        assertTrue(shadowOf(service).getLastForegroundNotification().extras.getString(Notification.EXTRA_TITLE).startsWith("Radio Two"));
        assertEquals(7, alarms.getScheduledAlarms().size());
        assertTrue(alarms.peekNextScheduledAlarm().getTriggerAtMs() > System.currentTimeMillis());
    }

    @Test
    public void aShowReminderNotifiesAtTheShowsStartAndOpensTheStation() throws Exception {
        View header = header(openStation("1"));
        click(header.findViewById(R.id.selected_radio_show_schedule));
        LinearLayout days = header.findViewById(R.id.radio_stations_container);
        RecyclerView tomorrow = ((SingleRadioStationView) days.getChildAt(1)).getRecyclerView();
        tomorrow.scrollToPosition(0);
        TestApp.settle();
        click(tomorrow.getChildAt(0));

        ShadowAlarmManager.ScheduledAlarm reminder = shadowOf(alarmManager()).peekNextScheduledAlarm();
        Calendar midnight = Calendar.getInstance(SINGAPORE);
        midnight.add(Calendar.DAY_OF_MONTH, 1);
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        assertEquals(midnight.getTimeInMillis(), reminder.getTriggerAtMs());

        shadowOf(alarmManager()).fireAlarm(reminder);
        TestApp.settle();
        List<Notification> notifications = shadowOf(notificationManager()).getAllNotifications();
        Notification shown = notifications.get(notifications.size() - 1);
        assertEquals("Night Drive is starting now", shown.extras.getString(Notification.EXTRA_TEXT));
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        DeeplinkData link = new DeeplinkDataParser(dataManager()).parseDeeplinkDataFromUrl(open.getData());
        assertEquals("1", link.getName());
        assertEquals(PushHandler.DEEPLINK_TYPE_RADIO, link.getType());
    }

    @Test
    public void theOtherStationsDialogListsWhatTheOtherStationsPlayUntilPlaybackStops() throws Exception {
        openStation("2");
        service();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof OtherStationSongDialog);
        ListView list = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Blue Skies", text(list.getAdapter().getView(0, null, list), R.id.item_otherstationsong_songtitle));

        ShadowDialog.getLatestDialog().dismiss();
        click(main.findViewById(R.id.radio_player_buttons));
        service();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(26));
        TestApp.settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void losingTheNetworkStopsTheRadioWithItsDialogAndItsReturnResumesIt() throws Exception {
        openStation("1");
        click(main.findViewById(R.id.radio_player_buttons));
        MediaPlayer stream = ReflectionHelpers.getField(service(), "tritonPlayer");
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();

        shadowOf(connectivity).setActiveNetworkInfo(null);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        TestApp.settle();
        assertEquals(MediaPlayer.STATE_ERROR, (int) ReflectionHelpers.getField(stream, "state"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof InternetInfoDialog && ShadowDialog.getLatestDialog().isShowing());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitUntil(() -> (int) ReflectionHelpers.getField(stream, "state") == MediaPlayer.STATE_PLAYING);
    }

    private void setTimer(SelectedRadioFragment page, int minutes) {
        click(header(page).findViewById(R.id.radio_details_timer));
        NumberPicker picker = ShadowDialog.getLatestDialog().findViewById(R.id.switch_off_time_picker);
        picker.setValue(minutes);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.switch_off_save_button));
    }

    /** Turns the picker as a finger does, so its listener hears of it. */
    private static void pick(NumberPicker picker, int value) {
        ReflectionHelpers.callInstanceMethod(NumberPicker.class, picker, "setValueInternal",
                ClassParameter.from(int.class, value), ClassParameter.from(boolean.class, true));
    }

    private static String notificationText(PlayerService service) {
        Notification notification = shadowOf(service).getLastForegroundNotification();
        return notification == null ? null : String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    private static AlarmManager alarmManager() {
        return (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
    }

    private static NotificationManager notificationManager() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
