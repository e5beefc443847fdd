package sg.valnedor.meradio.viewmodels.feed;

import java.util.ArrayList;
import java.util.List;

import sg.valnedor.meradio.backend.ApiClient;
import sg.valnedor.meradio.managers.data.DataManager;
import sg.valnedor.meradio.models.PlaylistWithAudioModel;
import sg.valnedor.meradio.models.analytics.PageData;
import sg.valnedor.meradio.models.podcast.Audio;
import sg.valnedor.meradio.models.podcast.Playlist;
import sg.valnedor.meradio.viewmodels.feed.podcast.FeedPodcastSectionItemViewModel;

/**
 * Feed row with the latest episodes of the user's subscribed podcasts. They are fetched on the
 * first request and kept for later binds; a failed fetch gives an empty list.
 */
public class FeedPodcastSectionViewModel extends FeedItemBaseViewModel {
    private ApiClient apiClient;
    private DataManager dataManager;
    private List<FeedPodcastSectionItemViewModel> podcasts;

    public FeedPodcastSectionViewModel(ApiClient apiClient, DataManager dataManager) {
        this.apiClient = apiClient;
        this.dataManager = dataManager;
    }

    @Override
    public int getType() {
        return 8;
    }

    /**
     * Answers on the main thread, at once when the episodes are already here.
     */
    public void getPodcastsUpdated(PodcastsListener listener) {
        if (podcasts != null) {
            listener.onPodcastsUpdated(podcasts);
            return;
        }
        List<String> ids = new ArrayList<>();
        for (Playlist playlist : dataManager.getPodcastDataManager().getSubscribedPlaylist()) {
            ids.add(String.valueOf(playlist.getId()));
        }
        apiClient.getLatestEpisodes(ids, 0).subscribe((audios, throwable) -> {
            podcasts = new ArrayList<>();
            if (audios != null) {
                for (Audio audio : audios) {
                    podcasts.add(new FeedPodcastSectionItemViewModel(new PlaylistWithAudioModel(audio.getPlaylist(), audio)));
                }
            }
            listener.onPodcastsUpdated(podcasts);
        });
    }

    @Override
    public PageData getPageData() {
        return null;
    }

    @Override
    public int getStationId() {
        return 0;
    }

    public interface PodcastsListener {
        void onPodcastsUpdated(List<FeedPodcastSectionItemViewModel> podcasts);
    }
}
