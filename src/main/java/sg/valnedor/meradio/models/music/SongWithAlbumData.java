/*
 * Pairs one song record with the album record it belongs to, plus an album image URL that is set
 * separately after construction; the accessors only read and replace the three references, with no
 * checks.
 */
package sg.valnedor.meradio.models.music;

import sg.valnedor.meradio.models.player.SongsData;

public class SongWithAlbumData {

    SongsData songData;
    SongsAlbumData albumData;
    String albumImageURL;

    public SongWithAlbumData(SongsData songData, SongsAlbumData albumData) {
        this.songData = songData;
        this.albumData = albumData;
        // Starts as an empty string rather than null, so getAlbumImageURL returns "" until
        // setAlbumImageURL is called.
        albumImageURL = "";
    }

    public SongsData getSongData() {
        return songData;
    }

    public void setSongData(SongsData songData) {
        this.songData = songData;
    }

    public SongsAlbumData getAlbumData() {
        return albumData;
    }

    public void setAlbumData(SongsAlbumData albumData) {
        this.albumData = albumData;
    }

    public String getAlbumImageURL() {
        return albumImageURL;
    }

    public void setAlbumImageURL(String albumImageURL) {
        this.albumImageURL = albumImageURL;
    }
}
