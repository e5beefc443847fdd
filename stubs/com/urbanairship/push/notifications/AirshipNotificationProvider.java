// Stand-in for the push service's default notification factory: title + alert, extendable by subclasses.
package com.urbanairship.push.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.push.PushMessage;

public class AirshipNotificationProvider implements NotificationProvider {
    private static final String DEFAULT_CHANNEL = "com.urbanairship.default";
    private final String channelId;

    public AirshipNotificationProvider(Context context, AirshipConfigOptions configOptions) {
        channelId = configOptions.notificationChannel != null ? configOptions.notificationChannel : DEFAULT_CHANNEL;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && configOptions.notificationChannel == null) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(DEFAULT_CHANNEL, "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    @Override
    public Notification onCreateNotification(Context context, NotificationArguments arguments) {
        PushMessage message = arguments.getMessage();
        // The library's provider posts nothing for a push without alert text and uses the
        // configured icon; this stub always builds a notification, with the app icon.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setContentTitle(message.getTitle())
                .setContentText(message.getAlert())
                .setSmallIcon(context.getApplicationInfo().icon);
        builder = onExtendBuilder(context, builder, arguments);
        return builder == null ? null : builder.build();
    }

    protected NotificationCompat.Builder onExtendBuilder(Context context, NotificationCompat.Builder builder, NotificationArguments arguments) {
        return builder;
    }
}
