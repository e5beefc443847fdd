/*
 * Keeps a cached list of reminder entries in step with exact alarms that fire
 * LocalNotificationsReceiver, and reports each change as a content id. Adding a reminder needs an
 * MCMobileSSO token, or the login screen opens instead; with a token and a future time, it
 * schedules the alarm, stores an entry and emits. Every cache change re-reads the data from
 * CacheHelper, edits its list and writes it back. The alarm for a content id is keyed by that id
 * alone, so one content holds at most one alarm while it may hold several cached entries of
 * different notification types.
 */
package sg.valnedor.meradio.managers.notifications;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.valnedor.mobilesso.MCMobileSSO;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import sg.valnedor.meradio.activities.LoginActivity;
import sg.valnedor.meradio.models.cache.LocalNotificationItem;
import sg.valnedor.meradio.models.cache.LocalNotificationsData;
import sg.valnedor.meradio.models.radio.pusher.RemainderData;
import sg.valnedor.meradio.receivers.LocalNotificationsReceiver;
import sg.valnedor.meradio.utils.CacheHelper;
import sg.valnedor.meradio.utils.DateHelper;

public class LocalNotificationManager {

    private Context context;
    private CacheHelper cacheHelper;
    /**
     * Emits a content id after every add or remove so observers can refresh that item's reminder
     * state.
     */
    private PublishSubject<Integer> itemStateChangePublisher = PublishSubject.create();

    public LocalNotificationManager(Context context, CacheHelper cacheHelper) {
        this.context = context;
        this.cacheHelper = cacheHelper;
    }


    public PublishSubject<Integer> getItemStateChangePublisher() {
        return itemStateChangePublisher;
    }

    /**
     * True when a cached entry has this content id and a non-null type equal to notificationType,
     * ignoring case; entries with a null type never match.
     */
    public boolean isNotificationSet(int contentId, String notificationType) {
        LocalNotificationsData notificationsData = cacheHelper.getLocalNotificationsData();
        List<LocalNotificationItem> remainderId = notificationsData.getRemainderId();
        for (LocalNotificationItem item : remainderId) {
            if (contentId == item.getContentId() && item.getNotificationType() != null) {

                String localType = item.getNotificationType();
                if (localType.equalsIgnoreCase(notificationType))
                    return true;
            }
        }
        return false;
    }

    /**
     * Matches on content id alone, whatever the type, which is what tells the type-aware removal
     * whether the shared alarm is still needed.
     */
    public boolean isNotificationSet(int contentId) {
        LocalNotificationsData notificationsData = cacheHelper.getLocalNotificationsData();
        List<LocalNotificationItem> remainderId = notificationsData.getRemainderId();
        for (LocalNotificationItem item : remainderId) {
            if (contentId == item.getContentId()) {
                return true;
            }
        }
        return false;
    }

    public void addLocalNotification(RemainderData item, long timeStamp) {
        // Without a token nothing is scheduled or stored, and the user is sent to log in.
        if (MCMobileSSO.getInstance().get_token() != null) {
            // getTimeInMillis gives epoch milliseconds, so this is the current instant and a
            // timeStamp at or before it is silently ignored.
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Singapore"));
            long currentTime = calendar.getTimeInMillis();
            if (timeStamp > currentTime) {
                long notificationTime =
                        DateHelper.prepareNotificationRemainderTime(item.getContentType(), timeStamp);
                // Scheduling again for a content id that already has an alarm replaces it, since
                // the PendingIntent is keyed by that id.
                scheduleNotification(item, notificationTime);
                addNotificationIdToCache(new LocalNotificationItem(item.getContentId(),
                        item.getContentType(), item.getContent(), item.getEvent(),
                    item.getNotificationType()));
                itemStateChangePublisher.onNext(item.getContentId());
            }
        } else {
            startLoginActivity();
        }
    }

