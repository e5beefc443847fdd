package sg.valnedor.meradio.fragments.podcast;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.algolia.instantsearch.core.helpers.Searcher;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.activities.MainActivity;
import sg.valnedor.meradio.adapters.podcast_queue.SuggestedPodcastAdapter;
import sg.valnedor.meradio.adapters.podcastdiscover.DiscoverPopularAdapter;
import sg.valnedor.meradio.adapters.podcastdiscover.ExploreCategoriesAdapter;
import sg.valnedor.meradio.adapters.podcastdiscover.RecommendedPodcastsAdapter;
import sg.valnedor.meradio.adapters.podcastdiscover.search.PodcastSearchSuggestionsHistoryAdapter;
import sg.valnedor.meradio.adapters.podcastdiscover.search.PodcastSearchTabsAdapter;
import sg.valnedor.meradio.adapters.podcastdiscover.search.SearchCategoriesAdapter;
import sg.valnedor.meradio.callbacks.CategoryItemCallback;
import sg.valnedor.meradio.callbacks.podcast.CategoriesCallback;
import sg.valnedor.meradio.callbacks.podcast.EpisodeItemWithDownloadsCallback;
import sg.valnedor.meradio.callbacks.podcast.RecommendedEpisodesCallback;
import sg.valnedor.meradio.callbacks.podcast.SearchItemClickCallback;
import sg.valnedor.meradio.fragments.BaseFragment;
import sg.valnedor.meradio.fragments.settings.UserProfileFragment;
import sg.valnedor.meradio.managers.data.PodcastQueueManger;
import sg.valnedor.meradio.models.algoliasearch.AlgoliaSearchResult;
import sg.valnedor.meradio.models.cache.CachedTracksData;
import sg.valnedor.meradio.models.offline.OfflineFileData;
import sg.valnedor.meradio.models.podcast.Audio;
import sg.valnedor.meradio.models.podcast.ItemData;
import sg.valnedor.meradio.models.podcast.Playlist;
import sg.valnedor.meradio.models.settings.BackEndSettings_Data;
import sg.valnedor.meradio.ui.text_view.CustomEditText;
import sg.valnedor.meradio.ui.text_view.CustomTextView;
import sg.valnedor.meradio.viewmodels.BaseViewModel;
import sg.valnedor.meradio.viewmodels.mainActivity.BottomBarViewModel;
import sg.valnedor.meradio.viewmodels.podcastDiscover.BaseCategoryViewModel;
import sg.valnedor.meradio.viewmodels.podcastDiscover.LatestPodcastViewModel;
import sg.valnedor.meradio.viewmodels.podcastDiscover.LatestUserEpisodesViewModel;
import sg.valnedor.meradio.viewmodels.podcastDiscover.PodcastDiscoverViewModel;
import sg.valnedor.meradio.viewmodels.podcastDiscover.search.SearchCategoriesViewModel;

/**
 * The podcast tab: popular, categories, recommended and latest podcasts, the latest episodes of
 * what the user follows, and the search. Category, station, podcast and episode pages open over it
 * as child fragments, and back closes them first.
 */
