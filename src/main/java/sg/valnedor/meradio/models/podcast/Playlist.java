/*
 * Gson model of a podcast and its episodes. equals and hashCode look only at the int id, so
 * HashSet, HashMap and List.contains treat two playlists with the same id as one, whatever their
 * title or audio. Setters let callers build or adjust a playlist outside JSON parsing.
 */
package sg.valnedor.meradio.models.podcast;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A podcast. Two playlists are equal when their ids are, so one found in several categories is
 * listed once.
 */
public class Playlist {

    /**
     * Primitive int: a missing "id" key leaves it 0, and all such playlists are then equal to each
     * other.
     */
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("artwork")
    @Expose
    private String artwork;
    @SerializedName("categories")
    @Expose
    private List<String> categories = null;
    @SerializedName("numberOfEpisode")
    @Expose
    private String numberOfEpisode;
    @SerializedName("pushTag")
    @Expose
    private String pushTag;
    @SerializedName("modifiedDate")
    @Expose
    private String modifiedDate;
    @SerializedName("audio")
    @Expose
    private List<Audio> audio = null;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        // Changing the id of a playlist that is already in a HashSet or HashMap changes its hash,
        // and it can then no longer be found there.
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getArtwork() {
        return artwork;
    }

    public void setArtwork(String artwork) {
        this.artwork = artwork;
    }

    public List<String> getCategories() {
        return categories;
    }

    public void setCategories(List<String> categories) {
        this.categories = categories;
    }

    public String getNumberOfEpisode() {
        return numberOfEpisode;
    }

    public String getPushTag() {
        return pushTag;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public List<Audio> getAudio() {
        return audio;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof also turns away null and other types. For example, two playlists with id 7
        // are equal even if only one has its audio list loaded.
        return o instanceof Playlist && ((Playlist) o).id == id;
    }

    @Override
    public int hashCode() {
        // The id itself is the hash, which keeps it consistent with equals.
        return id;
    }
}