    /**
     * Same flow as the two-argument form, but the entry goes through
     * addNotificationIdToCacheFromLogin, which may skip it; the alarm is scheduled and the id
     * emitted either way.
     */
    public void addLocalNotification(RemainderData item, long timeStamp, String type) {
        if (MCMobileSSO.getInstance().get_token() != null) {
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Singapore"));
            long currentTime = calendar.getTimeInMillis();
            if (timeStamp > currentTime) {
                long notificationTime =
                        DateHelper.prepareNotificationRemainderTime(item.getContentType(), timeStamp);
                scheduleNotification(item, notificationTime);
                addNotificationIdToCacheFromLogin(new LocalNotificationItem(item.getContentId(),
                    item.getContentType(), item.getContent(), item.getEvent(),
                        item.getNotificationType()));
                itemStateChangePublisher.onNext(item.getContentId());
            }
        } else {
            startLoginActivity();
        }
    }

    /**
     * Cancels the alarm and drops every cached entry of the content, whatever its type.
     */
    public void removeLocalNotification(int contentId) {
        cancelNotification(contentId);
        removeNotificationIdFromCache(contentId);
        itemStateChangePublisher.onNext(contentId);
    }

    /**
     * Drops only the entries matched by the two type strings, then cancels the shared alarm only
     * if no entry of the content is left; both strings must be non-null, since equalsIgnoreCase is
     * called on them.
     */
    public void removeLocalNotification(int contentId,String remindMeType,String notificationType) {
        removeNotificationIdFromCache(contentId,remindMeType,notificationType);
        if (!isNotificationSet(contentId))
            cancelNotification(contentId);
        itemStateChangePublisher.onNext(contentId);
    }


    private void startLoginActivity() {
        if (context != null) {
            Intent loginIntent = new Intent(context, LoginActivity.class);
            // The Intent flag is needed because the context need not be an Activity.
            loginIntent.putExtra("login_type",1);
            loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(loginIntent);
        }
    }


