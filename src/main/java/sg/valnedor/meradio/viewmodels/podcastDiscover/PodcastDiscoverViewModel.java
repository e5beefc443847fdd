/*
 * Builds the podcast discover page's lists. Category, all-podcast and latest lists are built
 * synchronously from the podcast data manager. Popular and recommended lists come as RxJava
 * Singles: each loads a recommendation widget through the Cxense SDK, then keeps only items whose
 * id the catalogue knows. Nothing is cached, so every call rebuilds its list from the manager's
 * current data.
 */
package sg.valnedor.meradio.viewmodels.podcastDiscover;

import android.content.Context;

import com.cxense.cxensesdk.CxenseSdk;
import com.cxense.cxensesdk.LoadCallback;
import com.cxense.cxensesdk.model.WidgetItem;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import sg.valnedor.meradio.backend.ApiClient;
import sg.valnedor.meradio.callbacks.podcast.AllPodcastEpisodeCallback;
import sg.valnedor.meradio.data.cxense.CxenseUtils;
import sg.valnedor.meradio.managers.data.DataManager;
import sg.valnedor.meradio.managers.data.PodcastDataManager;
import sg.valnedor.meradio.managers.offline.PodcastDownloadManager;
import sg.valnedor.meradio.models.podcast.ItemData;
import sg.valnedor.meradio.models.podcast.Playlist;
import sg.valnedor.meradio.utils.CacheHelper;
import sg.valnedor.meradio.viewmodels.BaseViewModel;
import sg.valnedor.meradio.viewmodels.podcastDiscover.search.SearchCategoriesViewModel;

/**
 * The discover page's lists: categories and podcasts from the catalogue, popular and recommended
 * podcasts from the recommendation widgets (ids the catalogue lacks are left out).
 */
public class PodcastDiscoverViewModel extends BaseViewModel {

    /**
     * Widget ids handed to the SDK, one per recommendation list.
     */
    private static final String POPULAR_WIDGET_ID = "YOUR_POPULAR_PODCASTS_WIDGET_ID";
    private static final String RECOMMENDED_WIDGET_ID = "YOUR_RECOMMENDED_PODCASTS_WIDGET_ID";

    /**
     * Only the data manager is kept; the other constructor arguments are not stored.
     */
    private DataManager dataManager;

    public PodcastDiscoverViewModel(Context context, ApiClient apiClient, DataManager dataManager, PodcastDownloadManager podcastDownloadManager, CacheHelper cacheHelper) {
        super(context, apiClient);
        this.dataManager = dataManager;
    }

    /**
     * Every podcast once, though several categories may hold it.
     */
    public void getAllPodcast(AllPodcastEpisodeCallback callback) {
        // The result list and a list of already-seen playlists grow together, so list position i
        // always wraps playlists position i.
        List<PodcastItemViewModel> list = new ArrayList<>();
        List<Playlist> playlists = new ArrayList<>();
        for (Playlist playlist : dataManager.getPodcastDataManager().getAllPlaylists()) {
            // contains compares with Playlist.equals and scans the seen list, so the work grows
            // with the square of the catalogue size. Whether two copies of a podcast count as one
            // depends on that equals, and the first copy keeps its place.
            if (!playlists.contains(playlist)) {
                playlists.add(playlist);
                list.add(new PodcastItemViewModel(playlist));
            }
        }
        // The callback runs synchronously on the caller's thread before this method returns.
        callback.onAllDataReady(list);
    }

    public List<PodcastItemViewModel> getAllPodcastsList(ItemData category) {
        List<PodcastItemViewModel> list = new ArrayList<>();
        // Only this category's playlists, in the category's own order, with no duplicate check.
        for (Playlist playlist : category.getPlaylists()) {
            list.add(new PodcastItemViewModel(playlist));
        }
        return list;
    }

    public List<SearchCategoriesViewModel> getSearchCategories() {
        List<SearchCategoriesViewModel> list = new ArrayList<>();
        // One entry per category from the podcast data, in the manager's order.
        for (ItemData category : dataManager.getPodcastDataManager().getPodcastData()) {
            list.add(new SearchCategoriesViewModel(category, context));
        }
        return list;
    }

    public List<ExplorePopularViewModel> getExploreCategories() {
        List<ExplorePopularViewModel> list = new ArrayList<>();
        for (ItemData category : dataManager.getPodcastDataManager().getPodcastData()) {
            list.add(new ExplorePopularViewModel(context, category, null));
        }
        return list;
    }

    public List<LatestPodcastViewModel> getLatestPodcasts() {
        List<LatestPodcastViewModel> list = new ArrayList<>();
        for (Playlist playlist : dataManager.getPodcastDataManager().getLatestPlaylists()) {
            list.add(new LatestPodcastViewModel(playlist));
        }
        return list;
    }

    public Single<List<PopularPodcastViewModel>> getPopularPodcasts() {
        // The manager is fetched once when the Single is built and used later, when the widget
        // items arrive.
        PodcastDataManager podcastDataManager = dataManager.getPodcastDataManager();
        // The map runs only when a subscriber gets the items. An item whose id has no catalogue
        // playlist is dropped, and each kept view model still needs setPlaylist before its
        // playlist is filled in.
        return loadWidget(POPULAR_WIDGET_ID).map(items -> {
            List<PopularPodcastViewModel> list = new ArrayList<>();
            for (WidgetItem item : items) {
                if (podcastDataManager.getPodcastPlayListById(CxenseUtils.getIdFromProperties(item.getProperties())) != null) {
                    list.add(new PopularPodcastViewModel(item, podcastDataManager));
                }
            }
            return list;
        });
    }

    public Single<List<RecommendedPodcastsViewModel>> getRecommendedPodcasts() {
        PodcastDataManager podcastDataManager = dataManager.getPodcastDataManager();
        // The same filter as the popular list, but the playlist found here is passed straight to
        // the view model along with the queue manager.
        return loadWidget(RECOMMENDED_WIDGET_ID).map(items -> {
            List<RecommendedPodcastsViewModel> list = new ArrayList<>();
            for (WidgetItem item : items) {
                Playlist playlist = podcastDataManager.getPodcastPlayListById(CxenseUtils.getIdFromProperties(item.getProperties()));
                if (playlist != null) {
                    list.add(new RecommendedPodcastsViewModel(playlist, item, podcastDataManager.getPodcastQueueManger()));
                }
            }
            return list;
        });
    }

    private Single<List<WidgetItem>> loadWidget(String widgetId) {
        // Single.create defers the SDK call until subscription, so each subscribe starts a new
        // widget load. The callback's success or error is passed on as the Single's single
        // terminal event, and RxJava ignores any later signal.
        return Single.create(emitter -> CxenseSdk.getInstance().loadWidgetRecommendations(widgetId, CxenseUtils.getWidgetContext(), new LoadCallback<List<WidgetItem>>() {
            @Override
            public void onSuccess(List<WidgetItem> items) {
                emitter.onSuccess(items);
            }

            @Override
            public void onError(Throwable throwable) {
                emitter.onError(throwable);
            }
        }));
    }
}
