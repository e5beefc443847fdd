/*
 * Builds the state for a podcast queue screen: it reads the cached queue and splits it into the
 * last-played track and the tracks after it, summing their durations, and it separately loads
 * recommendations from the Cxense SDK. For the recommendations, each recommended id is fetched
 * through the ApiClient, wrapped as an episode item and pushed to subscribers of a PublishSubject.
 * The constructor starts both loads, and refreshQueuePodcastList can be called again to rebuild
 * the queue. The flag fullListVisible records whether the short or the full up-next list was last
 * requested, and getUpNextList keeps returning that mode.
 */
package sg.valnedor.meradio.viewmodels.podcastQueue;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.cxense.cxensesdk.CxenseSdk;
import com.cxense.cxensesdk.LoadCallback;
import com.cxense.cxensesdk.model.WidgetItem;

import io.reactivex.Single;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.backend.ApiClient;
import sg.valnedor.meradio.data.cxense.CxenseUtils;
import sg.valnedor.meradio.managers.data.DataManager;
import sg.valnedor.meradio.managers.offline.PodcastDownloadManager;
import sg.valnedor.meradio.models.PlaylistWithAudioModel;
import sg.valnedor.meradio.models.analytics.PageData;
import sg.valnedor.meradio.models.cache.CachedTracksData;
import sg.valnedor.meradio.models.cache.PlaylistQueue;
import sg.valnedor.meradio.models.offline.OfflineFileData;
import sg.valnedor.meradio.models.podcast.Audio;
import sg.valnedor.meradio.models.podcast.Playlist;
import sg.valnedor.meradio.utils.CacheHelper;
import sg.valnedor.meradio.utils.DateHelper;
import sg.valnedor.meradio.utils.ShareHelper;
import sg.valnedor.meradio.viewmodels.BaseViewModel;

public class PodcastQueueViewModel extends BaseViewModel {

    /**
     * Number of queued items shown before a "show more" control is needed.
     */
    public static final int SHORT_LIST_ITEM_NUMBERS = 3;
    private PodcastQueueItemViewModel currentTrack;
    /**
     * Sum of the current and following tracks' durations; it is multiplied by 1000 before
     * formatting, so it is treated as seconds.
     */
    private long totalRunTime = 0;
    private List<PodcastQueueItemViewModel> podcastQueueItemViewModels = new ArrayList<>();
    private List<EpisodeItemViewModel> episodeSuggestedData =  new ArrayList<>();
    /**
     * PublishSubject only replays to existing subscribers, so a late subscriber should read
     * getSuggestedList for the list already loaded.
     */
    private PublishSubject<List<EpisodeItemViewModel>> episodesSuggestedPublisher =  PublishSubject.create();
    /**
     * Written only by getShortUpNextList and getFullUpNextList, read by getUpNextList.
     */
    private boolean fullListVisible;

    private DataManager dataManager;
    private PodcastDownloadManager podcastDownloadManager;
    private CacheHelper cacheHelper;

    public PodcastQueueViewModel(Context context, DataManager dataManager, ApiClient apiClient, PodcastDownloadManager podcastDownloadManager, CacheHelper cacheHelper) {
        super(context, apiClient);
        this.dataManager = dataManager;
        this.cacheHelper = cacheHelper;

        this.podcastDownloadManager = podcastDownloadManager;
        // The recommendation load finishes asynchronously, while the queue below is built
        // synchronously before the constructor returns.
        getSuggestedForYou();
        refreshQueuePodcastList();
    }

    public PublishSubject<List<EpisodeItemViewModel>> getEpisodesSuggestedPublisher() {
        return episodesSuggestedPublisher;
    }

    /**
     * The current track comes first, then the queue in order; items whose download button is
     * hidden are skipped.
     */
    public List<OfflineFileData> getAllTrackToDownload(){
        List<OfflineFileData> files = new ArrayList<>();
        if (currentTrack!=null && currentTrack.isDownloadButtonVisible())
            files.add(currentTrack.prepareOfflineData());
        for (PodcastQueueItemViewModel item : podcastQueueItemViewModels){
            if (item.isDownloadButtonVisible())
                files.add(item.prepareOfflineData());
        }
        return  files;
    }

