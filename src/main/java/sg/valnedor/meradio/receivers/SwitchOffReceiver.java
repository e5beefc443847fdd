/*
 * Handles the sleep timer alarm in two steps: first the stored timer is disabled, then
 * PlayerService is started with the switch-off stop action.
 */
package sg.valnedor.meradio.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import sg.valnedor.meradio.services.player.BaseService;
import sg.valnedor.meradio.services.player.PlayerService;
import sg.valnedor.meradio.managers.alarm.SwitchOffManager;
import sg.valnedor.meradio.utils.CacheHelper;

/**
 * The sleep timer's alarm: stops the playback and clears the timer.
 */
public class SwitchOffReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        new SwitchOffManager(context, new CacheHelper(context)).disableAlarm();
        Intent stopIntent = new Intent(context, PlayerService.class);
        stopIntent.setAction(BaseService.ACTION_STOP_FROM_SWITCH_OFF);
        // From Android 8.0 (API 26) a background app may not call startService, so
        // startForegroundService is used; the service must then call startForeground promptly, or
        // the system stops it with an error.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(stopIntent);
        } else {
            context.startService(stopIntent);
        }
    }
}
