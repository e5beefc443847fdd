package sg.valnedor.meradio.utils;

import android.content.Context;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import sg.valnedor.meradio.R;

public class TimeAgoHelper {

    /**
     * toCal is the later time and fromCal the earlier one. First each unit counts the calendar
     * boundaries crossed between them. Each count is then lowered by one when the next smaller
     * unit shows the last boundary was crossed without a full unit elapsing. The largest positive
     * unit wins; otherwise seconds are shown.
     */
    public static String calculateTimeAgo(Context context, Calendar toCal ,Calendar fromCal) {

        int diffYear = toCal.get(Calendar.YEAR) - fromCal.get(Calendar.YEAR);
        int diffMonth = getTimePast(toCal.getTime(), fromCal.getTime(), Calendar.MONTH);
        int diffWeek = getTimePast(toCal.getTime(), fromCal.getTime(), Calendar.WEEK_OF_YEAR);
        int diffDay = getTimePast(toCal.getTime(), fromCal.getTime(), Calendar.DAY_OF_YEAR);
        int diffHour = toCal.get(Calendar.HOUR_OF_DAY) - fromCal.get(Calendar.HOUR_OF_DAY);
        // Example: from 23:00 to 01:00 the next day, the raw difference is -22; this gives 1 + (24
        // - 23) = 2 hours.
        if(diffDay == 1){
            //yesterday
            diffHour = toCal.get(Calendar.HOUR_OF_DAY) + (24 - fromCal.get(Calendar.HOUR_OF_DAY));
        }
        int diffMinute = toCal.get(Calendar.MINUTE) - fromCal.get(Calendar.MINUTE);
        if(diffHour == 1){
            //60 to 120mins
            diffMinute = toCal.get(Calendar.MINUTE) + (60 - fromCal.get(Calendar.MINUTE));
        }
        int diffSecond = toCal.get(Calendar.SECOND) - fromCal.get(Calendar.SECOND);
        if(diffMinute == 1){
            diffSecond = toCal.get(Calendar.SECOND) + (60 - fromCal.get(Calendar.SECOND));
        }

        // Example: from 10:59:50 to 11:00:10 the minutes count 1 but the seconds are 10 + 10 = 20,
        // so the minutes drop to 0.
        if (diffSecond < 0 || diffMinute == 1 && diffSecond < 60) {
            diffMinute -= 1;
        }

        if (diffMinute < 0 || diffHour == 1 && diffMinute < 60) {
            diffHour -= 1;
        }

        if (diffHour < -12 || diffDay == 1 && diffHour < 24 || diffHour <= -1 && diffMinute < 0) {
            diffDay -= 1;
        }

        if (diffDay < diffWeek * 7) { // this accounts for < month(4 weeks) but > 1 week
            diffWeek -= 1;
        }

        if (diffWeek < diffMonth * 4) { // this accounts for end-of-month cases
            diffMonth -= 1;
        }else if(diffMonth == diffYear * 12 && diffDay < getDaysIncludingLeapDay(toCal.getTime(), fromCal.getTime())){
            //year to month, still within 1 year - happen to same date
            diffMonth -= 1;
        }

        if (diffMonth < diffYear * 12) {
            diffYear -= 1;
        }

        if (diffYear > 0) {
            return String.format(context.getString(R.string.short_time_indicator_years), diffYear);
        } else if (diffMonth > 0) {
            return String.format(context.getString(R.string.short_time_indicator_months), diffMonth);
        } else if (diffWeek > 0) {
            return String.format(context.getString(R.string.short_time_indicator_weeks), diffWeek);
        } else if (diffDay > 0) {
            return String.format(context.getString(R.string.short_time_indicator_days), diffDay);
        } else if (diffHour > 0) {
            return String.format(context.getString(R.string.short_time_indicator_hours), diffHour);
        } else if (diffMinute > 0) {
            return String.format(context.getString(R.string.short_time_indicator_minutes), diffMinute);
        }

        return String.format(context.getString(R.string.short_time_indicator_seconds), diffSecond);
    }

    /**
     * d1 is the later date and d2 the earlier one. Returns 365, or 366 when a leap day falls in
     * the first or last year, plus the days of every whole year strictly between. Any year
     * divisible by 4 counts as a leap year.
     */
    public static int getDaysIncludingLeapDay(Date d1, Date d2) {
        Calendar c1 = Calendar.getInstance(TimeZone.getTimeZone("Asia/Singapore"));
        Calendar c2 = Calendar.getInstance(TimeZone.getTimeZone("Asia/Singapore"));
        c1.setTime(d1);
        c2.setTime(d2);
        int leapDays = 0;
        int dpy = 365; //days per year

        //determine if there is a leap day within the first year
        if (c1.get(c1.YEAR) % 4 == 0 && c1.get(c1.MONTH) > Calendar.FEBRUARY && c2.get(c2.YEAR) == c1.get(c1.YEAR) &&
                (c2.get(c2.MONTH) == Calendar.JANUARY || c2.get(c2.MONTH) == Calendar.FEBRUARY && c2.get(c2.DAY_OF_MONTH) < 29)) {
            leapDays = 1;
        }
        //determine if there is a leap day within the last year
        if (c2.get(c2.YEAR) < c1.get(c1.YEAR) && (c1.get(c1.YEAR) % 4 == 0 && c1.get(c1.MONTH) > Calendar.FEBRUARY ||
                c2.get(c2.YEAR) % 4 == 0 && (c2.get(c2.MONTH) < Calendar.FEBRUARY || c2.get(c2.MONTH) == Calendar.FEBRUARY && c2.get(c2.DAY_OF_MONTH) < 29))) {
            leapDays = leapDays + 1;
        }
        if (leapDays != 0) {
            dpy = 366;
        }
        //cycle through years between the dates - add 366 for a leap year and 365 for a standard year
        for (int i = c2.get(c2.YEAR) + 1; i < c1.get(c1.YEAR); i++) {
            if (i % 4 == 0) {
                dpy = dpy + 366;
            } else
                dpy = dpy + 365;
        }
        return dpy;
    }

