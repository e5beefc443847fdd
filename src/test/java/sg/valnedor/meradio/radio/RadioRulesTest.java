/*
 * Exercises the app's radio rules directly, without going through screens: it checks schedule cell
 * widths and the "now" line, stream choice under quality and network settings, parsing of
 * now-playing XML, the sleep timer, and the weekly wake-up alarm. Each test builds the classes
 * under test on the Robolectric application context and on one CacheHelper, so settings that a
 * test writes through the cache are read back by those classes. Alarm effects are checked through
 * the shadow AlarmManager. Times come from System.currentTimeMillis(), so tolerances and
 * whole-minute values absorb the few milliseconds between steps.
 */
package sg.valnedor.meradio.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.io.FileReader;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.managers.alarm.AlarmRadioTriggerManager;
import sg.valnedor.meradio.managers.alarm.SwitchOffManager;
import sg.valnedor.meradio.managers.data.DataManager;
import sg.valnedor.meradio.managers.data.RadioDataManager;
import sg.valnedor.meradio.managers.player.PlayerManager;
import sg.valnedor.meradio.models.cache.AlarmCacheData;
import sg.valnedor.meradio.models.cache.SettingsData;
import sg.valnedor.meradio.models.cache.SwitchOffCacheData;
import sg.valnedor.meradio.models.player.SongsData;
import sg.valnedor.meradio.models.podcast.ItemData;
import sg.valnedor.meradio.models.podcast.Show;
import sg.valnedor.meradio.services.player.PlayerService;
import sg.valnedor.meradio.utils.CacheHelper;
import sg.valnedor.meradio.utils.xml.SongParser;
import sg.valnedor.meradio.viewmodels.timeline.RadioScheduleViewModel;
import sg.valnedor.meradio.viewmodels.timeline.TimelineHourViewModel;

