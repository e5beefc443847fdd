/*
 * Wraps one catalogue playlist for a discover list cell. Artwork goes through UrlHelper, and the
 * episode count and title are read from the playlist on each call.
 */
package sg.valnedor.meradio.viewmodels.podcastDiscover;

import sg.valnedor.meradio.models.podcast.Playlist;
import sg.valnedor.meradio.utils.UrlHelper;

public class PodcastItemViewModel {

    private Playlist playlist;

    public PodcastItemViewModel(Playlist playlist) {
        this.playlist = playlist;
    }

    public String getThumbnailUrl() {
        return UrlHelper.prepareUrl(playlist.getArtwork());
    }

    public String getTotalEpisodes() {
        // Returns the playlist's own count string, unformatted.
        return playlist.getNumberOfEpisode();
    }

    public String getPodcastName() {
        return playlist.getTitle();
    }

    public Playlist getPlaylist() {
        return playlist;
    }
}
