package sg.valnedor.meradio.models.player;

/**
 * One song of a station's now-playing list.
 */
public class SongsData {

    private String name;
    private String artist;
    /**
     * Epoch millis; -1 when unknown.
     */
    private long startTime;
    /**
     * Mount name of the station stream.
     */
    private String mount;

    public SongsData(String name, String artist, long startTime, String mount) {
        this.name = name;
        this.artist = artist;
        this.startTime = startTime;
        this.mount = mount;
    }

    public String getName() {
        return name;
    }

    public String getArtist() {
        return artist;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getMount() {
        return mount;
    }
}
