/*
 * One Gson model serves both kinds of entry in its class comment, so any field that one kind does
 * not use stays null. Besides the JSON fields it carries two runtime fields, todayShows and
 * selected, which have no @SerializedName and are set through their setters. getPlaylists and
 * getShows return an empty list instead of null; getContents and getTodayShows return null as it
 * stands.
 */
package sg.valnedor.meradio.models.podcast;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A radio station or a podcast category.
 */
public class ItemData {

    /**
     * Boxed Integer: a missing "id" is null, which getStringId passes on as null.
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
    @SerializedName("link")
    @Expose
    private String link;
    @SerializedName("favicon")
    @Expose
    private String favicon;
    @SerializedName("pushTag")
    @Expose
    private String pushTag;
    @SerializedName("podcastParentId")
    @Expose
    private String podcastParentId;
    /**
     * Boxed, so an absent priority is null rather than 0; code that sorts or compares by priority
     * has to handle null.
     */
    @SerializedName("priority")
    @Expose
    private Integer priority;
    @SerializedName("streamURLHigh")
    @Expose
    private String streamURLHigh;
    @SerializedName("streamURLLow")
    @Expose
    private String streamURLLow;
    @SerializedName("contents")
    @Expose
    private List<Content> contents = null;
    @SerializedName("playlists")
    @Expose
    private List<Playlist> playlists = null;
    @SerializedName("shows")
    @Expose
    private List<Show> shows = null;

    /**
     * Set by the radio data normalizer, not read from the JSON.
     */
    private List<Show> todayShows;
    /**
     * List selection state of the browse screen.
     */
    private Boolean selected;

    public Integer getId() {
        return id;
    }

    public String getStringId() {
        // Turns e.g. 42 into "42" and keeps a null id as null, never the text "null".
        return id == null ? null : String.valueOf(id);
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getLink() {
        return link;
    }

    public String getFavicon() {
        return favicon;
    }

    public String getPushTag() {
        return pushTag;
    }

    public String getPodcastParentId() {
        return podcastParentId;
    }

    public Integer getPriority() {
        return priority;
    }

    public String getStreamURLHigh() {
        return streamURLHigh;
    }

    public String getStreamURLLow() {
        return streamURLLow;
    }

    public List<Content> getContents() {
        return contents;
    }

    /**
     * Never null, like getShows: callers iterate it unchecked.
     */
    public List<Playlist> getPlaylists() {
        // When the field is null, each call returns a fresh empty list, so the loop runs zero
        // times, and anything added to that list is not kept on this object.
        return playlists == null ? new ArrayList<Playlist>() : playlists;
    }

    public List<Show> getShows() {
        return shows == null ? new ArrayList<Show>() : shows;
    }

    public List<Show> getTodayShows() {
        // Unlike getShows, this returns null until setTodayShows has been called.
        return todayShows;
    }

    public void setTodayShows(List<Show> todayShows) {
        this.todayShows = todayShows;
    }

    public Boolean getSelected() {
        // Boolean rather than boolean, so null means never set, which is kept apart from false.
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }
}