    /**
     * Returns null while there is no current track, for example when the last-played id was not
     * found in the queue.
     */
    public PageData getPageAnalyticsData() {
        if (currentTrack != null)
            return new PageData(currentTrack.getTitle(), String.valueOf(currentTrack.getAudioData().getAudio().getId()), currentTrack.getAudioData().getAudio().getUpdatedTime(), currentTrack.getAudioData().getAudio().getType(), null, null, currentTrack.getAudioData().getAudio().getLink());

        return null;
    }


    public PodcastQueueItemViewModel getUpNext() {
        return currentTrack;
    }

    public long getTotalRunTime() {
        return totalRunTime;
    }

    public String getTotalRunTimeFormatted() {
        return DateHelper.prepareFormattedCountDownTime(context, totalRunTime * 1000);
    }

    public boolean isShowMoreNeeded() {
        return podcastQueueItemViewModels.size() > SHORT_LIST_ITEM_NUMBERS;
    }

    /**
     * Resets the mode to short as a side effect. With 5 items it returns a subList view of the
     * first 3, still backed by the list that existed at call time.
     */
    public List<PodcastQueueItemViewModel> getShortUpNextList() {
        fullListVisible = false;

        if (isShowMoreNeeded())
            return podcastQueueItemViewModels.subList(0, SHORT_LIST_ITEM_NUMBERS);

        return podcastQueueItemViewModels;
    }

    public List<PodcastQueueItemViewModel> getUpNextList() {
        if (fullListVisible)
            return getFullUpNextList();
        else
            return getShortUpNextList();
    }

    public List<EpisodeItemViewModel> getSuggestedList() {
        return episodeSuggestedData;
    }

    /**
     * Converts the suggestions to cached-track form so the queue manager can compare them with its
     * own queue.
     */
    public boolean isAllSuggestedTracksInQueue() {
        return dataManager.getPodcastDataManager().getPodcastQueueManger().areTracksOnQueue(getSuggestedTracksData());
    }

    public List<CachedTracksData> getSuggestedTracksData() {
        List<CachedTracksData> list = new ArrayList<>();
        for (EpisodeItemViewModel tm : episodeSuggestedData) {
            // Attaches the playlist to the episode itself, so the CachedTracksData built from it
            // carries the playlist too.
            tm.getEpisode().setPlaylist(tm.getPlaylist());
            list.add(new CachedTracksData(tm.getEpisode()));
        }
        return list;
    }

    public List<PodcastQueueItemViewModel> getFullUpNextList() {
        fullListVisible = true;
        return podcastQueueItemViewModels;
    }

    public void refreshQueuePodcastList() {

        // State is reset first so that repeated refreshes do not accumulate duration or items.
        totalRunTime = 0;
        currentTrack = null;
        podcastQueueItemViewModels = new ArrayList<>();

        PlaylistQueue queue = dataManager.getPodcastDataManager().getPodcastQueueManger().getCachedTracksData();

        int lastPlayedTrackId = queue.getLastPlayed();
        boolean currentAdded = false;
        for (CachedTracksData track : queue.getQueue()) {

            // This check runs before the match below, so the last-played track itself is never
            // added to the list, only tracks after it. For queue ids [4, 7, 9] with last played 7,
            // track 4 is skipped, 7 becomes currentTrack and 9 is listed. If the id is never
            // found, both stay empty.
            if (currentAdded) {
                Audio audio = track.getAudio();
            // Entries without audio add no duration and no item.
            if (audio != null) {
                totalRunTime += audio.getDuration();
                PlaylistWithAudioModel tm = new PlaylistWithAudioModel(audio.getPlaylist(), audio);
                podcastQueueItemViewModels.add(new PodcastQueueItemViewModel(tm, podcastDownloadManager.getTrackProgress(audio.getId())));
            }}

            // If the last-played id appears twice, the second copy is both listed and made the new
            // currentTrack.
            if (lastPlayedTrackId == track.getTrackId()) {
                currentAdded = true;
                Audio audio = track.getAudio();
                if (audio != null) {
                    totalRunTime += audio.getDuration();
                    PlaylistWithAudioModel tm = new PlaylistWithAudioModel(audio.getPlaylist(), audio);
                    currentTrack = new PodcastQueueItemViewModel(tm, podcastDownloadManager.getTrackProgress(audio.getId()));
                }
            }
        }
    }

