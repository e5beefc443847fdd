/*
 * A plain holder for a cue event: timing values are long, and identifiers and labels are Strings.
 * It has no annotations, parsing or validation, so whatever fills it sets each field directly.
 * Parameters carries the same cue start and duration as Strings, so values moving between the two
 * types must be converted. The accessors only get and set.
 */
package sg.valnedor.meradio.models.radio.pusher;

public class SbmData {
    /**
     * The three long fields default to 0 until set, so a stored 0 cannot be told apart from a
     * value that was never provided.
     */
    private long timestamp;
    private long cueTimeStart;
    private long cueTimeDuration;
    private String programId;
    /**
     * cueType is free text; nothing here limits it to a fixed set of values.
     */
    private String cueType;
    private String cueTitle;
    private String trackArtistName;
    private String cueId;
    /**
     * adType and adId stay null unless set, so check them before use when a cue is not an ad.
     */
    private String adType;
    private String adId;

    public long getCueTimeStart() {
        return cueTimeStart;
    }

    public void setCueTimeStart(long cueTimeStart) {
        this.cueTimeStart = cueTimeStart;
    }

    public String getProgramId() {
        return programId;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getCueType() {
        return cueType;
    }

    public void setCueType(String cueType) {
        this.cueType = cueType;
    }

    public String getCueTitle() {
        return cueTitle;
    }

    public void setCueTitle(String cueTitle) {
        this.cueTitle = cueTitle;
    }

    public String getTrackArtistName() {
        return trackArtistName;
    }

    public void setTrackArtistName(String trackArtistName) {
        this.trackArtistName = trackArtistName;
    }

    public String getCueId() {
        return cueId;
    }

    public void setCueId(String cueId) {
        this.cueId = cueId;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public long getCueTimeDuration() {
        return cueTimeDuration;
    }

    public void setCueTimeDuration(long cueTimeDuration) {
        this.cueTimeDuration = cueTimeDuration;
    }
}
