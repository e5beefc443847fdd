// Stand-in for the push service's push manager; deliverPush/openNotification hand it a push as the service would.
package com.urbanairship.push;

import android.app.Notification;
import android.content.Context;
import android.os.Bundle;

import androidx.core.app.NotificationManagerCompat;

import com.urbanairship.UAirship;
import com.urbanairship.actions.Action;
import com.urbanairship.actions.ActionArguments;
import com.urbanairship.actions.ActionRegistry;
import com.urbanairship.actions.ActionValue;
import com.urbanairship.channel.AirshipChannel;
import com.urbanairship.push.notifications.NotificationArguments;
import com.urbanairship.push.notifications.NotificationProvider;

import java.util.Map;

public class PushManager {
    private final Context context;
    private final AirshipChannel channel;
    private NotificationListener notificationListener;
    private NotificationProvider notificationProvider;
    /**
     * This setting is kept only in this field, so each new PushManager starts with notifications
     * off; the library stores it across launches.
     */
    private boolean userNotificationsEnabled;
    private int nextNotificationId = 1000;

    public PushManager(Context context, AirshipChannel channel) {
        this.context = context;
        this.channel = channel;
    }

    public void setNotificationListener(NotificationListener listener) {
        notificationListener = listener;
    }

    public void setUserNotificationsEnabled(boolean enabled) {
        userNotificationsEnabled = enabled;
    }

    public void setNotificationProvider(NotificationProvider provider) {
        notificationProvider = provider;
    }

    public String getChannelId() {
        return channel.getId();
    }

    /** Builds the notification through the provider and posts it; null when nothing was posted. */
    public NotificationInfo deliverPush(PushMessage message) {
        if (!userNotificationsEnabled || notificationProvider == null) {
            return null;
        }
        int id = nextNotificationId++;
        Notification notification = notificationProvider.onCreateNotification(context, new NotificationArguments(message));
        if (notification == null) {
            return null;
        }
        NotificationManagerCompat.from(context).notify(id, notification);
        NotificationInfo info = new NotificationInfo(message, id);
        if (notificationListener != null) {
            notificationListener.onNotificationPosted(info);
        }
        return info;
    }

    /** A tap on the notification: the listener first; unless it handled it, the push's actions run. */
    public void openNotification(NotificationInfo info) {
        NotificationManagerCompat.from(context).cancel(info.getNotificationId());
        if (notificationListener != null && notificationListener.onNotificationOpened(info)) {
            return;
        }
        Bundle metadata = new Bundle();
        metadata.putParcelable("com.urbanairship.PUSH_MESSAGE", info.getMessage());
        ActionRegistry registry = UAirship.shared().getActionRegistry();
        for (Map.Entry<String, ActionValue> entry : info.getMessage().getActions().entrySet()) {
            ActionRegistry.Entry registered = registry.getEntry(entry.getKey());
            Action action = registered == null ? null : registered.getDefaultAction();
            ActionArguments arguments = new ActionArguments(Action.SITUATION_PUSH_OPENED, entry.getValue(), metadata);
            if (action != null && action.acceptsArguments(arguments)) {
                action.perform(arguments);
            }
        }
    }
}
