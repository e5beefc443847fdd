/*
 * Presents one podcast episode in the feed using the PlaylistWithAudioModel it is given. The
 * episode supplies the title, update time and thumbnail. The playlist supplies the station title
 * and the fallback artwork.
 */
package sg.valnedor.meradio.viewmodels.feed.podcast;

import sg.valnedor.meradio.models.PlaylistWithAudioModel;
import sg.valnedor.meradio.models.podcast.Audio;
import sg.valnedor.meradio.models.podcast.Playlist;
import sg.valnedor.meradio.utils.DateHelper;
import sg.valnedor.meradio.utils.UrlHelper;

/**
 * View model for a podcast section item in Feed screen
 */
public class FeedPodcastSectionItemViewModel {

    private Audio episode;
    private Playlist playlist;
    private PlaylistWithAudioModel audioData;

    public FeedPodcastSectionItemViewModel(PlaylistWithAudioModel audioData) {
        this.audioData = audioData;
        // The playlist and audio references are read once here, and every getter below uses these
        // copies of the references.
        this.playlist = audioData.getPlaylist();
        this.episode = audioData.getAudio();
    }

    public String getTitle() {
        return episode.getTitle();
    }

    public String getStation() {
        return playlist.getTitle();
    }

    public String getDateTimeString() {
        return DateHelper.prepareFormattedTrackTime(episode.getUpdatedTime());
    }

    public String getThumbnailUrl() {
        // A non-empty episode thumbnail wins, and an empty one falls back to the playlist artwork.
        // Either way the result is passed through UrlHelper.prepareUrl.
        if (!episode.getThumbnail().isEmpty()) {
            return UrlHelper.prepareUrl(episode.getThumbnail());
        }
        return UrlHelper.prepareUrl(playlist.getArtwork());
    }

    /**
     * Always returns false, so no episode is marked as new.
     */
    public boolean isNewEpisode() {
        return false;
    }

    public PlaylistWithAudioModel getAudioData() {
        return audioData;
    }
}
