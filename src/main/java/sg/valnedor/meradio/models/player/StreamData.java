/*
 * Describes one playable item, a station or an episode. It is built empty and filled with setters,
 * or through the six-argument constructor, which leaves the stream URL, publish date, category,
 * duration and progress at their defaults. Setters check and derive nothing; getIntId is the only
 * computed getter.
 */
package sg.valnedor.meradio.models.player;

import android.net.Uri;

/**
 * What the player plays: a radio station or a podcast episode. A null id means nothing is current.
 */
public class StreamData {

    private String id;
    private String title;
    /**
     * Subtitle: the song or show for radio, the playlist title for a podcast.
     */
    private String description;
    private String imageURL;
    private Uri streamUri;
    /**
     * Remote URL of the stream, for cast.
     */
    private String streamDataUrl;
    /**
     * A caller-set string that this class does not interpret.
     */
    private String type;
    private String publishData;
    private String category;
    /**
     * Seconds.
     */
    private int duration;
    /**
     * Milliseconds.
     */
    private long progress;

    /**
     * Leaves every field null or zero, so getId is null and the item means nothing is current.
     */
    public StreamData() {
    }

    public StreamData(String id, String title, String description, String imageURL, Uri streamUri, String type) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.imageURL = imageURL;
        this.streamUri = streamUri;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The id as a number; -1 when it is missing or not numeric.
     */
    public int getIntId() {
        // Integer.parseInt also throws NumberFormatException for null and for values beyond int
        // range. So "42" gives 42, while null, "abc" and "3000000000" all give -1, the same as a
        // literal "-1".
        try {
            return Integer.parseInt(id);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public Uri getStreamUri() {
        return streamUri;
    }

    public void setStreamUri(Uri streamUri) {
        this.streamUri = streamUri;
    }

    public String getStreamDataUrl() {
        return streamDataUrl;
    }

    public void setStreamDataUrl(String streamDataUrl) {
        this.streamDataUrl = streamDataUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPublishData(String publishData) {
        this.publishData = publishData;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }
}
