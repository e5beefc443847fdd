/*
 * Pairs a podcast episode with the playlist it belongs to, so one value carries both. Both are set
 * once in the constructor and only read back.
 */
package sg.valnedor.meradio.models;

import sg.valnedor.meradio.models.podcast.Audio;
import sg.valnedor.meradio.models.podcast.Playlist;

/**
 * An episode together with its playlist.
 */
public class PlaylistWithAudioModel {

    private Playlist playlist;
    private Audio audio;

    public PlaylistWithAudioModel(Playlist playlist, Audio audio) {
        this.playlist = playlist;
        this.audio = audio;
    }

    public Playlist getPlaylist() {
        return playlist;
    }

    public Audio getAudio() {
        return audio;
    }
}