    public void getSuggestedForYou() {
        // On error nothing changes, so the previous suggestion list and publisher state remain.
        CxenseSdk.getInstance().loadWidgetRecommendations("YOUR_CXENSE_WIDGET_ID", CxenseUtils.getWidgetContext(), new LoadCallback<List<WidgetItem>>() {
            @Override
            public void onSuccess(List<WidgetItem> widgetItems) {
                List<Integer> ids = new ArrayList<>();
                List<WidgetItem> widgetList = new ArrayList<>();

                // Null items are skipped in both lists together, so ids and widgetList stay
                // aligned by index.
                for (WidgetItem item : widgetItems) {
                    if (item!=null){
                 ids.add(CxenseUtils.getIdFromProperties(item.getProperties()));
                 widgetList.add(item);}
                }
                getEpisodesForPodcasts(ids, widgetList);
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    private void getEpisodesForPodcasts(List<Integer> playlistIds, List<WidgetItem> widgetItems) {

        // One request is made per id.
        List<Single<Audio>> listAudioSingle = new ArrayList<>();

        for (Integer i : playlistIds)
            listAudioSingle.add(apiClient.getAudioById(i));

        // merge emits results in completion order, so the episode order can differ from the
        // recommendation order. If any single request fails, the whole list fails and nothing is
        // published.
        Single.merge(listAudioSingle).toList().flatMap(audioList -> {
            List<EpisodeItemViewModel> list = new ArrayList<>();

            for (Audio audio : audioList) {
                WidgetItem widget = null;
                // The widget whose properties carry this audio id is attached; when several match,
                // the last one wins, and when none does it stays null.
                for (WidgetItem item : widgetItems)
                    if (audio.getId() == CxenseUtils.getIdFromProperties(item.getProperties()))
                        widget = item;

                EpisodeItemViewModel viewModel = new EpisodeItemViewModel(audio, getPlaylistId(audio), podcastDownloadManager.getTrackProgress(audio.getId()), widget);
                list.add(viewModel);
            }
            return Single.just(list);

        }).subscribe(new DisposableSingleObserver<List<EpisodeItemViewModel>>() {
            @Override
            public void onSuccess(List<EpisodeItemViewModel> episodes) {
                // The list is stored before it is emitted, so subscribers reading getSuggestedList
                // see the same list.
                episodeSuggestedData = episodes;
                episodesSuggestedPublisher.onNext(episodeSuggestedData);
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    /**
     * Never returns null: it gives the first playlist when that entry is present and non-null,
     * otherwise an empty Playlist.
     */
    private Playlist getPlaylistId(Audio audio) {

        if (audio != null && audio.getPlaylists() != null && !audio.getPlaylists().isEmpty()){
            Playlist pl = audio.getPlaylists().get(0);
            if (pl!=null)
                return pl;
        }

        return new Playlist();
    }

    public void requestShare(Fragment fragment, String subject, String message) {
        ShareHelper.shareText(fragment, subject, message);
    }

    public String getShareMessage(Audio audio, Playlist playlist) {
        // Format arguments are the audio title, the playlist title and the share link, in that
        // order.
        return String.format(context.getString(R.string.share_message), audio.getTitle(), playlist.getTitle(), ShareHelper.prepareShareLink(context, audio.getLink(), ""));
    }
}
