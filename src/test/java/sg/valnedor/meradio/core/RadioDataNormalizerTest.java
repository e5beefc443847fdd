/*
 * Feeds one station, parsed from inline JSON, to RadioDataNormalizer and checks how a show that
 * ends after midnight is split across days. prepareNormalizedStartEndShowDate takes a reference
 * time and fills in each show's start and end for that day, and getTodayShows returns the result.
 * Calling it again with the next day's time recomputes the same station object in place.
 */
package sg.valnedor.meradio.core;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sg.valnedor.meradio.data.normalizer.RadioDataNormalizer;
import sg.valnedor.meradio.models.podcast.ItemData;
import sg.valnedor.meradio.models.podcast.Show;

@RunWith(RobolectricTestRunner.class)
public class RadioDataNormalizerTest {
    /**
     * Two shows: "Late" runs on tuesday from 22:00 to 02:00, crossing midnight, and "Morning" runs
     * on wednesday from 06:00 to 10:00.
     */
    private static final String STATION = "{\"id\":1,\"shows\":["
            + "{\"id\":1,\"title\":\"Late\",\"showDays\":[\"tuesday\"],\"showStartTime\":\"22:00\",\"showEndTime\":\"02:00\"},"
            + "{\"id\":2,\"title\":\"Morning\",\"showDays\":[\"wednesday\"],\"showStartTime\":\"06:00\",\"showEndTime\":\"10:00\"}]}";

    @Test
    public void aShowPastMidnightEndsAtMidnightOnItsDayAndRunsOnTheNextMorning() throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        // Parsing every expected time in one fixed zone keeps the expected millis independent of
        // the runner's default zone.
        format.setTimeZone(TimeZone.getTimeZone("Asia/Singapore"));
        ItemData station = new Gson().fromJson(STATION, ItemData.class);
        RadioDataNormalizer normalizer = new RadioDataNormalizer();

        // Tuesday 15 Dec 2026, noon: the late show runs 22:00 to midnight.
        normalizer.prepareNormalizedStartEndShowDate(Collections.singletonList(station), format.parse("2026-12-15 12:00").getTime());
        List<Show> tuesday = station.getTodayShows();
        assertEquals(1, tuesday.size());
        assertEquals(format.parse("2026-12-15 22:00").getTime(), tuesday.get(0).getShowTodayStartTimeMillis());
        // On its own day the late show is cut at 00:00 of the following day instead of running to
        // 02:00.
        assertEquals(format.parse("2026-12-16 00:00").getTime(), tuesday.get(0).getShowTodayEndTimeMillis());

        // Wednesday: its part after midnight comes first, then the morning show.
        normalizer.prepareNormalizedStartEndShowDate(Collections.singletonList(station), format.parse("2026-12-16 12:00").getTime());
        List<Show> wednesday = station.getTodayShows();
        // Two entries: the tail of "Late" from 00:00 to 02:00 comes first, then "Morning" starting
        // at 06:00.
        assertEquals(2, wednesday.size());
        assertEquals("Late", wednesday.get(0).getTitle());
        assertEquals(format.parse("2026-12-16 00:00").getTime(), wednesday.get(0).getShowTodayStartTimeMillis());
        assertEquals(format.parse("2026-12-16 02:00").getTime(), wednesday.get(0).getShowTodayEndTimeMillis());
        assertEquals(format.parse("2026-12-16 06:00").getTime(), wednesday.get(1).getShowTodayStartTimeMillis());
    }
}
