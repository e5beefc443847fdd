/*
 * Wraps a Playlist for a latest-podcast tile, giving its thumbnail URL, its title with a trailing
 * non-breaking space and angle-bracket mark, the raw title, and its id as a string.
 */
package sg.valnedor.meradio.viewmodels.podcastDiscover;

import sg.valnedor.meradio.models.podcast.Playlist;
import sg.valnedor.meradio.utils.SpecialChars;
import sg.valnedor.meradio.utils.UrlHelper;

public class LatestPodcastViewModel {

    private Playlist playlist;

    public LatestPodcastViewModel(Playlist playlist) {
        this.playlist = playlist;
    }

    public String getThumbnailUrl(){
        String artUrl = playlist.getArtwork();
        // A null or empty artwork value is returned unchanged; only a non-empty value goes through
        // UrlHelper.prepareUrl.
        if (artUrl != null && !artUrl.isEmpty()) artUrl = UrlHelper.prepareUrl(artUrl);
        return artUrl;
    }

    public String getListenersString(){
        // Returns "" for every playlist.
        return "";
    }

    public String getTitleString(){
        return new StringBuilder().append(playlist.getTitle()).append(SpecialChars.nonBrakingWhiteSpace).append(SpecialChars.specialRightAngleBracket).toString();
    }

    public String getRawTitleString(){
        return playlist.getTitle();
    }

    public String getPodcastStringId(){
        return String.valueOf(playlist.getId());
    }

    public Playlist getPlaylist() {
        return playlist;
    }
}
