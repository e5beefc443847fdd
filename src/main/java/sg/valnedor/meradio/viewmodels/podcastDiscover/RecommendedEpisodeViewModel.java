/*
 * A recommended episode row tied to its podcast. The queue manager decides the icon and toggles
 * queue membership by episode id, and the thumbnail falls back to the podcast artwork when the
 * episode has none.
 */
package sg.valnedor.meradio.viewmodels.podcastDiscover;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.managers.data.PodcastQueueManger;
import sg.valnedor.meradio.models.cache.CachedTracksData;
import sg.valnedor.meradio.models.podcast.Audio;
import sg.valnedor.meradio.models.podcast.Playlist;
import sg.valnedor.meradio.utils.DateHelper;
import sg.valnedor.meradio.utils.UrlHelper;

public class RecommendedEpisodeViewModel {

    private Audio episode;
    private Playlist playlist;
    private PodcastQueueManger podcastQueueManger;

    public RecommendedEpisodeViewModel(Audio episode, Playlist playlist, PodcastQueueManger podcastQueueManger) {
        this.episode = episode;
        this.playlist = playlist;
        this.podcastQueueManger = podcastQueueManger;
    }

    public int getIconDrawable() {
        // The queue is checked on each call, not cached, so the icon follows the queue's current
        // state.
        return podcastQueueManger.isTrackOnQueue(episode.getId()) ? R.drawable.added_to_q : R.drawable.add;
    }

    /**
     * Takes the episode off the queue when it is on it, and adds it otherwise.
     */
    public void updateTrackStateOnQueue() {
        // Membership is tested by episode id, so a queued copy built elsewhere from the same
        // episode is found and removed too.
        if (podcastQueueManger.isTrackOnQueue(episode.getId())) {
            podcastQueueManger.removeFromQueue(episode.getId());
        } else {
            // Sets the playlist on the episode before caching it, so the queued track carries its
            // podcast. This changes the Audio object that was passed in.
            episode.setPlaylist(playlist);
            podcastQueueManger.addToQueue(new CachedTracksData(episode));
        }
    }

    public String getTitle() {
        return episode.getTitle();
    }

    public String getDateString() {
        return DateHelper.prepareFormattedTrackTime(episode.getUpdatedTime());
    }

    public Audio getEpisode() {
        return episode;
    }

    public String getThumbnailUrl() {
        // The thumbnail must be non-null. An empty one means the episode has none, so the
        // podcast's artwork is used instead.
        if (!episode.getThumbnail().isEmpty()) {
            return UrlHelper.prepareUrl(episode.getThumbnail());
        }
        return UrlHelper.prepareUrl(playlist.getArtwork());
    }

    public Playlist getPlaylist() {
        return playlist;
    }
}
