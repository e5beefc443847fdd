/*
 * Holds what the player is currently showing for a radio station: the station id, logo, song
 * title, podcast show details and stream URL. The four-argument constructor fills everything
 * except the stream URL, which stays null until setStreamUrl is called. The empty constructor
 * leaves every field null, and the accessors store and return references with no checks.
 */
package sg.valnedor.meradio.models.player;

import sg.valnedor.meradio.models.podcast.Show;

public class CurrentPlayingData {
    private String radioId;

    private String radioStationLogo;

    private String songTitle;

    private sg.valnedor.meradio.models.podcast.Show showData;

    private String streamUrl;

    public CurrentPlayingData() {
    }

    public CurrentPlayingData(String radioId, String radioStationLogo, String songTitle, Show showData) {
        this.radioId = radioId;
        this.radioStationLogo = radioStationLogo;
        this.songTitle = songTitle;
        this.showData = showData;
    }

    public String getRadioId() {
        return radioId;
    }

    public void setRadioId(String radioId) {
        this.radioId = radioId;
    }

    public void setRadioStationLogo(String radioStationLogo) {
        this.radioStationLogo = radioStationLogo;
    }

    public String getRadioStationLogo() {
        return radioStationLogo;
    }

    /**
     * Writes the same radioStationLogo field as setRadioStationLogo, so whichever of the two is
     * called last decides the value that getRadioStationLogo returns.
     */
    public void setRadioStationUrlLogo(String radioStationLogo) {
        this.radioStationLogo = radioStationLogo;
    }

    public String getSongTitle() {
        return songTitle;
    }

    public void setSongTitle(String songTitle) {
        this.songTitle = songTitle;
    }

    public sg.valnedor.meradio.models.podcast.Show getShowData() {
        return showData;
    }

    public void setShowData(sg.valnedor.meradio.models.podcast.Show showData) {
        this.showData = showData;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }
}
