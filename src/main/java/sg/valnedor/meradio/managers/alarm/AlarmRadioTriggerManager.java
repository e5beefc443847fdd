/*
 * Schedules the weekly radio alarm with AlarmManager and keeps its settings in the cache.
 * alarmData is loaded from CacheHelper in the constructor, changed by the enable, disable and
 * update calls, and written back through updateCacheData; each enable or disable pushes the new
 * on/off state to changeStatePublisher subscribers. Enabling cancels all seven broadcast triggers,
 * then schedules one for each enabled weekday of the coming week, each carrying the station id and
 * name to AlarmTriggerReceiver.
 */
package sg.valnedor.meradio.managers.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import io.reactivex.subjects.PublishSubject;

import java.util.Calendar;

import sg.valnedor.meradio.models.cache.AlarmCacheData;
import sg.valnedor.meradio.receivers.AlarmTriggerReceiver;
import sg.valnedor.meradio.utils.CacheHelper;

public class AlarmRadioTriggerManager {

    /**
     * One request code per day offset: 701 is today, 702 tomorrow, up to 707 six days ahead,
     * covering a whole week.
     */
    private final int[] ALARM_TRIGGER_IDS = new int[]{701, 702, 703, 704, 705, 706, 707};

    //variables
    private PublishSubject<Boolean> changeStatePublisher = PublishSubject.create();

    /**
     * Stays null, along with cacheHelper, when the constructor gets a null CacheHelper;
     * disableAlarm, enableAlarm and updateAlarm then end in a NullPointerException.
     */
    private AlarmCacheData alarmData;
    private CacheHelper cacheHelper;
    private Context context;

    /* --------------------------------------------------------------------------------------------
                                        Constructor Part Start
    --------------------------------------------------------------------------------------------*/

    public AlarmRadioTriggerManager(Context context, CacheHelper cacheHelper) {
        this.context = context;

        if(cacheHelper != null) {
            this.cacheHelper = cacheHelper;
            this.alarmData = cacheHelper.getAlarmData();
        }
    }

    /* --------------------------------------------------------------------------------------------
                                        Constructor Part Ends
    --------------------------------------------------------------------------------------------*/


    /* --------------------------------------------------------------------------------------------
                                        Public Method Part Start
    --------------------------------------------------------------------------------------------*/

    public PublishSubject<Boolean> getChangeStatePublisher() {
        return changeStatePublisher;
    }

    /**
     * Cancels the triggers before persisting, and publishes false last so subscribers see a state
     * that is already saved.
     */
    public void disableAlarm() {
        alarmData.setActive(false);
        clearAllAlarms();
        updateCacheData();
        changeStatePublisher.onNext(false);
    }


    /**
     * Clearing first removes triggers for weekdays that were switched off, because setAllAlarms
     * only replaces the ids it schedules again.
     */
    public void enableAlarm() {
        alarmData.setActive(true);
        clearAllAlarms();
        setAllAlarms();
        updateCacheData();
        changeStatePublisher.onNext(true);
    }

    public void enableAlarm(AlarmCacheData alarmCacheData) {
        alarmData = alarmCacheData;
        enableAlarm();
    }

    public void updateAlarm(AlarmCacheData alarmData) {
        this.alarmData = alarmData;

        //enable or disable triggers depending on state
        if (alarmData.isActive()) enableAlarm();
        else disableAlarm();

        //update the cache
        updateCacheData();
    }

    public AlarmCacheData getAlarmData() {
        return alarmData;
    }

    /**
     * Today's date at the stored hour and minute, on the whole minute.
     */
    public Calendar getAlarmTime() {
        // The result can lie in the past; scheduleNotification then pushes it one week ahead.
        Calendar calendar = Calendar.getInstance();

        calendar.set(Calendar.HOUR_OF_DAY, alarmData.getHour());
        calendar.set(Calendar.MINUTE, alarmData.getMinute());
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar;
    }

    /* --------------------------------------------------------------------------------------------
                                        Public Method Part Ends
    --------------------------------------------------------------------------------------------*/


