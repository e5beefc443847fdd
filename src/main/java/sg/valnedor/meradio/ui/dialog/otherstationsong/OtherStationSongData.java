package sg.valnedor.meradio.ui.dialog.otherstationsong;

import java.util.List;

import sg.valnedor.meradio.models.music.SongWithAlbumData;

/**
 * The songs the other stations play now, one per station.
 */
public class OtherStationSongData {
    private List<SongWithAlbumData> availableSongs;

    public OtherStationSongData(List<SongWithAlbumData> availableSongs) {
        this.availableSongs = availableSongs;
    }

    public List<SongWithAlbumData> getAvailableSongs() {
        return availableSongs;
    }
}
