/*
 * Gson model of one search hit. It holds a string key, a title, a picture URL, a publication time
 * and a duration text, and each is null when its key is missing.
 */
package sg.valnedor.meradio.models.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One search hit: a podcast or an episode.
 */
public class PodcastSearchResult {

    /**
     * The key is a String, while Audio and Playlist use numeric ids, so matching a hit to them
     * needs a conversion.
     */
    @SerializedName("objectID")
    @Expose
    private String objectID;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * Image URL.
     */
    @SerializedName("picture")
    @Expose
    private String picture;
    /**
     * Epoch seconds.
     */
    @SerializedName("publicationDate")
    @Expose
    private Long publicationDate;
    /**
     * Duration in minutes, as text.
     */
    @SerializedName("durationFormatted")
    @Expose
    private String durationFormatted;

    public String getObjectID() {
        return objectID;
    }

    public String getTitle() {
        return title;
    }

    public String getPicture() {
        return picture;
    }

    /**
     * Boxed Long in seconds: null when no date was sent. Multiply by 1000 for APIs that take
     * milliseconds, e.g. 1000 s becomes 1000000 ms.
     */
    public Long getPublicationDate() {
        return publicationDate;
    }

    public String getDurationFormatted() {
        return durationFormatted;
    }
}
