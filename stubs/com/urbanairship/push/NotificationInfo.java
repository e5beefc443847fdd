// Stand-in for the push service's posted-notification info.
package com.urbanairship.push;

/**
 * Unlike the library's class, this stub keeps no notification tag, only the message and the id.
 */
public class NotificationInfo {
    private final PushMessage message;
    private final int notificationId;

    public NotificationInfo(PushMessage message, int notificationId) {
        this.message = message;
        this.notificationId = notificationId;
    }

    public PushMessage getMessage() {
        return message;
    }

    public int getNotificationId() {
        return notificationId;
    }
}
