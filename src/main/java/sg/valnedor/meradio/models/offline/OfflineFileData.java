/*
 * Wraps an Audio item for offline use. The constructor copies the item's URL and duration once, so
 * a later setUrl changes only this copy and not the Audio. The id getters fall back to -1 when no
 * source is available.
 */
package sg.valnedor.meradio.models.offline;

import sg.valnedor.meradio.models.podcast.Audio;

public class OfflineFileData {

    private Audio audio;

    private String url;

    private int trackSize;

    public OfflineFileData(Audio audio) {
        this.audio = audio;
        url = audio.getUrl();
        // trackSize is filled from the audio's duration, not from any file length.
        trackSize = audio.getDuration();
    }

    public Audio getAudio() {
        return audio;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getTrackSize() {
        return trackSize;
    }

    public int getTrackId() {
        if (audio != null) {
            return audio.getId();
        }
        return -1;
    }

    /**
     * Returns -1 when either the audio or its playlist is absent, so callers must treat -1 as "no
     * playlist".
     */
    public int getPlaylistId() {
        if (audio != null && audio.getPlaylist() != null) {
            return audio.getPlaylist().getId();
        }
        return -1;
    }

}
