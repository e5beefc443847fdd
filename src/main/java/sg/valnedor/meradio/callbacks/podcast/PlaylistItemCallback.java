package sg.valnedor.meradio.callbacks.podcast;

import sg.valnedor.meradio.models.podcast.Playlist;

public interface PlaylistItemCallback {
    void onPlaylistItemClick(Playlist playlist);

    /**
     * count is the number of items left after the removal.
     */
    void onItemRemoved(String pushTag, int count);
}
