/*
 * Date and time helpers for show schedules, countdowns, reminders and analytics labels. Schedule
 * day names map to Calendar day constants, which isShowToday and getNextPlayDay use to find the
 * days a show airs. stringHourToData places an "HH:mm" time onto a given day in Asia/Singapore.
 * upcomingShowTimer combines these into the milliseconds left until the next start. Some
 * formatters pin Asia/Singapore while others use the device's default zone.
 */
package sg.valnedor.meradio.utils;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.models.podcast.Show;

public class DateHelper {

    public static final String DAY_ID_MONDAY = "monday";
    public static final String DAY_ID_TUESDAY = "tuesday";
    public static final String DAY_ID_WEDNESDAY = "wednesday";
    public static final String DAY_ID_THURSDAY = "thursday";
    public static final String DAY_ID_FRIDAY = "friday";
    public static final String DAY_ID_SATURDAY = "saturday";
    public static final String DAY_ID_SUNDAY = "sunday";

    /**
     * Matches the DAY_ID names regardless of case. Anything else, null included, yields -1, which
     * never equals a Calendar day constant (1 to 7).
     */
    public static int scheduleDayToDayOfWeek(String day) {
        if (DAY_ID_MONDAY.equalsIgnoreCase(day)) {
            return Calendar.MONDAY;
        } else if (DAY_ID_TUESDAY.equalsIgnoreCase(day)) {
            return Calendar.TUESDAY;
        } else if (DAY_ID_WEDNESDAY.equalsIgnoreCase(day)) {
            return Calendar.WEDNESDAY;
        } else if (DAY_ID_THURSDAY.equalsIgnoreCase(day)) {
            return Calendar.THURSDAY;
        } else if (DAY_ID_FRIDAY.equalsIgnoreCase(day)) {
            return Calendar.FRIDAY;
        } else if (DAY_ID_SATURDAY.equalsIgnoreCase(day)) {
            return Calendar.SATURDAY;
        } else if (DAY_ID_SUNDAY.equalsIgnoreCase(day)) {
            return Calendar.SUNDAY;
        } else {
            return -1;
        }
    }

