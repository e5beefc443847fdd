/*
 * Manages a one-shot switch-off timer whose turn-off time, in epoch milliseconds, sits in a
 * SwitchOffCacheData loaded from CacheHelper in the constructor and written back on each change.
 * enableAlarm stores a future time and schedules a single broadcast to SwitchOffReceiver under one
 * fixed request code; disableAlarm cancels that broadcast and resets the time to 0.
 * isSwitchDataActive and timeLeftInMin derive the timer's state by comparing the stored time with
 * the current clock.
 */
package sg.valnedor.meradio.managers.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.Calendar;
import java.util.TimeZone;

import sg.valnedor.meradio.models.cache.SwitchOffCacheData;
import sg.valnedor.meradio.receivers.SwitchOffReceiver;
import sg.valnedor.meradio.utils.CacheHelper;

public class SwitchOffManager {

    /**
     * Request code shared by scheduling and cancelling, so both refer to the same PendingIntent.
     */
    private final int ALARM_SWITCH_OFF_ID = 76134;

    //variable
    private SwitchOffCacheData switchOffData;
    private CacheHelper cacheHelper;
    private Context context;

    /* --------------------------------------------------------------------------------------------
                                        Constructor Part Start
    --------------------------------------------------------------------------------------------*/

    public SwitchOffManager(Context context, CacheHelper cacheHelper) {
        this.context = context;
        this.cacheHelper = cacheHelper;

        // cacheHelper is used without a null check here, so it must not be null.
        switchOffData = cacheHelper.getSwitchOffData();
    }

    /* --------------------------------------------------------------------------------------------
                                        Constructor Part Ends
    --------------------------------------------------------------------------------------------*/


    /* --------------------------------------------------------------------------------------------
                                        Public Method Part Start
    --------------------------------------------------------------------------------------------*/

    public void disableAlarm() {
        // A turn-off time of 0 lies in the past for any current clock, so isSwitchDataActive then
        // reports false and timeLeftInMin returns 0.
        cancelSwitchOffAlarm();
        switchOffData.setTurnOffTime(0l);
        updateCacheData();
    }


    public void enableAlarm(SwitchOffCacheData switchOffCacheData) {

        // Only a time after now is accepted; a past or current time changes nothing and leaves any
        // earlier timer in place. getTimeInMillis returns epoch milliseconds whatever the
        // Calendar's time zone, so the Singapore zone does not shift the comparison.
        if(switchOffCacheData.getTurnOffTime() > Calendar.getInstance(TimeZone.getTimeZone("Asia/Singapore")).getTimeInMillis()) {
            switchOffData = switchOffCacheData;
            updateCacheData();

            // No cancel is needed first, because AlarmManager replaces an earlier alarm set for
            // the same PendingIntent.
            scheduleSwitchOffAlarm(switchOffCacheData.getTurnOffTime());
        }
    }

    public boolean isSwitchDataActive(){
        return switchOffData.getTurnOffTime() > Calendar.getInstance(TimeZone.getTimeZone("Asia/Singapore")).getTimeInMillis();
    }

    public int timeLeftInMin() {
        // Rounds to the nearest minute but never reports 0 while time remains. Example: 90,000 ms
        // gives 1.5 and rounds to 2; 20,000 ms gives 0.33, rounds to 0 and is raised to 1; an
        // expired or zero time returns 0.
        long timeLeftInMilli = switchOffData.getTurnOffTime() - Calendar.getInstance(TimeZone.getTimeZone("Asia/Singapore")).getTimeInMillis();

        if(timeLeftInMilli > 0) {
            int time = Math.round((float)timeLeftInMilli / (60 * 1000));

            if(time <= 0) time = 1;

            return time;
        }
        return 0;
    }

    public SwitchOffCacheData getSwitchOffData() {
        return switchOffData;
    }
    /* --------------------------------------------------------------------------------------------
                                        Public Method Part Ends
    --------------------------------------------------------------------------------------------*/


    /* --------------------------------------------------------------------------------------------
                                        Private Method Part Start
    --------------------------------------------------------------------------------------------*/

    private void updateCacheData() {
        cacheHelper.setSwitchOffData(switchOffData);
    }

    private void cancelSwitchOffAlarm() {
        try {

            Intent highIntent = new Intent(context, SwitchOffReceiver.class);
            // The intent matches the scheduled one by component and request code, so cancel finds
            // it; exceptions are printed and otherwise ignored.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, ALARM_SWITCH_OFF_ID, highIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            if(alarmManager != null)
                alarmManager.cancel(pendingIntent);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void scheduleSwitchOffAlarm(long trigger) {
        Intent myIntent = new Intent(context, SwitchOffReceiver.class);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, ALARM_SWITCH_OFF_ID, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        if(alarmManager != null) {
            // trigger is an absolute wall-clock time, hence RTC_WAKEUP; the API-level branches
            // pick the most exact call each version offers, as in the radio alarm.
            if (Build.VERSION.SDK_INT >= 23)
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, trigger, pendingIntent);
            else if (Build.VERSION.SDK_INT >= 21) {
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                PendingIntent alarmIntent = PendingIntent.getActivity(context, ALARM_SWITCH_OFF_ID, intent, 0);
                alarmManager.setAlarmClock(new AlarmManager.AlarmClockInfo(trigger, alarmIntent), pendingIntent);
            } else if (Build.VERSION.SDK_INT >= 19) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, trigger, pendingIntent);
            } else
                alarmManager.set(AlarmManager.RTC_WAKEUP, trigger, pendingIntent);
        }
    }

    /* --------------------------------------------------------------------------------------------
                                        Private Method Part Ends
    --------------------------------------------------------------------------------------------*/
}
