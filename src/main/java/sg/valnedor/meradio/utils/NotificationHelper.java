/*
 * Posts one high-priority, auto-cancelling notification that opens the given intent when tapped.
 * On Android O and later the channel is created on every call before posting, because a
 * notification posted to a missing channel is not shown.
 */
package sg.valnedor.meradio.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import sg.valnedor.meradio.R;

public class NotificationHelper {

    private static final String CHANNEL_ID = "sg.valnedor.meradio.player";
    private static final String CHANNEL_NAME = "MeRadio notification";

    /**
     * One fixed ID for every call, so a new notification replaces the one already shown instead of
     * stacking.
     */
    private static final int NOTIFICATION_ID = 1007;

    public static void showNotification(Context context, String title,
                                              String body, Intent intent) {

        final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Without a NotificationManager the call does nothing.
        if (notificationManager != null) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createNotificationChannel(notificationManager);
            }

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context,
                    CHANNEL_ID);

            final int intentFlags = PendingIntent.FLAG_UPDATE_CURRENT;

            // The fixed request code plus FLAG_UPDATE_CURRENT reuse the existing PendingIntent,
            // with its extras replaced by the newest intent's.
            final PendingIntent pendingIntent = PendingIntent.getActivity(context,
                    NOTIFICATION_ID, intent, intentFlags);

            // Channel importance governs O and later; PRIORITY_MAX is what older versions use.
            // BigTextStyle lets the full body show when the notification is expanded.
            notificationBuilder
                    .setSmallIcon(R.drawable.ic_notif_icon)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setContentIntent(pendingIntent)
                    .setContentTitle(title)
                    .setAutoCancel(true)
                    .setContentText(body)
                    .setStyle(new NotificationCompat.
                            BigTextStyle().bigText(body))
                    .setPriority(NotificationCompat.PRIORITY_MAX);

            int icon_background = context.getResources().getColor(R.color.blue_loader_color);
            notificationBuilder.setColor(icon_background);

            notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
        }
    }

    private static void createNotificationChannel(@NonNull NotificationManager notificationManager) {
        final NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
        channel.setDescription(CHANNEL_NAME);
        notificationManager.createNotificationChannel(channel);
    }
}
