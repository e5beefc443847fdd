/*
 * Holds a plain record of the last played media: its type code, media id, optional album id and
 * stop time, each readable and writable through bean accessors.
 */
package sg.valnedor.meradio.models.cache;

/**
 * Class needed to keep last played Media ID
 */

public class LastPlayedMedia {

    private int mediaType;
    private String mediaId;
    private String albumId;
    private int stopTime;

    public LastPlayedMedia() {
    }

    /**
     * Leaves stopTime at 0 and albumId null; the three-argument form sets stopTime but still
     * leaves albumId to setAlbumId.
     */
    public LastPlayedMedia(int mediaType, String mediaId) {
        this.mediaType = mediaType;
        this.mediaId = mediaId;
    }

    public LastPlayedMedia(int mediaType, String mediaId, int stopTime) {
        this.mediaType = mediaType;
        this.mediaId = mediaId;
        this.stopTime = stopTime;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public int getStopTime() {
        return stopTime;
    }

    public void setStopTime(int stopTime) {
        this.stopTime = stopTime;
    }
}