    /* --------------------------------------------------------------------------------------------
                                        Private Method Part Start
    --------------------------------------------------------------------------------------------*/

    private void updateCacheData() {
        cacheHelper.setAlarmData(alarmData);
    }

    private void clearAllAlarms() {
        for (int id : ALARM_TRIGGER_IDS)
            cancelNotification(id);
    }

    private void setAllAlarms() {
        // Indexed by Calendar.DAY_OF_WEEK minus one, so index 0 is Sunday and 6 is Saturday.
        boolean[] weekStatusList = alarmData.getAlarmDays();

        //alarm time today; moved forward one day per trigger id
        Calendar baseCal = getAlarmTime();

        // Walks seven consecutive days from today. Example: on a Wednesday DAY_OF_WEEK is 4, so
        // 701 checks index 3, 702 index 4 (Thursday), and 707 index 2 (Tuesday); a day whose flag
        // is false or lies past the array's end leaves its id unscheduled.
        for (int alarmId : ALARM_TRIGGER_IDS) {
            int calDay = baseCal.get(Calendar.DAY_OF_WEEK) - 1;
            if(weekStatusList.length > calDay && weekStatusList[calDay])
                scheduleNotification(
                        alarmId,
                        alarmData.getRadioStationId(),
                        alarmData.getRadioStationName(),
                        baseCal.getTimeInMillis()
                );

            //one day offset
            long time = baseCal.getTimeInMillis() + 86400000l;
            baseCal.setTimeInMillis(time);
        }
    }

    /**
     * PendingIntent matching ignores extras, so this bare intent with the same request code finds
     * the alarm scheduleNotification set, and cancel removes it; errors are only printed.
     */
    private void cancelNotification(int daysOfWeekNotificationTriggerId) {
        try {

            Intent highIntent = new Intent(context, AlarmTriggerReceiver.class);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, daysOfWeekNotificationTriggerId, highIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            if(alarmManager != null) {
                alarmManager.cancel(pendingIntent);
            }

        } catch (Exception ex) {
            ex.printStackTrace();        }
    }

    private void scheduleNotification(int daysOfWeekNotificationTriggerId, String radioStationId, String radioStationName, long trigger) {

        long currentTime = Calendar.getInstance().getTimeInMillis();
        // Only today's slot, id 701, can already have passed; it is moved seven days on. Example:
        // alarm 07:00, now 08:00, so today's 07:00 becomes 07:00 one week later, while 702 to 707
        // already lie in the future.
        long offset = (trigger < currentTime ? 24l * 60 * 60 * 1000 * 7 : 0);

        Intent myIntent = new Intent(context, AlarmTriggerReceiver.class);

        Bundle bundle = new Bundle();
        bundle.putString("notification_radio_id_data", radioStationId);
        bundle.putString("notification_radio_name_data", radioStationName);

        myIntent.putExtra("notification_receiver_data", bundle);
        // Reusing the request code with FLAG_UPDATE_CURRENT updates the same PendingIntent, so
        // each id holds at most one pending alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, daysOfWeekNotificationTriggerId, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        if(alarmManager != null) {
            // API 23+ fires exactly even while idle; 21 and 22 use an alarm clock whose info
            // intent opens the app's launch activity; 19 and 20 use setExact; older versions use
            // set.
            if (Build.VERSION.SDK_INT >= 23)
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, trigger + offset, pendingIntent);
            else if (Build.VERSION.SDK_INT >= 21) {
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                PendingIntent alarmIntent = PendingIntent.getActivity(context, daysOfWeekNotificationTriggerId, intent, 0);
                alarmManager.setAlarmClock(new AlarmManager.AlarmClockInfo(trigger + offset, alarmIntent), pendingIntent);
            } else if (Build.VERSION.SDK_INT >= 19) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, trigger + offset, pendingIntent);
            } else
                alarmManager.set(AlarmManager.RTC_WAKEUP, trigger + offset, pendingIntent);
        }
    }

    /* --------------------------------------------------------------------------------------------
                                        Private Method Part Ends
    --------------------------------------------------------------------------------------------*/
}
