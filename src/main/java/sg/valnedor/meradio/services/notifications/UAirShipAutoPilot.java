/*
 * Configures the Airship SDK once it is ready by registering a notification listener, enabling
 * user notifications, installing a custom notification provider and routing several built-in link
 * actions to CustomDeepLinkAction. The provider creates a high-importance channel on Android O and
 * later, then styles each notification. It returns null instead of a builder when the word counts
 * of title and alert do not exceed thresholds held in ForceUpdateChecker.
 */
package sg.valnedor.meradio.services.notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.Autopilot;
import com.urbanairship.UAirship;
import com.urbanairship.actions.ActionRegistry;
import com.urbanairship.push.PushMessage;
import com.urbanairship.push.notifications.AirshipNotificationProvider;
import com.urbanairship.push.notifications.NotificationArguments;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.receivers.MeRadioAirshipListener;
import sg.valnedor.meradio.utils.ForceUpdateChecker;

public class UAirShipAutoPilot extends Autopilot {
    private static final String FIRST_RUN_KEY = "first_run";
    private static final String NO_BACKUP_PREFERENCES = "com.urbanairship.sample.no_backup";

    private static final String CHANNEL_ID="sg.valnedor.meradio.push.notification";
    private static final String CHANNEL_NAME="MeRadio notification";

    @Override
    public void onAirshipReady(UAirship airship) {
        MeRadioAirshipListener listener = new MeRadioAirshipListener();
        airship.getPushManager().setNotificationListener(listener);
        airship.getPushManager().setUserNotificationsEnabled(true);

        // The provider is installed after the listener and the enable flag, so both are in place
        // before any notification is built through it.
        airship.getPushManager().setNotificationProvider(new MyNotificationFactory(UAirship.getApplicationContext(), UAirship.shared().getAirshipConfigOptions()));

        // Runs on the ready SDK, which setUpDeepLink fetches again through UAirship.shared().
        setUpDeepLink();
    }

    /**
     * Builds notifications with the SDK defaults, then applies the app's icon, color and priority
     * and filters out messages with too few words.
     */
    private static class MyNotificationFactory extends AirshipNotificationProvider {
        Context mContext;
        public MyNotificationFactory(Context context, AirshipConfigOptions configOptions) {
            super(context, configOptions);
            mContext=context;
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // Channels exist only from O onward; re-creating a channel with an existing ID updates
            // its name and description but keeps the importance first set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance);
                // The channel description comes from the notificationChannel value in the Airship
                // config options.
                mChannel.setDescription(configOptions.notificationChannel);
                notificationManager.createNotificationChannel(mChannel);
            }

        }

        @Override
        protected NotificationCompat.Builder onExtendBuilder(Context context, NotificationCompat.Builder builder, NotificationArguments arguments) {
            // The SDK defaults are applied first, so the settings below override them.
            NotificationCompat.Builder notificationBuilder = super.onExtendBuilder(context, builder, arguments);
            Log.e("message",""+arguments.getMessage());
            // Suppress notifications whose title or text is too short
            if(!notificationAllowed(arguments.getMessage()))
                return null;
            notificationBuilder.setSmallIcon(R.drawable.ic_notif_icon);
                // Auto-cancel removes the notification when tapped, and public visibility shows
                // its full content on the lock screen.
                notificationBuilder.setAutoCancel(true);
            notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
            notificationBuilder.setColor(mContext.getResources().getColor(R.color.blue_loader_color));
            // Priority only matters below O, where channel importance does not apply.
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
                return notificationBuilder;
        }

        /**
         * With a title, both title and alert counts must exceed their thresholds; without one,
         * only the alert count is checked. If both thresholds were 2, the title "Big news today"
         * (3 words) with the alert "Tune in" (2 words) would be rejected.
         */
        private boolean notificationAllowed(PushMessage pushMessage){
            String title = pushMessage.getTitle();
            String desc = pushMessage.getAlert();
            Log.e("title",""+ title);
            Log.e("desc",""+ desc);
            // A null or empty alert counts as zero words, so it can never pass.
            int countDesc = countWordsUsingSplit(desc);
            if (title != null) {
                int countTitle = countWordsUsingSplit(title);
                if (countTitle > ForceUpdateChecker.notifTitleDefaultCount
                        && countDesc > ForceUpdateChecker.notifContentDefaultCount) {
                    return true;
                }
            } else if (countDesc > ForceUpdateChecker.notifContentDefaultCount) {
                    return true;
            }
            return false;
        }

        /**
         * Counts tokens between runs of whitespace, so leading whitespace adds an empty first
         * token: " a b" counts 3.
         */
        public static int countWordsUsingSplit(String input) {
            if (input == null || input.isEmpty()) {
                return 0;
            }
            String[] words = input.split("\\s+");
            return words.length;
        }

    }



    /**
     * Makes one shared CustomDeepLinkAction the default for the deep link, external URL and
     * landing page entries, so pushes using any of them open the splash screen with their value as
     * data.
     */
    private void setUpDeepLink(){
        CustomDeepLinkAction action = new CustomDeepLinkAction();
        UAirship airship = UAirship.shared();
        ActionRegistry actionRegistry = airship.getActionRegistry();

        // Set the action
        actionRegistry.getEntry("deep_link_action").setDefaultAction(action);
        actionRegistry.getEntry("open_external_url_action").setDefaultAction(action);
        actionRegistry.getEntry("landing_page_action").setDefaultAction(action);
        actionRegistry.getEntry("deep_link_action").setDefaultAction(action);
    }
}