public class PodcastsDiscoverFragment extends BaseFragment implements RecommendedEpisodesCallback, CategoriesCallback,
        SearchItemClickCallback, CategoryItemCallback, EpisodeItemWithDownloadsCallback {

    public static final String TAG = PodcastsDiscoverFragment.class.getSimpleName();
    /**
     * Slots of the latest podcasts grid.
     */
    public static int LATEST_AMOUNT = 6;
    /**
     * "relevant" or "recent": the order a search results tab reads when it is created.
     */
    public static String searchorder = "relevant";

    NestedScrollView mainScrollView;
    RecyclerView popularList;
    View popularListArea;
    RecyclerView exploreCategoriesList;
    View exploreCategoriesArea;
    RecyclerView recommendedPodcastsList;
    View recommendedPodcastArea;
    CardView searchTextBoxWindow;
    LinearLayout initialLayout;
    FrameLayout headerInitialLayout;
    ImageView backArrow;
    ImageView backArrowAllCategory;
    Button backArrowButton;
    FrameLayout podcastSearchWindow;
    View searchContentsDimmer;
    TextView searchListHeader;
    ImageView cleanIcon;
    RecyclerView categoryPodcastList;
    LinearLayout chosenCategoryView;
    TextView searchCategoryLabelName;
    TextView searchCategoryPodcastListeners;
    RecyclerView allPodcastList;
    View queueIcon;
    View downloadsButton;
    PublisherAdView publisherAdView;
    TextView categoryFollowButtonText;
    TextView exploreCategorySeeAllText;
    Button searchCancelButton;
    CardView categoryFollowButton;
    ImageView categoryFollowButtonIcon;
    RecyclerView latestEpisodes;
    ImageView addAllIcon;
    View latestEpisodesMainView;
    View latestEpisodesSeeMore;
    MediaRouteButton castMediaButton;
    LinearLayout browseByCategories;
    LinearLayout allCategories;
    ProgressBar searchProgress;
    TextView latestPodcastText;
    FrameLayout mFrameLatestPodcastsLayout;
    CustomEditText searchInputWindow;
    RecyclerView searchCategoriesList;
    TextView noResultsText;
    LinearLayout noResultsLayout;
    FrameLayout podcastSearchResultWindow;
    LinearLayout podcastSearchResultLayout;
    ViewPager podcastSearchViewPager;
    Button podcastSearchResultProgramsTextview;
    Button podcastSearchResultEpisodesTextview;
    TabLayout podcastSearchTabs;
    LinearLayout layoutbelowLatest;
    FrameLayout podcastSearchSuggestionsWindow;
    LinearLayout podcastSearchHistoryLayout;
    CustomTextView podcastSearchClearAll;
    RecyclerView podcastSearchHistoryRecyclerview;
    RecyclerView podcastSearchTrendingRecyclerView;
    LinearLayout podcastSearchMainLayout;
    List<ViewGroup> latestList;

    private PodcastDiscoverViewModel discoverViewModel;
    private LatestUserEpisodesViewModel latestUserEpisodesViewModel;
    private SuggestedPodcastAdapter latestEpisodesAdapter;
    private String query = "";
    private String doctype = "MCPlaylist";

    public static PodcastsDiscoverFragment newInstance() {
        return new PodcastsDiscoverFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_podcasts_discover;
    }

    @Override
    protected int getChildFragmentContainer() {
        return R.id.discover_podcast_child_container;
    }

    @Override
    protected void updateAnalyticsOpenPage() {
    }

    @Override
    protected BaseViewModel getViewModel() {
        discoverViewModel = new PodcastDiscoverViewModel(getContext(), apiClient, dataManager, podcastDownloadManager, cacheHelper);
        return discoverViewModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getChildFragmentManager().addOnBackStackChangedListener(this::updateChildState);
    }

    private void updateChildState() {
        boolean childShown = getChildFragmentManager().getBackStackEntryCount() > 0;
        if (getView() != null) {
            getView().findViewById(R.id.discover_podcast_child_container).setVisibility(childShown ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onFragmentReady() {
        updateChildState();
        composite.add(discoverViewModel.getPopularPodcasts().subscribe(list -> {
            popularListArea.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
            popularList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            popularList.setAdapter(new DiscoverPopularAdapter(getContext(), list, this));
        }, Throwable::printStackTrace));
        composite.add(discoverViewModel.getRecommendedPodcasts().subscribe(list -> {
            recommendedPodcastArea.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
            recommendedPodcastsList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            recommendedPodcastsList.setAdapter(new RecommendedPodcastsAdapter(list, this, cacheHelper));
        }, Throwable::printStackTrace));
        exploreCategoriesList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        exploreCategoriesList.setAdapter(new ExploreCategoriesAdapter(discoverViewModel.getExploreCategories(), this));
        searchCategoriesList.setLayoutManager(new LinearLayoutManager(getContext()));
        searchCategoriesList.setAdapter(new SearchCategoriesAdapter(discoverViewModel.getSearchCategories(), this));
        podcastSearchHistoryRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        initLatestPodcasts();
        initLatestEpisodes();
        initSearch();
        queueIcon.setOnClickListener(v -> ((MainActivity) requireActivity()).showPlayList());
        downloadsButton.setOnClickListener(v -> showFragment(UserProfileFragment.newInstance(MainActivity.USER_PROFILE_DOWNLOADS_TAB),
                UserProfileFragment.TAG, true));
    }

    private void initLatestPodcasts() {
        List<LatestPodcastViewModel> latestPodcasts = discoverViewModel.getLatestPodcasts();
        for (int i = 0; i < latestList.size(); i++) {
            ViewGroup slot = latestList.get(i);
            slot.setVisibility(i < latestPodcasts.size() ? View.VISIBLE : View.INVISIBLE);
            if (i < latestPodcasts.size()) {
                LatestPodcastViewModel model = latestPodcasts.get(i);
                ((TextView) slot.findViewById(R.id.latest_podcast_title)).setText(model.getTitleString());
                Glide.with(this).load(model.getThumbnailUrl()).into((ImageView) slot.findViewById(R.id.latest_podcast_thumbnail));
                slot.setOnClickListener(v -> onPlaylistClick(model.getPlaylist()));
            }
        }
    }

    private void initLatestEpisodes() {
        PodcastQueueManger podcastQueueManger = dataManager.getPodcastDataManager().getPodcastQueueManger();
        latestUserEpisodesViewModel = new LatestUserEpisodesViewModel(getContext(), apiClient, dataManager, podcastDownloadManager);
        latestPodcastText.setText(dataManager.getUserToken() != null ? R.string.podcast_latest_episodes_header_test : R.string.latest_podcast_text_label);
        latestEpisodesAdapter = new SuggestedPodcastAdapter(latestUserEpisodesViewModel.getLatestEpisodesData(), this, false,
                dataManager, cacheHelper, getActivity(), analyticsManager, this);
        latestEpisodes.setLayoutManager(new LinearLayoutManager(getContext()));
        latestEpisodes.setAdapter(latestEpisodesAdapter);
        setPodcastsAdapters(Collections.singletonList(latestEpisodesAdapter));
        composite.add(latestUserEpisodesViewModel.getAudioDataChangedPublisher().subscribe(episodes -> {
            latestEpisodesAdapter.addData(episodes);
            refreshAddAllIcon();
        }));
        composite.add(podcastQueueManger.getPodcastQueueChangedPublisher().subscribe(changed -> {
            latestEpisodesAdapter.notifyDataSetChanged();
            refreshAddAllIcon();
        }));
        addAllIcon.setOnClickListener(v -> podcastQueueManger.addToQueue(latestUserEpisodesViewModel.getAllTracksData()));
        latestEpisodesSeeMore.setOnClickListener(v -> showChildFragment(LatestUserEpisodeFragment.newInstance(-1), LatestUserEpisodeFragment.TAG, true));
        refreshAddAllIcon();
        latestUserEpisodesViewModel.getEpisodes();
        // The tab's page is kept, so the follows made meanwhile are read each time the tab shows.
        composite.add(((MainActivity) requireActivity()).getSelectedMenuItemChangedPublisher()
                .filter(menuItem -> menuItem == BottomBarViewModel.BUTTON_ID_PODCAST)
                .subscribe(menuItem -> latestUserEpisodesViewModel.reloadEpisodes()));
    }

    private void refreshAddAllIcon() {
        addAllIcon.setImageResource(latestUserEpisodesViewModel.areAllEpisodesOnQueue() ? R.drawable.added_to_q : R.drawable.add);
    }

    private void initSearch() {
        searchInputWindow.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) showSearchWindow();
        });
        searchInputWindow.setOnEditorActionListener((v, actionId, event) -> {
            search(searchInputWindow.getText().toString());
            return true;
        });
        // Each tab shows the results in its own order, read when the tabs are built again.
        podcastSearchViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                searchorder = position == 0 ? "relevant" : "recent";
                podcastSearchViewPager.getAdapter().notifyDataSetChanged();
            }
        });
    }

    private void showSearchWindow() {
        podcastSearchWindow.setVisibility(View.VISIBLE);
        podcastSearchResultWindow.setVisibility(View.GONE);
        backArrowButton.setVisibility(View.VISIBLE);
        searchCancelButton.setVisibility(View.VISIBLE);
        List<AlgoliaSearchResult> history = cacheHelper.getSearchHistory();
        podcastSearchHistoryLayout.setVisibility(history.isEmpty() ? View.GONE : View.VISIBLE);
        podcastSearchHistoryRecyclerview.setAdapter(new PodcastSearchSuggestionsHistoryAdapter(history, cacheHelper, this));
    }

    /**
     * Keeps the query first in the history, counts its hits and shows them in tabs, or the empty
     * state when there are none.
     */
    private void search(String text) {
        showSearchWindow();
        if (text.trim().isEmpty()) return;
        query = text.trim();
        AlgoliaSearchResult item = new AlgoliaSearchResult();
        item.setTitle(query);
        cacheHelper.removeSearchHistory(item);
        List<AlgoliaSearchResult> history = cacheHelper.getSearchHistory();
        history.add(0, item);
        cacheHelper.setSearchHistory(history);
        searchInputWindow.setText(query);
        podcastSearchResultWindow.setVisibility(View.VISIBLE);
        noResultsLayout.setVisibility(View.GONE);
        searchProgress.setVisibility(View.VISIBLE);
        Searcher.create("YOUR_ALGOLIA_APP_ID", "YOUR_ALGOLIA_SEARCH_API_KEY", getAlgoliaIndex()).registerResultListener((results, isLoadingMore) -> {
            if (searchProgress == null) return;
            searchProgress.setVisibility(View.GONE);
            noResultsLayout.setVisibility(results.nbHits == 0 ? View.VISIBLE : View.GONE);
            noResultsText.setText("No results for \"" + query + "\"");
            showSearchResults();
        }).search(query);
    }

    private String getAlgoliaIndex() {
        BackEndSettings_Data settings = dataManager.getBackendManager().getBackendAndroid();
        return settings == null ? "" : settings.getAlgoliaIndex();
    }

    private void showSearchResults() {
        searchorder = "relevant";
        podcastSearchViewPager.setAdapter(new PodcastSearchTabsAdapter(getChildFragmentManager(), doctype, query, this, getAlgoliaIndex()));
        podcastSearchTabs.setupWithViewPager(podcastSearchViewPager);
    }

    public void InitialStateFromAllCategories() {
        allCategories.setVisibility(View.GONE);
    }

    public void hideSearch() {
        podcastSearchWindow.setVisibility(View.GONE);
        backArrowButton.setVisibility(View.GONE);
        searchCancelButton.setVisibility(View.GONE);
        searchInputWindow.setText("");
        searchInputWindow.clearFocus();
    }

    public void clearSearchInputWindow() {
        searchInputWindow.setText("");
        showSearchWindow();
    }

    public void onSeeAllClicked() {
        allCategories.setVisibility(View.VISIBLE);
        categoryPodcastList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        categoryPodcastList.setAdapter(new ExploreCategoriesAdapter(discoverViewModel.getSearchCategories(), this, true));
    }

    public void cancelSearch() {
        hideSearch();
    }

    public void onBrowseAllClicked() {
        showChildFragment(PodcastBrowseRadioStationFragment.newInstance(), PodcastBrowseRadioStationFragment.TAG, true);
    }

    public void onProgramsClick() {
        doctype = "MCPlaylist";
        showSearchResults();
    }

    public void onEpisodeClick() {
        doctype = "MCAudio";
        showSearchResults();
    }

    public void clearallClick() {
        cacheHelper.setSearchHistory(new ArrayList<>());
        podcastSearchHistoryLayout.setVisibility(View.GONE);
    }

    public void allPodcastClick() {
        showChildFragment(PodcastCategoryProfileFragment.newInstance(discoverViewModel.getSearchCategories()), PodcastCategoryProfileFragment.TAG, true);
    }

    public void chosenCategoryBackClick() {
        chosenCategoryView.setVisibility(View.GONE);
    }

    public void magnifierIconClick() {
        search(searchInputWindow.getText().toString());
    }

    @Override
    public void onPlaylistClick(Playlist playlist) {
        showChildFragment(PodcastProfileFragment.newInstance(playlist), PodcastProfileFragment.TAG, true);
    }

    @Override
    public void onEpisodeClick(Audio episode, Playlist playlist) {
        showChildFragment(PodcastEpisodeProfileFragment.newInstance(episode.getId()), PodcastEpisodeProfileFragment.TAG, true);
    }

    @Override
    public void onCategorieClick(ItemData category) {
        showChildFragment(PodcastCategoryProfileFragment.newInstance(new SearchCategoriesViewModel(category, getContext()), false, null, true),
                PodcastCategoryProfileFragment.TAG, true);
    }

    @Override
    public void onCategoryItemClick(BaseCategoryViewModel category) {
        onCategorieClick(category.getCategory());
    }

    @Override
    public void onItemRemoved(String pushTag, int count) {
    }

    @Override
    public void onItemClick(String query) {
        search(query);
    }

    @Override
    public void onRemoveItemClick(int remaining) {
        podcastSearchHistoryLayout.setVisibility(remaining == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onEpisodeItemClick(String objectID) {
        showChildFragment(PodcastEpisodeProfileFragment.newInstance(Integer.parseInt(objectID)), PodcastEpisodeProfileFragment.TAG, true);
    }

    @Override
    public void onPodcastItemClick(String objectID) {
        Playlist playlist = dataManager.getPodcastDataManager().getPodcastPlayListById(Integer.parseInt(objectID));
        if (playlist != null) {
            onPlaylistClick(playlist);
        }
    }

    @Override
    public void onEpisodeItemClick(Audio item, Playlist playlist) {
        onEpisodeClick(item, playlist);
    }

    @Override
    public void onAddToQueueClicked(CachedTracksData cachedTracksData) {
        PodcastQueueManger podcastQueueManger = dataManager.getPodcastDataManager().getPodcastQueueManger();
        if (podcastQueueManger.isTrackOnQueue(cachedTracksData.getTrackId())) {
            podcastQueueManger.removeFromQueue(cachedTracksData.getTrackId());
        } else {
            podcastQueueManger.addToQueue(cachedTracksData);
        }
    }

    @Override
    public void onDownloadItemClicked(OfflineFileData offlineFileData) {
        addFileToDownloadQueue(Collections.singletonList(offlineFileData));
    }
}
