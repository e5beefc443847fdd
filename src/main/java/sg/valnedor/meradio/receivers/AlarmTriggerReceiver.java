/*
 * Handles an alarm broadcast by re-arming the alarm, then, when the intent carries station data,
 * saving that station as the last played media and bringing the app forward. The app is launched
 * only when it is not in the foreground or the screen is locked; above Android P it posts a
 * notification holding the launch intent instead of starting the activity directly. Foreground
 * detection chooses between a running-tasks check and a process-importance check by SDK level, and
 * a keyguard check lets a locked device through.
 */
package sg.valnedor.meradio.receivers;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import java.util.List;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.managers.alarm.AlarmRadioTriggerManager;
import sg.valnedor.meradio.models.cache.LastPlayedMedia;
import sg.valnedor.meradio.utils.BroadcastHelper;
import sg.valnedor.meradio.utils.CacheHelper;
import sg.valnedor.meradio.utils.NotificationHelper;

public class AlarmTriggerReceiver extends BroadcastReceiver {

    /**
     * Key of the Bundle extra; the two keys below are read from inside that Bundle, not from the
     * intent itself.
     */
    public static final String NOTIFICATION_DATA = "notification_receiver_data";
    public static final String RADIO_NAME_DATA = "notification_radio_name_data";
    public static final String RADIO_ID_DATA = "notification_radio_id_data";
    @Override
    public void onReceive(Context context, Intent intent) {
        // Runs before the Bundle check, so the alarm is re-enabled even when the intent carries no
        // station data.
        updateAlarm(context);

        Bundle bundleData = intent.getBundleExtra(NOTIFICATION_DATA);
        if(bundleData != null) {
            // Missing values become empty strings, which later select the generic "radio" wording
            // and skip adding deep-link data.
            String radioId = bundleData.getString(RADIO_ID_DATA, "");
            String radioName = bundleData.getString(RADIO_NAME_DATA, "");
            updateStartRadioStation(context, radioId, radioName);
            startApplication(context, radioId, radioName);
        }
    }

    private void updateAlarm(Context context) {
        AlarmRadioTriggerManager alarmManager = new AlarmRadioTriggerManager(context, new CacheHelper(context));
        alarmManager.enableAlarm();
    }

    /**
     * Saves radioId as the last played media; radioName is accepted but not used here.
     */
    private void updateStartRadioStation(Context context, String radioId, String radioName) {
        new CacheHelper(context).setLastPlayedMedia(new LastPlayedMedia(0, radioId));
    }

    private void startApplication(Context context, String radioId, String radioName) {
        //Broadcast any data you want to use inside of the opening screen
        BroadcastHelper.sendDataBroadcast(context, "alarm_action_broadcast", "");

        // Null when the package has no launcher activity, and then nothing is shown or started.
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if(launchIntent != null) {

            // On API 21 and up a locked screen already reports as foreground through
            // isAppInForegroundOldApi, so it is the isDeviceLocked check that lets a locked device
            // through here.
            if(!isAppInForeground(context) || isDeviceLocked(context)) {

                // The station id is embedded in the intent data so the opened screen can find the
                // station; with an empty id the launch intent keeps no data and no extra flags.
                if(!radioId.isEmpty()) {
                    String deepLinkUrl = "https://player.example?al=st." + radioId + "&ap=1";
                    launchIntent.setData(Uri.parse(deepLinkUrl));
                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                }
                // SDK_INT above P means API 29 and later, where apps may not start activities from
                // the background, so the user taps a notification instead; older versions start
                // the activity directly with the extra set to 1.
                if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.P) {
                    NotificationHelper.showNotification(context, getTitle(context, radioName),
                            getDescription(context, radioName), launchIntent);
                } else {
                    launchIntent.putExtra("intent_next_screen_data", 1);
                    context.startActivity(launchIntent);
                }
            }
        }
    }

    /**
     * Fills the title template's placeholder with the station name, or with "radio" when the name
     * is empty, so a name of Gold FM puts Gold FM into the title.
     */
    private String getTitle(Context context, String radioName) {
        if(!radioName.isEmpty()) {
            return String.format(context.getString(R.string.wake_up_with_text_label), radioName);
        } else {
            return String.format(context.getString(R.string.wake_up_with_text_label), "radio");
        }
    }

    /**
     * Same fallback as getTitle, applied to the description template.
     */
    private String getDescription(Context context, String radioName) {
        if(!radioName.isEmpty()) {
            return String.format(context.getString(R.string.Tap_to_start_the_day_with_your_favorite_text_label), radioName);
        } else {
            return String.format(context.getString(R.string.Tap_to_start_the_day_with_your_favorite_text_label), "radio");
        }
    }

    /**
     * Below Lollipop (API 21) this uses isAppInForegroundNewApi, otherwise
     * isAppInForegroundOldApi; startApplication acts only when the result is false or the device
     * is locked.
     */
    private boolean isAppInForeground(Context context) {
        boolean resultStatus = false;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            resultStatus = isAppInForegroundNewApi(context);
        } else {
            resultStatus = isAppInForegroundOldApi(context);
        }

        return resultStatus;
    }

    /**
     * Reads the single top running task and compares its top activity's package with this app's,
     * lowercasing both so letter case cannot cause a mismatch; a missing ActivityManager counts as
     * not foreground.
     */
    private boolean isAppInForegroundNewApi(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if(activityManager != null) {
            List<ActivityManager.RunningTaskInfo> taskInfo = activityManager.getRunningTasks(1);
            ComponentName componentInfo = taskInfo.get(0).topActivity;
            if (componentInfo.getPackageName().toLowerCase().equals(context.getPackageName().toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Counts the app as foreground when this process's importance is FOREGROUND or VISIBLE;
     * failing that, it still returns true while the keyguard restricts input, so a locked screen
     * also reports as foreground.
     */
    private boolean isAppInForegroundOldApi(Context context) {
        ActivityManager.RunningAppProcessInfo appProcessInfo = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(appProcessInfo);
        if (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                || appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE){
            return true;
        }

        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return km != null && km.inKeyguardRestrictedInputMode();
    }

    /**
     * inKeyguardRestrictedInputMode is true while the lock screen is showing; a missing
     * KeyguardManager counts as unlocked.
     */
    private boolean isDeviceLocked(Context context) {
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return km != null && km.inKeyguardRestrictedInputMode();
    }
}
