// Stand-in for the push service's notification factory interface.
package com.urbanairship.push.notifications;

import android.app.Notification;
import android.content.Context;

public interface NotificationProvider {
    /** Null means: post nothing for this push. */
    Notification onCreateNotification(Context context, NotificationArguments arguments);
}
