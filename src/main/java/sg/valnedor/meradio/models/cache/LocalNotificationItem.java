/*
 * Describes one local notification target (a content id and type code, an optional Content or
 * Event payload and a notification type string) and moves it between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor handle the same five fields in the same
 * order, and CREATOR hands the Parcel constructor to Android's unparcelling.
 */
package sg.valnedor.meradio.models.cache;

import android.os.Parcel;
import android.os.Parcelable;

import sg.valnedor.meradio.models.event.Event;
import sg.valnedor.meradio.models.podcast.Content;

public class LocalNotificationItem implements Parcelable {

    private int contentId;
    private int contentType;
    private Content content;
    private Event event;
    private String notificationType;

    /**
     * Return the radio and content-block codes; TYPE_EVENT has no matching getter and is read
     * through the constant directly.
     */
    public static int getTypeRadio() {
        return TYPE_RADIO;
    }

    public static int getTypeContentBlock() {
        return TYPE_CONTENT_BLOCK;
    }

    /**
     * Type codes are 0 for radio, 1 for content block and 2 for event; nothing in this class
     * checks contentType against them.
     */
    public static final int TYPE_RADIO = 0;
    public static final int TYPE_CONTENT_BLOCK = 1;
    public static final int TYPE_EVENT = 2;

    public LocalNotificationItem(int contentId, int contentType, Content content, Event event, String notificationType) {
        this.contentId = contentId;
        this.contentType = contentType;
        this.content = content;
        this.event = event;
        this.notificationType = notificationType;
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public Event getEvent() {
        return event;
    }

    public void setEvent(Event event) {
        this.event = event;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in the Parcel constructor exactly, since swapping
        // two lines would shift every later field. Content and Event are written through their own
        // Parcelable code, and a null one is read back as null.
        dest.writeInt(this.contentId);
        dest.writeInt(this.contentType);
        dest.writeParcelable(this.content, flags);
        dest.writeParcelable(this.event, flags);
        dest.writeString(this.notificationType);
    }

    protected LocalNotificationItem(Parcel in) {
        this.contentId = in.readInt();
        this.contentType = in.readInt();
        // Each nested object is read with its own class's loader so that class's CREATOR can be
        // found.
        this.content = in.readParcelable(Content.class.getClassLoader());
        this.event = in.readParcelable(Event.class.getClassLoader());
        this.notificationType = in.readString();
    }

    public static final Parcelable.Creator<LocalNotificationItem> CREATOR = new Parcelable.Creator<LocalNotificationItem>() {
        @Override
        public LocalNotificationItem createFromParcel(Parcel source) {
            return new LocalNotificationItem(source);
        }

        @Override
        public LocalNotificationItem[] newArray(int size) {
            return new LocalNotificationItem[size];
        }
    };

    public String getNotificationType() {
        return notificationType;
    }

    public void setNotificationType(String notificationType) {
        this.notificationType = notificationType;
    }
}