    public static long stringHourToData(long today, String hour) {
        // Stays -1 when hour is null or does not parse as "HH:mm".
        long data = -1;
        if (hour != null) {
            try {
                // Only hour and minute are parsed. The resulting Date falls on the epoch day, and
                // cal reads it back in the same device zone, so the two fields carry over
                // unchanged.
                SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.US);
                Date date = dateFormat.parse(hour);
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(date.getTime());
                // The fields are then written onto today's date as seen in Singapore. For example,
                // today at 23:00 UTC (07:00 the next day in Singapore) with "18:30" gives 18:30
                // Singapore time on that next day.
                Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Singapore"));
                calendar.setTimeInMillis(today);
                calendar.set(Calendar.HOUR_OF_DAY, cal.get(Calendar.HOUR_OF_DAY));
                calendar.set(Calendar.MINUTE, cal.get(Calendar.MINUTE));
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                data = calendar.getTimeInMillis();
            } catch (ParseException e) {
                //ignore
            }
        }
        return data;
    }

    /**
     * Returns the millis of midnight at the start of today's date in Singapore.
     */
    public static long getStartTimelineTime(long today) {
        Calendar calNow = Calendar.getInstance(TimeZone.getTimeZone("Asia/Singapore"));
        calNow.setTimeInMillis(today);
        calNow.set(Calendar.HOUR_OF_DAY, 0);
        calNow.set(Calendar.MINUTE, 0);
        calNow.set(Calendar.SECOND, 0);
        calNow.set(Calendar.MILLISECOND, 0);
        int day = calNow.get(Calendar.DAY_OF_WEEK);
        return calNow.getTimeInMillis();
    }

    /**
     * For example, 125 gives "02:05". Minutes are not capped at 59, so 3725 gives "62:05".
     */
    public static String secondsToMinutesFormat(int secondsTotal) {
        int minutes = secondsTotal / 60;
        int seconds = secondsTotal % 60;
        return String.format("%02d:%02d", minutes, seconds);
    }

	/**
	 * Same split with unit letters; for example, 65 gives "01m 05s".
	 */
	public static String secondsToMinutesFormatForDurationLabels(int secondsTotal) {
        int minutes = secondsTotal / 60;
        int seconds = secondsTotal % 60;
        return String.format("%02dm %02ds", minutes, seconds);
    }

    /**
     * The day ends a fixed 24 hours after the Singapore midnight from getStartTimelineTime.
     */
    public static long getEndTimelineTime(long today) {
        long dayStart = getStartTimelineTime(today);
        return dayStart + DateUtils.DAY_IN_MILLIS;
    }

    public static String prepareShowTimeReminderData(Context context, Show show){
        // Hours only, with AM/PM, in Singapore time. A show from 7:00 to 10:00 gives "<days> 7
        // AM-10 AM", where the days part comes from formatWeekDay.
        SimpleDateFormat format = new SimpleDateFormat("h a", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("Asia/Singapore"));
        String todayStart = format.format(show.getShowTodayStartTimeMillis());
        String todayEnd = format.format(show.getShowTodayEndTimeMillis());
        String todaySmallDateFormat = formatWeekDay(context, show.getShowDays());
        return String.format("%s %s-%s", todaySmallDateFormat, todayStart, todayEnd);
    }

    public static String prepareShowTimeReminder(Context context, Show show){
        // Start time only, lower-cased with no space, for example "7am".
        SimpleDateFormat format = new SimpleDateFormat("ha", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("Asia/Singapore"));
        String todayStart = format.format(show.getShowTodayStartTimeMillis()).toLowerCase();
        String todaySmallDateFormat = formatWeekDay(context, show.getShowDays());
        return String.format("%s %s", todaySmallDateFormat, todayStart);
    }
    
    public static String getDateFromMiliSeconds(Context contex,Show show){
        // Uses the show's end time, not its start, and formats it in the device zone as day of
        // month, short month and full weekday.
        Date d = new Date(show.getShowTodayEndTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("d MMM, EEEE",Locale.ENGLISH);
        Log.e("Date for adapter",sdf.format(d));
        return sdf.format(d);

    }
    /**
     * Three-letter weekday in the device zone, upper-cased, for example "MON".
     */
    public static String preapreShortDayForDate(long today) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEE", Locale.US);
        return dateFormat.format(today).toUpperCase();
    }

    /**
     * More than six entries is treated as every day, without checking which days they are. Exactly
     * two entries that include Saturday and Sunday, or exactly five that include all the weekdays,
     * get their own resource labels. Anything else joins the raw ids, for example "monday,
     * friday".
     */
    public static String formatWeekDay(Context context, List<String> showDays) {
        if (showDays.size() > 6) {
            return context.getString(R.string.date_formatter_everyday);
        }
        if (showDays.size() == 2 && ListHelper.contains(showDays, DAY_ID_SUNDAY) &&
                ListHelper.contains(showDays, DAY_ID_SATURDAY)) {
            return context.getString(R.string.date_formatter_weekend);
        }
        if (showDays.size() == 5 && containsWeekdays(showDays)) {
            return context.getString(R.string.date_formatter_weekday);
        }
        return TextUtils.join(", ", showDays);
    }

    /**
     * The weekday of now is read in Singapore, so near midnight UTC the answer follows Singapore's
     * date. A null show or null day list gives false.
     */
    public static boolean isShowToday(Show show, long now) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Singapore"));
        calendar.setTimeInMillis(now);
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        if (show == null || show.getShowDays() == null) {
            return false;
        }
        for (String showDay : show.getShowDays()) {
            int scheduleDay = DateHelper.scheduleDayToDayOfWeek(showDay);
            if (day == scheduleDay) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns -1 for null, empty or unparsable input. The parsed instant uses the zone carried in
     * the string.
     */
    public static long parseDateWithTimeZoneToMillis(String date) {
        long data = -1;
        try {
            if (date != null && !date.isEmpty()) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
                Date convertedDate = dateFormat.parse(date);
                data = convertedDate.getTime();
            }
        } catch (ParseException e) {
            // ignore
        }
        return data;
    }

    /**
     * The date is parsed as midnight in the device zone; -1 for null, empty or unparsable input.
     */
    public static long parseDateToMillis(String date) {
        long data = -1;
        try {
            if (date != null && !date.isEmpty()) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                Date convertedDate = dateFormat.parse(date);
                data = convertedDate.getTime();
            }
        } catch (ParseException e) {
            // ignore
        }
        return data;
    }

    /**
     * Missing, "NA" or unparsable input gives "NA". Otherwise the parsed instant is written as yyyyMMdd in the
     * device zone.
     */
    public static String preparePageDateForAnalytics(String pageString){
        String parsedDate = "NA";
        if(pageString!=null && !"NA".equalsIgnoreCase(pageString)){
            long data = DateHelper.parseDateWithTimeZoneToMillis(pageString);
            if (data != -1) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
                parsedDate = dateFormat.format(data).toUpperCase();
            }
        }
        return parsedDate;
    }

    /**
     * Same rules as preparePageDateForAnalytics, but the device-zone output uses the yyyy-MM-dd
     * form.
     */
    public static String preparePublishDateForAnalytics(String pageString){
        String parsedDate = "NA";
        if(pageString!=null && !"NA".equalsIgnoreCase(pageString)){
            long data = DateHelper.parseDateWithTimeZoneToMillis(pageString);
            if (data != -1) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                parsedDate = dateFormat.format(data).toUpperCase();
            }
        }
        return parsedDate;
    }

    /**
     * Timestamp with no zone, read in the device zone; -1 if unparsable.
     */
    public static long parseBirthdayDateToMillis(String date) {
        long data = -1;
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'hh:mm:ss", Locale.US);
            Date convertedDate = dateFormat.parse(date);
            data = convertedDate.getTime();
        } catch (ParseException e) {
            // ignore
        }
        return data;
    }

    public static String prepareFormattedTrackTime(String date) {
        String output = "";
        if (date != null) {
            long data = parseDateWithTimeZoneToMillis(date);
            // Only positive instants are formatted, so unparsable input yields an empty string
            // rather than a date.
            if (data > 0) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.US);
                output = dateFormat.format(data);
            }
        }
        return output;
    }

    public static String prepareFormattedEventDate(long millis) {
        String output = "";
        // Zero or negative millis give an empty string. The date uses the device zone.
        if (millis > 0) {
            SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy", Locale.US);
            output = format.format(millis);
        }
        return output;
    }

    public static String prepareFormattedEventTime(long millis) {
        String output = "";
        // Zero or negative millis give an empty string. Unlike prepareFormattedEventDate, the time
        // is pinned to Singapore.
        if (millis > 0) {
            SimpleDateFormat format = new SimpleDateFormat("h:mm a", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("Asia/Singapore"));
            output = format.format(millis);
        }
        return output;
    }

    /**
     * Counts whole calendar years between the two instants. Returns -1 when the birthday is not
     * before today.
     */
    public static int calculateAge(long birthday, long today){
        long thisDate = today - birthday;
        if(thisDate > 0){
            Calendar birthCal = Calendar.getInstance();
            birthCal.setTimeInMillis(birthday);
            Calendar todayCal = Calendar.getInstance();
            todayCal.setTimeInMillis(today);
            int age = todayCal.get(Calendar.YEAR) - birthCal.get(Calendar.YEAR);
            // Moves the birth date forward by the year difference. If that anniversary is still
            // after today, the birthday has not come yet this year. For example, born in June and
            // today in March with 20 years between the year numbers gives 20 - 1 = 19.
            birthCal.add(Calendar.YEAR, age);
            if (birthCal.after(todayCal)) {
                age--;
            }
            return age;
        }
        return -1;
    }

    /**
     * For example "7:05PM"; a null zone keeps the device default.
     */
    public static String prepareFormattedHoursForAnalytics(long timeInMillis, TimeZone timeZone){
        SimpleDateFormat dateFormat = new SimpleDateFormat("h:mma", Locale.US);
        if (timeZone != null) {
            dateFormat.setTimeZone(timeZone);
        }
        return dateFormat.format(timeInMillis);
    }

    public static String prepareFormattedDayForAnalytics(long timeInMillis, TimeZone timeZone){
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE", Locale.US);
        if (timeZone != null) {
            dateFormat.setTimeZone(timeZone);
        }
        return dateFormat.format(timeInMillis);
    }

    /**
     * Saturday and Sunday are judged in Singapore, so the label can differ from the device's local
     * day.
     */
    public static String prepareFormattedDayTypeForAnalytics(long timeInMillis){
        String dayType = "Weekday";
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Singapore"));
        calendar.setTimeInMillis(timeInMillis);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        if (Calendar.SATURDAY == dayOfWeek || Calendar.SUNDAY == dayOfWeek) {
            dayType = "Weekend";
        }
        return dayType;
    }

    private static final int REMINDER_HOUR = 9;
    /**
     * Hours subtracted from the event time for any non-zero minutesBefore.
     */
    private static final int REMINDER_ONE_DAY_BEFORE_EVENT = 24;
    private static final int REMINDER_HOURS_BEFORE_EVENT = 10;

    public static long prepareNotificationRemainderTime(int minutesBefore, long eventTime) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Singapore"));
        // Epoch millis are the same in every zone, so the Singapore calendar only supplies the
        // current instant.
        long now = calendar.getTimeInMillis();
        return prepareNotificationRemainderTime(minutesBefore, eventTime, now);
    }

    /**
     * Returns -1 unless the event is still ahead of now. minutesBefore only picks between two
     * cases: 0 gives the event time itself, and any other value gives exactly 24 hours earlier.
     * For example, 30 still yields eventTime minus 86,400,000 ms, which may already lie before
     * now.
     */
    public static long prepareNotificationRemainderTime(int minutesBefore, long eventTime, long now) {
        long result = -1;
        if (eventTime > now) {
            if (minutesBefore == 0) {
                //on the time of event
                return eventTime;
            } else {
                Calendar eventCalendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Singapore"));
                eventCalendar.setTimeInMillis(eventTime);
                //one day before the event
                eventCalendar.add(Calendar.HOUR_OF_DAY, -REMINDER_ONE_DAY_BEFORE_EVENT);
                return eventCalendar.getTimeInMillis();
            }
        }
        return result;
    }

    /**
     * The value is formatted as a duration, so it must already be the time remaining, such as the
     * result of upcomingShowTimer.
     */
    public static String prepareFormattedUpcomingTime(Context context, long showStartTimeMillis) {
        return prepareFormattedCountDownTime(context, showStartTimeMillis);
    }

    public static long prepareFormattedUpcomingTimeMillis(Show show, long currentTime) {
        return upcomingShowTimer(show, currentTime);
    }

    /**
     * Picks a days, hours or minutes form from the size of the value, and the boundaries are
     * strict. For example, 90,061,000 ms (1 d 1 h 1 min 1 s) gives days=1, hours=1, minutes=1 with
     * seconds dropped. Exactly 24 h falls into the hours form as 24 h 0 min, and exactly 1 h into
     * the minutes form as 60 min 0 s.
     */
    public static String prepareFormattedCountDownTime(Context context, long differenceTime) {
        String output = "";
        if (differenceTime > DateUtils.DAY_IN_MILLIS) {
            int days = (int) (differenceTime / (DateUtils.DAY_IN_MILLIS));
            int hours = (int) ((differenceTime % (DateUtils.DAY_IN_MILLIS)) / (DateUtils.HOUR_IN_MILLIS));
            int minutes = (int) (((differenceTime % (DateUtils.DAY_IN_MILLIS)) % (DateUtils.HOUR_IN_MILLIS)
            ) / (DateUtils.MINUTE_IN_MILLIS));
            output = String.format(context.getString(R.string.date_formatter_days_time), days, hours, minutes);
        } else if (differenceTime > DateUtils.HOUR_IN_MILLIS) {
            int hours = (int) (differenceTime / (DateUtils.HOUR_IN_MILLIS));
            int minutes = (int) (((differenceTime % (DateUtils.HOUR_IN_MILLIS))) / (DateUtils.MINUTE_IN_MILLIS));
            output = String.format(context.getString(R.string.date_formatter_hours_time), hours, minutes);
        } else {
            int minutes = (int) (differenceTime / (DateUtils.MINUTE_IN_MILLIS));
            int seconds = (int) ((differenceTime % (DateUtils.MINUTE_IN_MILLIS)) / DateUtils.SECOND_IN_MILLIS);
            output = String.format(context.getString(R.string.date_formatter_minutes), minutes, seconds);
        }
        return output;
    }

    static long upcomingShowTimer(Show show, long now) {
        //time left until today's start time
        long upcomingTimer = show.getShowTodayStartTimeMillis() - now;
        // Zero when the show starts exactly now, and today's start is still used.
        if (upcomingTimer >= 0) {
            return upcomingTimer;
        } else {
            //today's start time has passed, look for the next play day
            long nextPlayDay = getNextPlayDay(show, now);
            //return next play date - now
            return nextPlayDay - now;
        }
    }

    /**
     * Steps one day at a time from now and stops at the first day isShowToday accepts. It looks
     * at most one week ahead.
     */
    private static long getNextPlayDay(Show show, long now) {
        boolean find = false;
        long nextDay = now;
        // If none of the next seven days match, the loop ends a week ahead and that day's start is
        // used anyway.
        for (int i = 0; i < 7 && !find; i++) {
            nextDay += DateUtils.DAY_IN_MILLIS;
            if (isShowToday(show, nextDay)) {
                find = true;
            }
        }
        // Only the date of nextDay matters, because stringHourToData replaces its time with the
        // show's start hour and minute.
        return stringHourToData(nextDay, show.getShowStartTime());
    }

    /**
     * Requires each of the five weekday ids; formatWeekDay pairs this with a size of exactly 5.
     */
    private static boolean containsWeekdays(List<String> showDays) {
        return ListHelper.contains(showDays, DAY_ID_MONDAY) &&
                ListHelper.contains(showDays, DAY_ID_TUESDAY) &&
                ListHelper.contains(showDays, DAY_ID_WEDNESDAY) &&
                ListHelper.contains(showDays, DAY_ID_THURSDAY) &&
                ListHelper.contains(showDays, DAY_ID_FRIDAY);
    }
}
