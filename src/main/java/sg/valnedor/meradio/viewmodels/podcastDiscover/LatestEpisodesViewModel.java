/*
 * Episode row for latest-episode lists that behaves like EpisodeItemViewModel, except that
 * getDescription always returns an empty string.
 */
package sg.valnedor.meradio.viewmodels.podcastDiscover;

import sg.valnedor.meradio.models.podcast.Audio;
import sg.valnedor.meradio.models.podcast.Playlist;
import sg.valnedor.meradio.viewmodels.podcastQueue.EpisodeItemViewModel;

public class LatestEpisodesViewModel extends EpisodeItemViewModel {

    public LatestEpisodesViewModel(Audio audio, Playlist playlist, boolean onQueue, int progress) {
        super(audio, playlist, onQueue, progress);
    }

    @Override
    public String getDescription() {
        return "";
    }
}
