/*
 * Represents one event that Gson builds from JSON, with each field named by its @SerializedName
 * key. The event can also be written to and rebuilt from a Parcel. Only getters are public, so
 * values are read-only after parsing or unparcelling. writeToParcel and the Parcel constructor
 * handle the same nineteen fields in the same order, id first and images last, and CREATOR calls
 * that constructor.
 */
package sg.valnedor.meradio.models.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import sg.valnedor.meradio.models.general.Image;

/**
 * An event. Parcelable because reminders carry it in an alarm Bundle.
 */
public class Event implements Parcelable {

    @SerializedName("id")
    @Expose
    private int id;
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
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * Badge text such as "Pre-sale", "Sold out", "Free", "Full" or "Discount".
     */
    @SerializedName("eventStatus")
    @Expose
    private String eventStatus;
    /**
     * Zoned, such as "2021-02-18T07:30:00+0800", or date only "yyyy-MM-dd".
     */
    @SerializedName("startDate")
    @Expose
    private String startDate;
    /**
     * Kept as the raw string, like startDate; no date parsing happens in this class.
     */
    @SerializedName("endDate")
    @Expose
    private String endDate;
    @SerializedName("buttonText")
    @Expose
    private String buttonText;
    /**
     * One string, not a list; it is stored and carried whole.
     */
    @SerializedName("eventCategories")
    @Expose
    private String eventCategories;
    @SerializedName("eventLocation")
    @Expose
    private String eventLocation;
    @SerializedName("eventAddress")
    @Expose
    private String eventAddress;
    /**
     * "lat,lng".
     */
    @SerializedName("latlng")
    @Expose
    private String latlng;
    /**
     * Prices arrive as strings, with the currency apart in eventCurrency; nothing here turns them
     * into numbers.
     */
    @SerializedName("priceFrom")
    @Expose
    private String priceFrom;
    @SerializedName("priceTo")
    @Expose
    private String priceTo;
    @SerializedName("eventCurrency")
    @Expose
    private String eventCurrency;
    /**
     * Ticket URL.
     */
    @SerializedName("webLink")
    @Expose
    private String webLink;
    @SerializedName("images")
    @Expose
    private List<Image> images = null;

    /**
     * Gson calls this no-argument constructor and then sets the fields directly.
     */
    public Event() {
    }

    public int getId() {
        return id;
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

    public String getEventStatus() {
        return eventStatus;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getEventCategories() {
        return eventCategories;
    }

    public String getEventLocation() {
        return eventLocation;
    }

    public String getEventAddress() {
        return eventAddress;
    }

    public String getLatlng() {
        return latlng;
    }

    public String getPriceFrom() {
        return priceFrom;
    }

    public String getPriceTo() {
        return priceTo;
    }

    public String getEventCurrency() {
        return eventCurrency;
    }

    public String getWebLink() {
        return webLink;
    }

    public List<Image> getImages() {
        return images;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Write order must match the read order in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings may be null; writeString and readString carry null through as null.
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.link);
        dest.writeString(this.publicationDate);
        dest.writeString(this.type);
        dest.writeString(this.eventStatus);
        dest.writeString(this.startDate);
        dest.writeString(this.endDate);
        dest.writeString(this.buttonText);
        dest.writeString(this.eventCategories);
        dest.writeString(this.eventLocation);
        dest.writeString(this.eventAddress);
        dest.writeString(this.latlng);
        dest.writeString(this.priceFrom);
        dest.writeString(this.priceTo);
        dest.writeString(this.eventCurrency);
        dest.writeString(this.webLink);
        // writeList writes each element through writeValue, which accepts the Serializable Image
        // entries.
        dest.writeList(this.images);
    }

    /**
     * Must start at the position where writeToParcel began writing, or every later field is
     * misread.
     */
    protected Event(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.description = in.readString();
        this.link = in.readString();
        this.publicationDate = in.readString();
        this.type = in.readString();
        this.eventStatus = in.readString();
        this.startDate = in.readString();
        this.endDate = in.readString();
        this.buttonText = in.readString();
        this.eventCategories = in.readString();
        this.eventLocation = in.readString();
        this.eventAddress = in.readString();
        this.latlng = in.readString();
        this.priceFrom = in.readString();
        this.priceTo = in.readString();
        this.eventCurrency = in.readString();
        this.webLink = in.readString();
        this.images = new ArrayList<>();
        // Image's class loader lets readList rebuild the Serializable Image entries.
        in.readList(this.images, Image.class.getClassLoader());
    }

    /**
     * Parcelable requires this field; it rebuilds an Event from a Parcel and makes typed arrays
     * for Bundles.
     */
    public static final Creator<Event> CREATOR = new Creator<Event>() {
        @Override
        public Event createFromParcel(Parcel source) {
            return new Event(source);
        }

        @Override
        public Event[] newArray(int size) {
            // Returns an array of the given size filled with nulls.
            return new Event[size];
        }
    };
}