@RunWith(RobolectricTestRunner.class)
public class RadioRulesTest {
    /**
     * JUnit creates a new instance for each test, so these fields wrap a fresh Robolectric
     * application every time.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final CacheHelper cache = new CacheHelper(context);

    @Test
    public void scheduleCellsSpanTheirHoursAndTheNowLineSitsInTheCurrentHour() {
        // Pixel width of one timeline hour; expected cell widths and line positions are derived
        // from it.
        int hour = context.getResources().getDimensionPixelSize(R.dimen.timeline_hours_item_width);
        long now = System.currentTimeMillis();
        Show show = new Show();
        // The show starts one hour before now and ends one hour after, so it covers two hours: its
        // width must be 2 * hour and it is live now.
        RadioScheduleViewModel onAir = new RadioScheduleViewModel(context, "1", now - 3600000, now + 3600000, show, null);
        assertEquals(2 * hour, onAir.getItemSize());
        assertTrue(onAir.isLiveNow());
        // A later day's show is placed on today's timeline, so it is never on air.
        assertFalse(new RadioScheduleViewModel(context, "1", now - 3600000, now + 3600000, show, null, false).isLiveNow());
        // The show starts one minute from now, so it is not live yet.
        assertFalse(new RadioScheduleViewModel(context, "1", now + 60000, now + 3600000, show, null).isLiveNow());

        // The hour cell began 30 minutes ago, so the line is expected halfway across it, at hour /
        // 2 pixels, with a delta of 1 to allow for rounding.
        assertEquals(hour / 2, new TimelineHourViewModel(context, now - 1800000).getCurrentTimeLinePosition(), 1);
        // A cell that began exactly an hour ago ends at now, so it gets -1, meaning no line; a
        // cell starting one second ahead also gets -1.
        assertEquals(-1, new TimelineHourViewModel(context, now - 3600000).getCurrentTimeLinePosition());
        assertEquals(-1, new TimelineHourViewModel(context, now + 1000).getCurrentTimeLinePosition());
    }

    @Test
    public void theStreamFollowsTheQualitySettingAndPlaysOffWifiOnlyWhenMobileDataIsAllowed() throws Exception {
        // The permission is granted before the service is created, as the shared UI setup also
        // does.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH);
        ServiceController<PlayerService> service = Robolectric.buildService(PlayerService.class).create();
        // The service's private managers are read by field name, so renaming those fields breaks
        // this test.
        RadioDataManager radio = ReflectionHelpers.<DataManager>getField(service.get(), "dataManager").getRadioDataManager();
        PlayerManager player = ReflectionHelpers.getField(service.get(), "playerManager");
        // The station list is the "stations.items" array of the first element in the JSON file,
        // with the path resolved from the working directory.
        ItemData[] stations = new Gson().fromJson(JsonParser.parseReader(new FileReader("stubs/standin/data/radio.json"))
                .getAsJsonArray().get(0).getAsJsonObject().getAsJsonObject("stations").get("items"), ItemData[].class);
        radio.prepareRadioData(Arrays.asList(stations));
        radio.setNewRadioData("1");
        // With default settings, station "1" is expected to stream the AAC file URI.
        assertTrue(radio.getCurrentStreamData().getStreamUri().toString().endsWith("/RADIO1AAC.aac"));

        SettingsData settings = cache.getSettings();
        settings.setLiveQualityHigh(false);
        settings.setUseMobileDataOn(false);
        cache.setSettings(settings);
        // After low quality and no mobile data are stored, the same manager must return the "_SC"
        // URI without the station being selected again, so the current settings are read on each
        // call.
        assertTrue(radio.getCurrentStreamData().getStreamUri().toString().endsWith("/RADIO1AAC_SC"));

        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Wi-Fi is reported as disconnected, so the next play command runs off Wi-Fi.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        service.withIntent(new Intent("player.action.PLAY")).startCommand(0, 0);
        // Mobile data is still disallowed, so the command must show the "disabled on mobile" toast
        // and must not start playback.
        assertEquals(context.getString(R.string.player_stream_disable_on_mobile), ShadowToast.getTextOfLatestToast());
        assertFalse(player.isPlaying());

        settings.setUseMobileDataOn(true);
        cache.setSettings(settings);
        // Once mobile data is allowed, playRadio and a new PLAY command are expected to start the
        // stream.
        player.playRadio();
        service.withIntent(new Intent("player.action.PLAY")).startCommand(0, 0);
        assertTrue(player.isPlaying());
        // The recorded station id is the mount name, without the path or suffix that appears in
        // the stream URIs.
        assertEquals("RADIO1AAC", ReflectionHelpers.getField(service.get(), "currentRadioStationUrlId"));
    }

    @Test
    public void theNowPlayingListIsNewestFirstWithRepeatsInARowDropped() {
        // Four entries in start order 300, 200, 100, 50: the second repeats the first apart from
        // letter case, and the last repeats the first but is not next to it.
        String xml = "<nowplaying-info-list>"
                + song("Blue Skies", "The Daylights", 300) + song("BLUE SKIES", "the daylights", 200)
                + song("Night Train", "Mira Lane", 100) + song("Blue Skies", "The Daylights", 50)
                + "</nowplaying-info-list>";
        List<SongsData> songs = SongParser.fromXML(xml);
        // Only the adjacent, case-insensitive repeat is dropped: Blue Skies at 300, Night Train at
        // 100, and Blue Skies at 50 remain.
        assertEquals(3, songs.size());
        assertEquals("Blue Skies", songs.get(0).getName());
        // Of the two adjacent repeats, the one at 300 is kept.
        assertEquals(300, songs.get(0).getStartTime());
        // The mount comes from each entry's mountName attribute.
        assertEquals("RADIO1AAC", songs.get(0).getMount());
        assertEquals("Night Train", songs.get(1).getName());
        assertEquals("Mira Lane", songs.get(1).getArtist());
    }

    @Test
    public void theSleepTimerCountsWholeMinutesAndIgnoresTimesPast() {
        SwitchOffManager timer = new SwitchOffManager(context, cache);
        // An end time one second in the past must be ignored: the timer stays inactive and no
        // alarm is scheduled.
        timer.enableAlarm(new SwitchOffCacheData(System.currentTimeMillis() - 1000));
        assertFalse(timer.isSwitchDataActive());
        assertTrue(alarms().getScheduledAlarms().isEmpty());

        timer.enableAlarm(new SwitchOffCacheData(System.currentTimeMillis() + 89000));
        // 89 seconds left gives 1 minute and, below, 331 seconds gives 6: 1.48 and 5.52 are
        // rounded to the nearest whole minute, not floored or ceiled.
        assertEquals(1, timer.timeLeftInMin());
        timer.enableAlarm(new SwitchOffCacheData(System.currentTimeMillis() + 5 * 60000 + 31000));
        assertEquals(6, timer.timeLeftInMin());
        // Setting the timer a second time replaces the first alarm instead of adding one.
        assertEquals(1, alarms().getScheduledAlarms().size());

        timer.disableAlarm();
        assertEquals(0, timer.timeLeftInMin());
        // A new manager on the same cache must also see the timer as off, so disabling clears the
        // stored data as well as the alarm.
        assertFalse(new SwitchOffManager(context, cache).isSwitchDataActive());
        assertTrue(alarms().getScheduledAlarms().isEmpty());
    }

    @Test
    public void theWakeUpAlarmIsSetForEachChosenDayAndAPassedTimeWaitsAWeek() {
        // The alarm time is one minute ago, with seconds zeroed, so today's occurrence has already
        // passed.
        Calendar passed = Calendar.getInstance();
        passed.add(Calendar.MINUTE, -1);
        passed.set(Calendar.SECOND, 0);
        // DAY_OF_WEEK runs from 1 for Sunday, so the days array is indexed from 0 for Sunday;
        // today and tomorrow are chosen.
        int today = passed.get(Calendar.DAY_OF_WEEK) - 1;
        AlarmCacheData data = new AlarmCacheData();
        data.setHour(passed.get(Calendar.HOUR_OF_DAY));
        data.setMinute(passed.get(Calendar.MINUTE));
        boolean[] days = new boolean[7];
        days[today] = true;
        days[(today + 1) % 7] = true;
        data.setAlarmDays(days);
        data.setActive(true);
        new AlarmRadioTriggerManager(context, cache).updateAlarm(data);

        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms().getScheduledAlarms();
        assertEquals(2, scheduled.size());
        // The order of the scheduled alarms is not fixed, so the earlier and later trigger times
        // are taken by min and max.
        long tomorrow = Math.min(scheduled.get(0).getTriggerAtMs(), scheduled.get(1).getTriggerAtMs());
        long nextWeek = Math.max(scheduled.get(0).getTriggerAtMs(), scheduled.get(1).getTriggerAtMs());
        // Tomorrow's alarm fires 24 hours after the passed time; today's waits 7 days. The 1000 ms
        // delta covers the milliseconds left in the Calendar.
        assertEquals(passed.getTimeInMillis() + 24 * 3600000L, tomorrow, 1000);
        assertEquals(passed.getTimeInMillis() + 7 * 24 * 3600000L, nextWeek, 1000);

        data.setActive(false);
        new AlarmRadioTriggerManager(context, cache).updateAlarm(data);
        // Deactivating the alarm cancels both scheduled alarms.
        assertTrue(alarms().getScheduledAlarms().isEmpty());
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * Builds one now-playing entry on mount RADIO1AAC, with the title, artist and start time as
     * properties, in the shape the parser reads.
     */
    private static String song(String title, String artist, long start) {
        return "<nowplaying-info mountName=\"RADIO1AAC\" type=\"track\"><property name=\"cue_title\">" + title
                + "</property><property name=\"track_artist_name\">" + artist
                + "</property><property name=\"cue_time_start\">" + start + "</property></nowplaying-info>";
    }
}
