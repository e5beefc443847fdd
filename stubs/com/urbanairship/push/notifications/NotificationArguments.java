// Stand-in for the push service's notification arguments.
package com.urbanairship.push.notifications;

import com.urbanairship.push.PushMessage;

/**
 * Unlike the library's class, this stub holds only the message, with no notification id or
 * channel.
 */
public class NotificationArguments {
    private final PushMessage message;

    public NotificationArguments(PushMessage message) {
        this.message = message;
    }

    public PushMessage getMessage() {
        return message;
    }
}
