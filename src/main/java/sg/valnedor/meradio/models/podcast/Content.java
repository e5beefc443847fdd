/*
 * Gson model of one feed entry that can also be written to and rebuilt from an Android Parcel.
 * Gson fills the fields from the JSON keys. writeToParcel and the protected Parcel constructor
 * move all eighteen fields in one fixed order, and CREATOR rebuilds an instance from that stream.
 * getImages and getStringId keep callers from having to check for a null list or a null id.
 */
package sg.valnedor.meradio.models.podcast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import sg.valnedor.meradio.models.general.Image;

/**
 * A feed content item. Parcelable because reminders carry it in an alarm Bundle.
 */
public class Content implements Parcelable {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("link")
    @Expose
    private String link;
    @SerializedName("publicationDate")
    @Expose
    private String publicationDate;
    /**
     * For example "MCRadioPhotoGallery", "MCRadioEvent", "MCRadioSocial" or "MCRadioSurvey".
     */
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("appType")
    @Expose
    private String appType;
    @SerializedName("serviceId")
    @Expose
    private String serviceId;
    /**
     * Web view height in px; null when absent.
     */
    @SerializedName("contentHeight")
    @Expose
    private Integer contentHeight;
    @SerializedName("postUrl")
    @Expose
    private String postUrl;
    @SerializedName("pushTag")
    @Expose
    private String pushTag;
    @SerializedName("webLink")
    @Expose
    private String webLink;
    @SerializedName("startDate")
    @Expose
    private String startDate;
    @SerializedName("sponsored")
    @Expose
    private boolean sponsored;
    @SerializedName("sponsorLink")
    @Expose
    private String sponsorLink;
    @SerializedName("pinned")
    @Expose
    private boolean pinned;
    @SerializedName("images")
    @Expose
    private List<Image> images = null;
    @SerializedName("stations")
    @Expose
    private List<StationData> stations = null;

    /**
     * Public no-argument constructor, which Gson can use; every field keeps its default until the
     * JSON or a Parcel sets it.
     */
    public Content() {
    }

    public Integer getId() {
        return id;
    }

    public String getStringId() {
        // The boxed id as text, e.g. 42 becomes "42". A null id stays null and does not become the
        // string "null" that String.valueOf would give for a null object.
        return id == null ? null : String.valueOf(id);
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getLink() {
        return link;
    }

    public String getPublicationDate() {
        return publicationDate;
    }

    public String getType() {
        return type;
    }

    public String getAppType() {
        return appType;
    }

    public String getServiceId() {
        return serviceId;
    }

    public Integer getContentHeight() {
        return contentHeight;
    }

    public String getPostUrl() {
        return postUrl;
    }

    public String getPushTag() {
        return pushTag;
    }

    public String getWebLink() {
        return webLink;
    }

    public String getStartDate() {
        return startDate;
    }

    public boolean isSponsored() {
        return sponsored;
    }

    public String getSponsorLink() {
        return sponsorLink;
    }

    public boolean isPinned() {
        return pinned;
    }

    /**
     * Never null: the image count picks the feed layout.
     */
    public List<Image> getImages() {
        // When the field is null, each call returns a new empty list, so items added to that list
        // are not kept on this object.
        return images == null ? new ArrayList<Image>() : images;
    }

    public List<StationData> getStations() {
        return stations;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    /**
     * Write order must match the read order in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type, so a null Integer id comes back as null, and
        // writeString also keeps null strings as null.
        dest.writeValue(this.id);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.link);
        dest.writeString(this.publicationDate);
        dest.writeString(this.type);
        dest.writeString(this.appType);
        dest.writeString(this.serviceId);
        dest.writeValue(this.contentHeight);
        dest.writeString(this.postUrl);
        dest.writeString(this.pushTag);
        dest.writeString(this.webLink);
        dest.writeString(this.startDate);
        // Each boolean goes out as one byte, 1 or 0, and is read back with != 0.
        dest.writeByte(this.sponsored ? (byte) 1 : (byte) 0);
        dest.writeString(this.sponsorLink);
        dest.writeByte(this.pinned ? (byte) 1 : (byte) 0);
        // writeList writes each element with writeValue, and Image and StationData can be written
        // this way because they are Serializable.
        dest.writeList(this.images);
        dest.writeList(this.stations);
    }

    protected Content(Parcel in) {
        // Each read must mirror the write at the same position; adding or moving a field on only
        // one side shifts every later read.
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.title = in.readString();
        this.description = in.readString();
        this.link = in.readString();
        this.publicationDate = in.readString();
        this.type = in.readString();
        this.appType = in.readString();
        this.serviceId = in.readString();
        this.contentHeight = (Integer) in.readValue(Integer.class.getClassLoader());
        this.postUrl = in.readString();
        this.pushTag = in.readString();
        this.webLink = in.readString();
        this.startDate = in.readString();
        this.sponsored = in.readByte() != 0;
        this.sponsorLink = in.readString();
        this.pinned = in.readByte() != 0;
        // The lists are created empty before readList fills them, so a null images or stations
        // list comes back after unparceling as an empty list, not as null.
        this.images = new ArrayList<>();
        // The class loader lets the Parcel resolve the element classes when they are read back.
        in.readList(this.images, Image.class.getClassLoader());
        this.stations = new ArrayList<>();
        in.readList(this.stations, StationData.class.getClassLoader());
    }

    /**
     * CREATOR is the static field Android looks up to rebuild a Content from a Parcel; newArray
     * gives typed arrays of the size asked for.
     */
    public static final Creator<Content> CREATOR = new Creator<Content>() {
        @Override
        public Content createFromParcel(Parcel source) {
            return new Content(source);
        }

        @Override
        public Content[] newArray(int size) {
            return new Content[size];
        }
    };
}
