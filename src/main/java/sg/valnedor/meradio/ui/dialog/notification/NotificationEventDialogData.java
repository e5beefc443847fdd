package sg.valnedor.meradio.ui.dialog.notification;

import android.graphics.Bitmap;

/**
 * What the event reminder dialog shows: the event's title and picture and the time left to its start.
 */
public class NotificationEventDialogData {
    private final String title;
    private final Bitmap image;
    private final long remainingTimeMillis;

    public NotificationEventDialogData(String title, Bitmap image, long remainingTimeMillis) {
        this.title = title;
        this.image = image;
        this.remainingTimeMillis = remainingTimeMillis;
    }

    public String getTitle() {
        return title;
    }

    public Bitmap getImage() {
        return image;
    }

    public long getRemainingTimeMillis() {
        return remainingTimeMillis;
    }
}
