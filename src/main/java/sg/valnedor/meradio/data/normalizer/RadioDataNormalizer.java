package sg.valnedor.meradio.data.normalizer;

import android.text.format.DateUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import sg.valnedor.meradio.models.podcast.ItemData;
import sg.valnedor.meradio.models.podcast.Show;
import sg.valnedor.meradio.utils.DateHelper;
import sg.valnedor.meradio.utils.comparators.ShowsComparators;

/**
 * Places the stations' weekly schedules on a Singapore day. A show whose end time is not after its
 * start time runs past midnight: on its own day it ends at midnight, and on the next day it gives
 * an entry from midnight to its end time.
 */
public class RadioDataNormalizer {

    private final Gson gson = new Gson();

    /**
     * Sets each station's today shows, sorted by start, with each show's today start and end
     * millis. Shows not on air today keep their times. Running it again on the result is safe.
     */
    public List<ItemData> prepareNormalizedStartEndShowDate(List<ItemData> stations, long nowMillis) {
        if (stations != null) {
            for (ItemData station : stations) {
                if (station != null) {
                    station.setTodayShows(prepareShows(station.getShows(), nowMillis, nowMillis, false));
                }
            }
        }
        return stations;
    }

    /**
     * The shows on air on the given date, sorted, as copies whose start and end times are put on
     * today's date, so they line up with today's timeline.
     */
    public List<Show> prepareShowsForDate(List<Show> shows, long dateMillis) {
        long today = Calendar.getInstance(TimeZone.getTimeZone("Asia/Singapore")).getTimeInMillis();
        return prepareShows(shows, dateMillis, today, true);
    }

    private List<Show> prepareShows(List<Show> shows, long dateMillis, long timelineMillis, boolean copyAll) {
        List<Show> result = new ArrayList<>();
        if (shows == null) {
            return result;
        }
        long dayStart = DateHelper.getStartTimelineTime(timelineMillis);
        long dayEnd = DateHelper.getEndTimelineTime(timelineMillis);
        for (Show show : shows) {
            if (show == null) {
                continue;
            }
            long start = DateHelper.stringHourToData(timelineMillis, show.getShowStartTime());
            long end = DateHelper.stringHourToData(timelineMillis, show.getShowEndTime());
            if (start < 0) {
                continue;
            }
            boolean pastMidnight = end <= start;
            // The part after midnight of the show that started the day before.
            if (pastMidnight && end > dayStart && DateHelper.isShowToday(show, dateMillis - DateUtils.DAY_IN_MILLIS)) {
                result.add(withTimes(copy(show), dayStart, end));
            }
            if (DateHelper.isShowToday(show, dateMillis)) {
                result.add(withTimes(copyAll ? copy(show) : show, start, pastMidnight ? dayEnd : end));
            }
        }
        Collections.sort(result, new ShowsComparators());
        return result;
    }

    private Show copy(Show show) {
        return gson.fromJson(gson.toJson(show), Show.class);
    }

    private Show withTimes(Show show, long start, long end) {
        show.setShowTodayStartTimeMillis(start);
        show.setShowTodayEndTimeMillis(end);
        return show;
    }
}
