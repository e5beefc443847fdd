/*
 * Holds the action names for the app's broadcasts and sends an Intent carrying one value under the
 * BROADCAST_DATA extra key. The three overloads differ only in the type of that value, so
 * receivers must read the extra with a getter that matches what was sent. Any exception while
 * building or sending is printed and swallowed, so callers never see a failure.
 */
package sg.valnedor.meradio.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

public class BroadcastHelper {

    public static final String BROADCAST_OPEN_OTHERSTATIONSONG_DIALOG = "broadcast_open_otherstationsong_dialog";
    public static final String BROADCAST_CHANNEL_PLAYER = "broadcast_channel_progress";
    public static final String BROADCAST_BUFFERING_STATE = "broadcast_channel_buffering_state";
    /**
     * Extra key shared by every sendDataBroadcast overload; receivers read the payload under this
     * name.
     */
    public static final String BROADCAST_DATA = "broadcast_data";
    public static final String BROADCAST_ALARM_ACTION = "alarm_action_broadcast";

    public static void sendDataBroadcast(Context context, String action, Parcelable data) {
        try {
            // Carries only an action, so it goes to receivers registered for that action string.
            Intent broadcast = new Intent(action);
            broadcast.putExtra(BROADCAST_DATA, data);
            context.sendBroadcast(broadcast);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sendDataBroadcast(Context context, String action, String data) {
        try {
            Intent broadcast = new Intent(action);
            broadcast.putExtra(BROADCAST_DATA, data);
            context.sendBroadcast(broadcast);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sendDataBroadcast(Context context, String action, Boolean data) {
        try {
            Intent broadcast = new Intent(action);
            broadcast.putExtra(BROADCAST_DATA, data);
            context.sendBroadcast(broadcast);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
