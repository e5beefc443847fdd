/*
 * Wraps one Audio for caching and, on construction, swaps its playlist for a trimmed copy holding
 * only id, title, description, artwork and categories, keeping the playlist's episode count in a
 * separate field.
 */
package sg.valnedor.meradio.models.cache;

import sg.valnedor.meradio.models.podcast.Audio;
import sg.valnedor.meradio.models.podcast.Playlist;

/**
 * This class is needs to cache tracks files
 */

public class CachedTracksData {

    // get Number of episodes from playlist, but then remove playlist data
    String numberOfEpisodes;
    // cached media
    private Audio audio;

    /**
     * Audio must be non-null here: its playlist is read and then replaced on that same object, so
     * the caller's Audio is changed too.
     */
    public CachedTracksData(Audio audio) {
        this.audio = audio;
        this.audio.setPlaylist(preparePlaylistForCache(audio.getPlaylist()));
    }

    public int getTrackId() {
        return audio == null ? -1 : audio.getId();
    }

    public String getNumberOfEpisodes() {
        return numberOfEpisodes;
    }

    public Audio getAudio() {
        return audio;
    }

    private Playlist preparePlaylistForCache(Playlist playlist) {
        Playlist cachedPlaylist = new Playlist();
        if (playlist != null) {
            cachedPlaylist.setId(playlist.getId());
            cachedPlaylist.setTitle(playlist.getTitle());
            cachedPlaylist.setDescription(playlist.getDescription());
            cachedPlaylist.setArtwork(playlist.getArtwork());
            cachedPlaylist.setCategories(playlist.getCategories());
            // Set only when a playlist exists; otherwise the count stays null while an empty
            // Playlist is still attached to the audio.
            numberOfEpisodes = playlist.getNumberOfEpisode();
        }
        return cachedPlaylist;
    }
}
