/*
 * Requests the latest episodes through ApiClient for a list of podcast ids, wrapping each episode
 * as an EpisodeItemViewModel along with its stored download progress. setUpPodcastIds picks the
 * ids: a single id once setPodcastId gets a positive value, otherwise the subscribed playlists
 * when a user token exists, otherwise all playlists. In getEpisodes, the loadingData and lastPage
 * flags stop overlapping and past-the-end requests. Views subscribe to the publisher, and they can
 * also ask whether every loaded episode is queued or turn the list into CachedTracksData.
 */
package sg.valnedor.meradio.viewmodels.podcastDiscover;

import android.content.Context;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import sg.valnedor.meradio.backend.ApiClient;
import sg.valnedor.meradio.managers.data.DataManager;
import sg.valnedor.meradio.managers.offline.PodcastDownloadManager;
import sg.valnedor.meradio.models.cache.CachedTracksData;
import sg.valnedor.meradio.models.podcast.Audio;
import sg.valnedor.meradio.models.podcast.Playlist;
import sg.valnedor.meradio.viewmodels.BaseViewModel;
import sg.valnedor.meradio.viewmodels.podcastQueue.EpisodeItemViewModel;

/**
 * Pages through the latest episodes and accumulates them in one list. The publisher emits that
 * same list instance after each request, until a reload starts a new list.
 */
public class LatestUserEpisodesViewModel extends BaseViewModel {

    private boolean loadingData;
    private boolean lastPage;

    private List<String> podcastIds = new ArrayList<>();
    private List<EpisodeItemViewModel> latestEpisodesData = new ArrayList<>();
    protected PublishSubject<List<EpisodeItemViewModel>> audioDataChangedPublisher = PublishSubject.create();
    private int page = 0;
    private Disposable episodesRequest;

    private DataManager dataManager;
    private PodcastDownloadManager podcastDownloadManager;

    /**
     * -1 means no single podcast is chosen; any value not above 0 falls back to the playlist-based
     * ids.
     */
    private int podcastId = -1;

    public LatestUserEpisodesViewModel(Context context, ApiClient apiClient, DataManager dataManager,
                                       PodcastDownloadManager podcastDownloadManager) {
        super(context, apiClient);
        this.dataManager = dataManager;
        this.podcastDownloadManager = podcastDownloadManager;
        setUpPodcastIds();
    }

    public List<EpisodeItemViewModel> getLatestEpisodesData() {
        return latestEpisodesData;
    }

    public PublishSubject<List<EpisodeItemViewModel>> getAudioDataChangedPublisher() {
        return audioDataChangedPublisher;
    }

    public void setPodcastId(int podcastId) {
        this.podcastId = podcastId;
        setUpPodcastIds();
    }

    public boolean isLastPage() {
        return lastPage;
    }

    public void getEpisodes() {

        // Returns early when signed out with no ids, while a request is in flight, or after the
        // last page. A signed-in user with no subscriptions still sends a request.
        if ((dataManager.getUserToken() == null && podcastIds.size() <= 0) || loadingData || lastPage) {
            return;
        }
        loadingData = true;
        composite.add(episodesRequest = apiClient.getLatestEpisodes(podcastIds, page).subscribe((audios, throwable) -> {

            // A failed request counts as the last page, so later calls do nothing until
            // reloadEpisodes; the unchanged list is still emitted.
            if (throwable != null) {
                lastPage = true;
                loadingData = false;
            } else {
                // A page of fewer than 10 items, for example 7, ends paging. A full page of 10
                // leaves lastPage false, so the next call asks for page + 1.
                if (audios.size() < 10) {
                    lastPage = true;
                }
                loadingData = false;
                List<EpisodeItemViewModel> temp = new ArrayList<>();
                for (Audio audio : audios) {
                    temp.add(new EpisodeItemViewModel(audio, audio.getPlaylist(), dataManager,
                            podcastDownloadManager.getTrackProgress(audio.getId().intValue())));
                }
                latestEpisodesData.addAll(temp);
                // The page number moves on only after a successful response.
                page++;
            }
            audioDataChangedPublisher.onNext(latestEpisodesData);
        }));
    }

    /**
     * Loads again from the first page, for the podcasts followed now. The view keeps the list it
     * shows until the new one is emitted.
     */
    public void reloadEpisodes() {
        setUpPodcastIds();
        // The pending request is taken out of composite, and loadingData is cleared below, so the
        // guard in getEpisodes lets the new first-page request through.
        if (episodesRequest != null) {
            composite.remove(episodesRequest);
        }
        loadingData = false;
        // A new list instance, so pages added from now on do not change the list already handed to
        // the view.
        latestEpisodesData = new ArrayList<>();
        page = 0;
        lastPage = false;
        getEpisodes();
    }

    public boolean areAllEpisodesOnQueue() {
        // Also returns true when no episodes are loaded.
        for (EpisodeItemViewModel model : latestEpisodesData) {
            if (!model.isTrackOnQueue()) return false;
        }
        return true;
    }

    public boolean isLoadMoreAllowed() {
        // Needs more than 2 loaded episodes, for example 3, before loading more is offered.
        return !loadingData && !lastPage && latestEpisodesData.size() > 2;
    }

    public List<CachedTracksData> getAllTracksData() {

        List<CachedTracksData> list = new ArrayList<>();
        for (EpisodeItemViewModel model : latestEpisodesData) {
            list.add(new CachedTracksData(model.getEpisode()));
        }
        return list;
    }

    private void setUpPodcastIds() {
        if (podcastId > 0) {
            // Anonymous ArrayList subclass holding only the chosen id.
            podcastIds = new ArrayList<String>() {{
                add(String.valueOf(podcastId));
            }};
        } else {
            List<String> list = new ArrayList<>();
            if (dataManager.getUserToken() != null) {
                for (Playlist playlist : dataManager.getPodcastDataManager().getSubscribedPlaylist()) {
                    list.add(String.valueOf(playlist.getId()));
                }
                podcastIds = list;
            } else {
                for (Playlist playlist : dataManager.getPodcastDataManager().getAllPlaylists()) {
                    list.add(String.valueOf(playlist.getId()));
                }
                podcastIds = list;
            }
        }
    }
}
