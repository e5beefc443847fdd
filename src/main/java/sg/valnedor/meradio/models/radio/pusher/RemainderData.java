/*
 * A Parcelable bundle describing a notification about radio content. It holds the station and
 * content names, optional nested Content and Event objects, a numeric content id and type, and a
 * notification type string. writeToParcel and the Parcel constructor must handle all seven fields
 * in the same order, because a Parcel carries values by position. CREATOR is the entry point
 * Android uses to rebuild instances.
 */
package sg.valnedor.meradio.models.radio.pusher;

import android.os.Parcel;
import android.os.Parcelable;

import sg.valnedor.meradio.models.event.Event;
import sg.valnedor.meradio.models.podcast.Content;

public class RemainderData implements Parcelable {
    private String radioStationName;
    private String contentName;
    private Content content;
    private Event event;
    private int contentId;
    private int contentType;
    private String notificationType;

    public String getRadioStationName() {
        return radioStationName;
    }

    public void setRadioStationName(String radioStationName) {
        this.radioStationName = radioStationName;
    }

    public Event getEvent() {
        return event;
    }

    public void setEvent(Event event) {
        this.event = event;
    }

    public String getContentName() {
        return contentName;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.radioStationName);
        dest.writeString(this.contentName);
        // writeParcelable records the nested object's class name before its data, or a null
        // marker, so null content or event is allowed and reads back as null.
        dest.writeParcelable(this.content, flags);
        dest.writeParcelable(this.event, flags);
        dest.writeInt(this.contentId);
        dest.writeInt(this.contentType);
        // notificationType is written last, after the two ints, and the constructor reads it last;
        // a new field must go at the same position in both methods.
        dest.writeString(this.notificationType);
    }

    /**
     * Leaves contentId and contentType at 0 and every reference null; values come from the setters
     * before parcelling.
     */
    public RemainderData() {
    }

    protected RemainderData(Parcel in) {
        this.radioStationName = in.readString();
        this.contentName = in.readString();
        // Reading a nested Parcelable needs a class loader that can find the class named in the
        // parcel, so each nested type's own loader is passed.
        this.content = in.readParcelable(Content.class.getClassLoader());
        this.event = in.readParcelable(Event.class.getClassLoader());
        this.contentId = in.readInt();
        this.contentType = in.readInt();
        this.notificationType = in.readString();
    }

    public static final Creator<RemainderData> CREATOR = new Creator<RemainderData>() {
        public RemainderData createFromParcel(Parcel source) {
            return new RemainderData(source);
        }

        public RemainderData[] newArray(int size) {
            return new RemainderData[size];
        }
    };

    public String getNotificationType() {
        return notificationType;
    }

    public void setNotificationType(String notificationType) {
        this.notificationType = notificationType;
    }
}
