/*
 * Airship push callback that acts only when a notification is opened. Opens carrying a "^d" action
 * key are consumed with no effect, opens with a "url" extra start MainActivity with that URL as
 * intent data, and all others return false so the Airship SDK applies its default handling. The
 * receipt, posting, dismissal and button callbacks do nothing.
 */
package sg.valnedor.meradio.receivers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.urbanairship.UAirship;
import com.urbanairship.push.NotificationActionButtonInfo;
import com.urbanairship.push.NotificationInfo;
import com.urbanairship.push.NotificationListener;
import com.urbanairship.push.PushListener;
import com.urbanairship.push.PushMessage;

import sg.valnedor.meradio.activities.MainActivity;

public class MeRadioAirshipListener implements PushListener, NotificationListener {
    private static final String TAG = "AirshipListener";

    @Override
    public void onPushReceived(PushMessage pushMessage, boolean b) {
    }

    @Override
    public void onNotificationPosted(NotificationInfo notificationInfo) {

    }

    @Override
    public boolean onNotificationOpened(NotificationInfo notificationInfo) {
        if (!notificationInfo.getMessage().getActions().isEmpty()
                && notificationInfo.getMessage().getActions().containsKey("^d")) {
            // This is a dismiss action from a user-added button, no-op
            return true;
        }
        if (notificationInfo.getMessage().containsKey("url")) {
            // The extra is present here, so the empty default applies only if its value itself is
            // missing.
            Uri uri = Uri.parse(notificationInfo.getMessage().getExtra("url", ""));
            Context context = UAirship.shared().getApplicationContext();

            Intent intent = new Intent(context, MainActivity.class);
            intent.setData(uri);
            // NEW_TASK is required because the activity is started from the application context,
            // not from an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            UAirship.shared().getApplicationContext().startActivity(intent);
            // Returning true tells the SDK the open has been handled, so it skips its own
            // handling.
            return true;
        }
        return false;
    }

    @Override
    public boolean onNotificationForegroundAction(NotificationInfo notificationInfo, NotificationActionButtonInfo notificationActionButtonInfo) {
        // Returning false leaves foreground button actions to the SDK's default behaviour.
        return false;
    }

    @Override
    public void onNotificationBackgroundAction(NotificationInfo notificationInfo, NotificationActionButtonInfo notificationActionButtonInfo) {

    }

    @Override
    public void onNotificationDismissed(NotificationInfo notificationInfo) {

    }
}
