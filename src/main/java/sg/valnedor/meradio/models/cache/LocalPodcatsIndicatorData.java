/*
 * Keeps per-podcast indicator state (id, type string, last played date, last played progress and a
 * played flag) as a plain bean with accessors.
 */
package sg.valnedor.meradio.models.cache;

/**
 * This class needed to keep indicator data about podcasts
 */

public class LocalPodcatsIndicatorData {

    private String id;
    private String type;
    private long lastPlayedDate;
    private double lastPlayedProgress;
    /**
     * Package-private, unlike the other fields; its getter is named getIsMarkedAsPlayed while its
     * setter is setMarkedAsPlayed.
     */
    boolean markedAsPlayed;

    /**
     * Leaves both strings null, date and progress at zero and the played flag false.
     */
    public LocalPodcatsIndicatorData() {
    }

    /**
     * Copies all five values as given; no ranges are checked, so any progress or date value is
     * stored.
     */
    public LocalPodcatsIndicatorData(String id, String type, long lastPlayedDate, double lastPlayedProgress, boolean markedAsPlayed) {
        this.id = id;
        this.type = type;
        this.lastPlayedDate = lastPlayedDate;
        this.lastPlayedProgress = lastPlayedProgress;
        this.markedAsPlayed = markedAsPlayed;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getLastPlayedDate() {
        return lastPlayedDate;
    }

    public void setLastPlayedDate(long lastPlayedDate) {
        this.lastPlayedDate = lastPlayedDate;
    }

    public double getLastPlayedProgress() {
        return lastPlayedProgress;
    }

    public void setLastPlayedProgress(double lastPlayedProgress) {
        this.lastPlayedProgress = lastPlayedProgress;
    }

    public boolean getIsMarkedAsPlayed() {
        return markedAsPlayed;
    }

    public void setMarkedAsPlayed(boolean markedAsPlayed) {
        this.markedAsPlayed = markedAsPlayed;
    }

}
