/*
 * Gson model of one podcast episode, filled from the JSON keys named in each @SerializedName.
 * Apart from the owning playlist, no field has a setter, so once parsed an episode can only be
 * read.
 */
package sg.valnedor.meradio.models.podcast;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A podcast episode. Also stored with Gson in the queue and download caches.
 */
public class Audio {

    /**
     * Boxed Integer, so a missing "id" key leaves it null rather than 0.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("updatedTime")
    @Expose
    private String updatedTime;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("link")
    @Expose
    private String link;
    @SerializedName("thumbnail")
    @Expose
    private String thumbnail;
    /**
     * Seconds. Null when the key is absent.
     */
    @SerializedName("duration")
    @Expose
    private Integer duration;
    /**
     * The one playlist this episode belongs to; unlike the other fields it can be replaced after
     * parsing through setPlaylist.
     */
    @SerializedName("playlist")
    @Expose
    private Playlist playlist;
    @SerializedName("playlists")
    @Expose
    private List<Playlist> playlists = null;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public String getUrl() {
        return url;
    }

    public String getLink() {
        return link;
    }

    /**
     * Never null: callers test isEmpty() to fall back to the playlist artwork.
     */
    public String getThumbnail() {
        // A null thumbnail and an empty JSON value both come back as "", so a single isEmpty()
        // test covers both.
        return thumbnail == null ? "" : thumbnail;
    }

    /**
     * Boxed like id: null means no duration was sent, which is not the same as 0 seconds.
     */
    public Integer getDuration() {
        return duration;
    }

    public Playlist getPlaylist() {
        return playlist;
    }

    public void setPlaylist(Playlist playlist) {
        this.playlist = playlist;
    }

    public List<Playlist> getPlaylists() {
        return playlists;
    }
}
