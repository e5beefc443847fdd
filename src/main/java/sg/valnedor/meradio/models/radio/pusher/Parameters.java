/*
 * Gson binds the snake_case JSON keys to camelCase fields for a cue: its start, duration, title,
 * program id and track artist. Every value, including the start time and duration, is held as a
 * String, so numeric use requires parsing by the caller. The Expose annotations only take effect
 * when the Gson instance is built to require them.
 */
package sg.valnedor.meradio.models.radio.pusher;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Parameters {

    /**
     * Arrives as text; no unit, format or range is checked here. SbmData holds the same cue start
     * and duration as long, so moving values there needs an explicit conversion.
     */
    @SerializedName("cue_time_duration")
    @Expose
    private String cueTimeDuration;
    @SerializedName("cue_time_start")
    @Expose
    private String cueTimeStart;
    @SerializedName("cue_title")
    @Expose
    private String cueTitle;
    /**
     * Kept as a String, so program ids compare by text; "07" and "7" are different values.
     */
    @SerializedName("program_id")
    @Expose
    private String programId;
    @SerializedName("track_artist_name")
    @Expose
    private String trackArtistName;

    /**
     * @return The cueTimeDuration
     */
    public String getCueTimeDuration() {
        return cueTimeDuration;
    }

    /**
     * @param cueTimeDuration The cue_time_duration
     */
    public void setCueTimeDuration(String cueTimeDuration) {
        this.cueTimeDuration = cueTimeDuration;
    }

    /**
     * @return The cueTimeStart
     */
    public String getCueTimeStart() {
        return cueTimeStart;
    }

    /**
     * @param cueTimeStart The cue_time_start
     */
    public void setCueTimeStart(String cueTimeStart) {
        this.cueTimeStart = cueTimeStart;
    }

    /**
     * @return The cueTitle
     */
    public String getCueTitle() {
        return cueTitle;
    }

    /**
     * @param cueTitle The cue_title
     */
    public void setCueTitle(String cueTitle) {
        this.cueTitle = cueTitle;
    }

    /**
     * @return The programId
     */
    public String getProgramId() {
        return programId;
    }

    /**
     * @param programId The program_id
     */
    public void setProgramId(String programId) {
        this.programId = programId;
    }

    /**
     * @return The trackArtistName
     */
    public String getTrackArtistName() {
        return trackArtistName;
    }

    /**
     * @param trackArtistName The track_artist_name
     */
    public void setTrackArtistName(String trackArtistName) {
        this.trackArtistName = trackArtistName;
    }

}
