/*
 * Shows a reminder notification when a scheduled local-notification broadcast arrives. It unpacks
 * a RemainderData parcelable from a nested Bundle, drops that reminder's entry from the cached
 * list, builds an intent for SplashActivity with optional deep-link data, and posts a notification
 * only if the message has more words than ForceUpdateChecker.notifContentDefaultCount. The message
 * text comes from getNotificationMessage, which picks a show or event template from the content
 * type and whichever start date is available.
 */
package sg.valnedor.meradio.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.activities.SplashActivity;
import sg.valnedor.meradio.models.cache.LocalNotificationItem;
import sg.valnedor.meradio.models.cache.LocalNotificationsData;
import sg.valnedor.meradio.models.radio.pusher.RemainderData;
import sg.valnedor.meradio.utils.CacheHelper;
import sg.valnedor.meradio.utils.DateHelper;
import sg.valnedor.meradio.utils.ForceUpdateChecker;
import sg.valnedor.meradio.utils.NotificationHelper;

public class LocalNotificationsReceiver extends BroadcastReceiver {

    /**
     * Used both as the intent extra key for the Bundle and as the key of the parcelable inside
     * that Bundle.
     */
    public static final String NOTIFICATION_DATA = "notification_receiver_data";
    @Override
    public void onReceive(Context context, Intent intent) {

        Bundle bundleData = intent.getBundleExtra(NOTIFICATION_DATA);
        if(bundleData != null) {
            RemainderData remainderData = bundleData.getParcelable(NOTIFICATION_DATA);
            if(remainderData != null) {
                // Removed from the cache before the word-count check, so the entry disappears even
                // when no notification ends up shown.
                removeNotificationIdFromCache(context, remainderData.getContentId());

                Intent applicationIntent = new Intent(context, SplashActivity.class);

                // Content type 0 adds a deep link to the station and an event its own link; other
                // types only open SplashActivity.
                if (remainderData.getContentType() == 0) {
                    applicationIntent.setData(Uri.parse(String.format("https://notify.example://deeplink/radio/station?id=%s", remainderData.getRadioStationName())));
                } else if (remainderData.getEvent() != null) {
                    applicationIntent.setData(Uri.parse(remainderData.getEvent().getLink()));
                }
                // If SplashActivity is already in the task, the activities above it are cleared so
                // it comes to the front instead of stacking a new copy.
                applicationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                // The comparison below is strict: a five-word message is shown with a threshold of
                // 4 but dropped with a threshold of 5.
                int messageCount = countWordsUsingSplit(getNotificationMessage(context, remainderData));

                if (messageCount > ForceUpdateChecker.notifContentDefaultCount) {
                    NotificationHelper.showNotification(context, context.getString(R.string.app_name),
                            getNotificationMessage(context, remainderData), applicationIntent);
                }
            }
        }
    }

    /**
     * Splits on runs of whitespace, so "Listen  now" gives 2; a leading space adds an empty first
     * token, making " Listen now" count 3, while null or empty text gives 0.
     */
    public static int countWordsUsingSplit(String text) {
        if (text == null || text.isEmpty()) {
            return 0;
        }
        return text.split("\\s+").length; // separate string around whitespace
    }


    /**
     * Content type 0 always uses the show template with the content name. Otherwise, if content or
     * event exists, the start date comes from content first and from event only when content is
     * null, and is parsed to millis and formatted for the event template; with neither present it
     * falls back to the show template.
     */
    private String getNotificationMessage(Context context, RemainderData remainderData) {
        if(remainderData.getContentType() == 0) {
            return String.format(context.getString(R.string.local_notification_data_show_remainder), remainderData.getContentName());
        } else if(remainderData.getContent() != null || remainderData.getEvent() != null) {
            String eventStartTime = DateHelper.prepareFormattedEventTime(DateHelper.parseDateWithTimeZoneToMillis(remainderData.getContent() != null ? remainderData.getContent().getStartDate() : remainderData.getEvent().getStartDate()));
            return String.format(context.getString(R.string.local_notification_data_event_remainder), remainderData.getContentName(), eventStartTime);
        } else {
            return String.format(context.getString(R.string.local_notification_data_show_remainder), remainderData.getContentName());
        }
    }

    private void removeNotificationIdFromCache(Context context, int contentId) {
        CacheHelper cacheHelper = new CacheHelper(context);
        LocalNotificationsData data = cacheHelper.getLocalNotificationsData();
        // Only the first entry with a matching content id is removed; the loop breaks right after
        // remove() so iteration does not go on over the changed list, and the cache is rewritten
        // only when something matched.
        for(LocalNotificationItem item:data.getRemainderId()) {
            if(contentId == item.getContentId()) {
                data.getRemainderId().remove(item);
                cacheHelper.setLocalRemainderIds(data);
                break;
            }
        }
    }
}