    /**
     * @param d1 to date
     * @param d2 from date
     * @param calItem Calendar.MONTH, Calendar.WEEK_OF_YEAR or Calendar.DAY_OF_YEAR
     * @return time past 1-x of calItem
     */
    public static int getTimePast(Date d1, Date d2, int calItem) {
        Calendar c1 = Calendar.getInstance(TimeZone.getTimeZone("Asia/Singapore"));
        Calendar c2 = Calendar.getInstance(TimeZone.getTimeZone("Asia/Singapore"));
        c1.setTime(d1);
        c2.setTime(d2);
        int diffMonth = 0;
        int diffYear = c1.get(Calendar.YEAR) - c2.get(Calendar.YEAR);

        //if from year to future year..plus diff in months by past months of earlier years for each future years
        for (int i=0;i<=diffYear;i++) {
            if (i != diffYear) {
                if (calItem == Calendar.DAY_OF_YEAR) {
                    diffMonth += getDaysInYear(c2.getTime(), 12, null, i == 0);
                } else {
                    // In a middle year (i > 0) this runs from January, so MONTH gives 11 - 0, plus
                    // 1 = 12.
                    diffMonth += c2.getActualMaximum(calItem) - c2.get(calItem); //calculate till the end of current interested calItem
                    if (calItem == Calendar.MONTH && i != 0) {
                        //years after the first one also count January
                        diffMonth++;
                    }
                }
                //next year 1st day
                c2.set(Calendar.DAY_OF_YEAR, 1);
                c2.set(Calendar.WEEK_OF_YEAR, 1);
                c2.set(Calendar.MONTH, Calendar.JANUARY);
                c2.set(Calendar.YEAR, c2.get(Calendar.YEAR) + 1);
            } else {
                if(diffYear == 0) { //same year
                    // For MONTH the +1 terms cancel out, so this is the plain difference of the
                    // fields.
                    diffMonth += c1.get(calItem) + (calItem == Calendar.MONTH ? 1 : 0) - (c2.get(calItem) + (calItem == Calendar.MONTH ? 1 : 0));
                } else {
                    //in end year, till current date(Calendar.DAY_OF_MONTH)
                    if (calItem == Calendar.DAY_OF_YEAR) {
                        diffMonth += getDaysInYear(c2.getTime(), c1.get(Calendar.MONTH) + 1, c1.get(Calendar.DAY_OF_MONTH), false);
                    } else {
                        diffMonth += c1.get(calItem);
                        if (calItem == Calendar.MONTH) {
                            diffMonth++;
                        }
                    }
                }
            }
        }
        return diffMonth;
    }

    /**
     * Counts the days from the month of toDate up to (excluding) untilMonth.
     * With partialFirstYear the first month only counts the days left after toDate;
     * a non-null dayOfMonth limits the last month to that many days.
     */
    public static int getDaysInYear(Date toDate, int untilMonth, Integer dayOfMonth, boolean partialFirstYear) {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("Asia/Singapore"));
        cal.setTime(toDate);
        int days = 0;
        int bMonth = cal.get(Calendar.MONTH); // MONTH 11 = December
        for (int i=bMonth;i<untilMonth;i++) {
            cal.set(Calendar.MONTH, i);
            if (partialFirstYear && i == bMonth) {
                days += cal.getActualMaximum(Calendar.DAY_OF_MONTH) - cal.get(Calendar.DAY_OF_MONTH); //days remaining in the starting month
            } else {
                days += dayOfMonth == null || i != untilMonth-1 ? cal.getActualMaximum(Calendar.DAY_OF_MONTH) : dayOfMonth;
            }
        }
        return days;
    }

    /**
     * Seconds from currentTime until the next manualHr:manualMin. Example: from 22:30 to 03:00
     * rolls over to the next day and gives 16200. Seconds and milliseconds are taken from
     * currentTime, so they cancel out.
     */
    public static long getSecondsForManualTemp(Calendar currentTime, int manualHr, int manualMin) {
        //reset
        Calendar resetTime = (Calendar) currentTime.clone();

        //if reset time earlier than current time (crossday), add 1 more day to currentTime (only for reset time) (eg current 22:30, reset 03:00)
        //if reset time later than current time (no cross day), don't add 1 more day to reset time (eg current 22:30, reset 23:30)
        if (manualHr < currentTime.get(Calendar.HOUR_OF_DAY)
                || manualHr == currentTime.get(Calendar.HOUR_OF_DAY) && manualMin < currentTime.get(Calendar.MINUTE)) {
            resetTime.add(Calendar.DATE, 1);
        }

        resetTime.set(Calendar.HOUR_OF_DAY, manualHr);
        resetTime.set(Calendar.MINUTE, manualMin);

        //add difference seconds
        long diffSeconds = TimeUnit.MILLISECONDS.toSeconds(resetTime.getTimeInMillis() - currentTime.getTimeInMillis());
        return diffSeconds;
    }
}
