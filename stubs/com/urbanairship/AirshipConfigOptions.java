// Stand-in for the push service's config: only the notification channel (null means the default one).
package com.urbanairship;

public class AirshipConfigOptions {
    public String notificationChannel;
}
