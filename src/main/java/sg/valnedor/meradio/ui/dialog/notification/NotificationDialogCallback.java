package sg.valnedor.meradio.ui.dialog.notification;

public interface NotificationDialogCallback {
    void onNotifyClick(String requestCode);

    void onCancelNotificationClick(String channelId, String notifyId);
}
