package sg.valnedor.meradio.viewmodels.timeline;

import android.content.Context;
import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.viewmodels.BaseViewModel;

/**
 * One hour column of the timeline header, in Singapore time.
 */
public class TimelineHourViewModel extends BaseViewModel {

    private long hourStartMillis;

    public TimelineHourViewModel(Context context, long hourStartMillis) {
        super(context);
        this.hourStartMillis = hourStartMillis;
    }

    /**
     * The hour label, such as "7 AM".
     */
    public String getTimeFormatted() {
        SimpleDateFormat format = new SimpleDateFormat("h a", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("Asia/Singapore"));
        return format.format(hourStartMillis);
    }

    /**
     * The x offset of the now-line inside this hour's cell, or -1 when now is outside the hour.
     * Half past the hour on a 120 px cell gives 60.
     */
    public int getCurrentTimeLinePosition() {
        long passed = Calendar.getInstance(TimeZone.getTimeZone("Asia/Singapore")).getTimeInMillis() - hourStartMillis;
        if (passed < 0 || passed >= DateUtils.HOUR_IN_MILLIS) {
            return -1;
        }
        return Math.round(passed / (float) DateUtils.HOUR_IN_MILLIS * context.getResources().getDimensionPixelSize(R.dimen.timeline_hours_item_width));
    }
}