    private void cancelNotification(int contentId) {
        try {
            Intent intent = new Intent(context, LocalNotificationsReceiver.class);
            // The PendingIntent equals the scheduled one when the request code and receiver
            // component match, since extras play no part in that match, so this finds the alarm
            // set in scheduleNotification.
            PendingIntent alarmIntent =
                    PendingIntent.getBroadcast(context, contentId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            if (alarmManager != null)
                alarmManager.cancel(alarmIntent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void scheduleNotification(RemainderData item, long notificationTime) {
        Intent intent = new Intent(context, LocalNotificationsReceiver.class);
        Bundle bundle = new Bundle();
        // The parcel is wrapped in a Bundle that is then put under the same key, so the receiver
        // must read the Bundle first.
        bundle.putParcelable("notification_receiver_data", item);
        intent.putExtra("notification_receiver_data", bundle);
        PendingIntent pendingIntent =
                PendingIntent.getBroadcast(context, item.getContentId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // On API 23 and above the alarm may fire while the device idles.
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, notificationTime, pendingIntent);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // On API 21 and 22 the alarm is set as an alarm clock, whose show intent opens the
                // app's launcher activity.
                Intent alarmIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                PendingIntent showIntent =
                        PendingIntent.getActivity(context, item.getContentId(), alarmIntent, 0);
                AlarmManager.AlarmClockInfo alarmClockInfo = new AlarmManager.AlarmClockInfo(notificationTime, showIntent);
                alarmManager.setAlarmClock(alarmClockInfo, pendingIntent);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, notificationTime, pendingIntent);
            } else {
                // Below API 19 set is used, and the platform may deliver it later than the given
                // time.
                alarmManager.set(AlarmManager.RTC_WAKEUP, notificationTime, pendingIntent);
            }
        }

    }

    private void removeNotificationIdFromCache(int contentId) {
        LocalNotificationsData notificationsData = cacheHelper.getLocalNotificationsData();
        List<LocalNotificationItem> remainderId = notificationsData.getRemainderId();
        List<LocalNotificationItem> localNotificationItems = new ArrayList<>();
        for (LocalNotificationItem item : remainderId) {
            if (contentId == item.getContentId()) {
                localNotificationItems.add(item);
            }
        }
        // Matches are gathered first and removed afterwards, since removing inside the for-each
        // loop would break its iterator.
        remainderId.removeAll(localNotificationItems);
        cacheHelper.setLocalRemainderIds(notificationsData);
    }


    private void removeNotificationIdFromCache(int contentId, String remindMeType, String notificationType) {
        LocalNotificationsData notificationsData = cacheHelper.getLocalNotificationsData();
        List<LocalNotificationItem> remainderId = notificationsData.getRemainderId();
        List<LocalNotificationItem> localNotificationItems = new ArrayList<>();
        for (LocalNotificationItem item : remainderId) {
                // Either every reminder of the content goes, or only those of the given type
                if(remindMeType.equalsIgnoreCase("null") || (notificationType.equalsIgnoreCase("3")?false:remindMeType.equalsIgnoreCase("2"))) {
                    if (contentId == item.getContentId())
                        localNotificationItems.add(item);
                }else{
                    // Entries with a null type are never removed by this branch.
                    if(item.getNotificationType()!= null && contentId == item.getContentId()
                            && item.getNotificationType().equalsIgnoreCase(remindMeType)){
                        localNotificationItems.add(item);
                    }
                }
        }
        remainderId.removeAll(localNotificationItems);
        cacheHelper.setLocalRemainderIds(notificationsData);
    }

    private void addNotificationIdToCache(LocalNotificationItem id) {
        LocalNotificationsData notificationsData = cacheHelper.getLocalNotificationsData();
        // Appends with no duplicate check, so adding the same content twice leaves two entries.
        notificationsData.getRemainderId().add(id);
        cacheHelper.setLocalRemainderIds(notificationsData);
    }

    private void addNotificationIdToCacheFromLogin(LocalNotificationItem id) {
        LocalNotificationsData notificationsData = cacheHelper.getLocalNotificationsData();
        List<LocalNotificationItem> remainderId = notificationsData.getRemainderId();
        boolean isSet = false;
        // Example: if content 7 already has an entry of type "2", a new entry for 7 is not stored;
        // if either type is null, the entry is added.
        for (LocalNotificationItem item : remainderId) {
            if (item.getNotificationType() != null && id.getNotificationType() != null) {
                if(id.getContentId() == item.getContentId() &&
                        item.getNotificationType().equalsIgnoreCase("2")){
                    isSet =true;
                }
            }
        }
        if(!isSet){
            remainderId.add(id);
            // The cache is written only when the entry was added.
            cacheHelper.setLocalRemainderIds(notificationsData);
        }
    }

    /**
     * Removes each cached entry's content through the full removal path, so alarms are cancelled
     * and an id is emitted per entry.
     */
    public void clearAllNotifications() {
        LocalNotificationsData notificationsData = cacheHelper.getLocalNotificationsData();
        List<LocalNotificationItem> remainderId = notificationsData.getRemainderId();
        for (LocalNotificationItem item : remainderId) {
            removeLocalNotification(item.getContentId());
        }
    }

    public List<LocalNotificationItem> getAllNotificationByType(int[] contentType) {
        LocalNotificationsData notificationsData = cacheHelper.getLocalNotificationsData();
        List<LocalNotificationItem> remainderId = notificationsData.getRemainderId();
        List<LocalNotificationItem> localNotificationItems = new ArrayList<>();
        for (LocalNotificationItem item : remainderId) {
            for (int type : contentType) {
                // The break adds an item once even when contentType repeats a value; an empty
                // array gives an empty list.
                if (type == item.getContentType()) {
                    localNotificationItems.add(item);
                    break;
                }
            }
        }
        return localNotificationItems;
    }
}
