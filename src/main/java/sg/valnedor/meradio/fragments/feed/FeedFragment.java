/*
 * Runs the feed screen: it builds a vertical list from the view model's header rows, appends each
 * list the view model publishes, requests more when scrolled to the end, and reloads the feed on a
 * swipe-to-refresh or a type 1 follow change. List setup happens once, in onStart, while no
 * adapter exists. After startCheckingAnalytics, a self-reposting runnable reports the visible
 * items every 3000 ms until onPause clears its handler. Onboarding is shown on the feed tab when
 * the cache flag allows it and the list has a height, and the leaderboard ad is hidden when the
 * fragment is destroyed.
 */
package sg.valnedor.meradio.fragments.feed;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.activities.MainActivity;
import sg.valnedor.meradio.activities.WebLinksActivity;
import sg.valnedor.meradio.adapters.feed.FeedAdapter;
import sg.valnedor.meradio.callbacks.ContentUserActionCallback;
import sg.valnedor.meradio.fragments.BaseFragment;
import sg.valnedor.meradio.fragments.podcast.PodcastEpisodeProfileFragment;
import sg.valnedor.meradio.models.PlaylistWithAudioModel;
import sg.valnedor.meradio.models.analytics.OpenPageData;
import sg.valnedor.meradio.models.deep_link.DeeplinkData;
import sg.valnedor.meradio.models.likes.LikeItemModel;
import sg.valnedor.meradio.models.podcast.ItemData;
import sg.valnedor.meradio.models.podcast.Show;
import sg.valnedor.meradio.ui.feed.FeedLayoutManager;
import sg.valnedor.meradio.ui.onboarding.ViewWithLabel;
import sg.valnedor.meradio.utils.ShareHelper;
import sg.valnedor.meradio.viewmodels.BaseViewModel;
import sg.valnedor.meradio.viewmodels.feed.FeedItemBaseViewModel;
import sg.valnedor.meradio.viewmodels.feed.FeedViewModel;
import sg.valnedor.meradio.viewmodels.mainActivity.BottomBarViewModel;

/**
 * Fragment for Feed screen
 */
public class FeedFragment extends BaseFragment {
    public static final String TAG = FeedViewModel.class.getSimpleName();
    public static final String PAGE_NAME = "feed";
    public static final String PAGE_SECTION = "home";
    public static final String PAGE_TYPE = "Home Page";
    /**
     * Delay in milliseconds between two visible-item checks made by runnable.
     */
    private static final int CHECK_VISIBLE_ITEMS_OFFSET = 3000;

    @BindView(R.id.feed_contents_list)
    RecyclerView contentsList;
    @BindView(R.id.feed_swipe_to_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    private FeedLayoutManager layoutManager;
    private DeeplinkData deeplinkData;
    private FeedAdapter adapter;
    /**
     * Both handlers use the no-argument constructor, so they post to the looper of the thread that
     * creates the fragment.
     */
    private Handler analyticsHandler = new Handler();
    private Handler removeAdHandler = new Handler();

    private FeedViewModel feedViewModel;
    /**
     * Inside the lambda, this is the fragment, so this.runnable reads the field when the lambda
     * runs and reposts the same Runnable.
     */
    private Runnable runnable = () -> {
        if (layoutManager != null && contentsList != null && adapter != null) {
            List<Integer> positions = layoutManager.getVisibleItems(contentsList);
            if (positions.size() > 0) {
                sendVisibleContent(positions);
            }
        }

        // Reposts even when the views or the adapter are missing, so the loop stops only when
        // onPause clears analyticsHandler.
        analyticsHandler.postDelayed(this.runnable, CHECK_VISIBLE_ITEMS_OFFSET);
    };

    public FeedFragment() {

    }

    public static FeedFragment newInstance() {
        return new FeedFragment();
    }

    @Override
    protected BaseViewModel getViewModel() {
        // A new view model is made on every call and stored in feedViewModel, which the setup,
        // scroll and refresh code all use.
        feedViewModel = new FeedViewModel(getContext(), dataManager, apiClient, true);
        return feedViewModel;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_feed;
    }

    @Override
    protected int getChildFragmentContainer() {
        return R.id.child_fragment_container;
    }

    @Override
    protected void onFragmentReady() {
        initSwipeRefreshLayout();
        initAd();
        showOnBoardingWhenScreenReady();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Because adapter stays set after the first setup, later onStart calls keep the existing
        // list and subscriptions rather than adding a second set of subscribers.
        if (adapter == null) {
            initializeFeedContents();
            initDataChangePublisher();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics loop; onResume does not restart it, only startCheckingAnalytics does.
        analyticsHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending ad-removal callbacks are dropped before the ad is hidden directly.
        removeAdHandler.removeCallbacksAndMessages(null);
        removeAd();
    }

    @Override
    public OpenPageData getAnalyticsMainPageData() {
        return new OpenPageData(PAGE_NAME, PAGE_SECTION, PAGE_TYPE);
    }

    @Override
    public void scrollToTop() {
        if (contentsList != null) {
            contentsList.smoothScrollToPosition(0);
        }
    }

    /**
     * Initialize feeds contents data
     */
    private void initializeFeedContents() {
        // Asks for the first page before the adapter exists; pages reach the list through the
        // publisher that onStart subscribes to right after this method.
        feedViewModel.getFeedRadioData();
        layoutManager = new FeedLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        contentsList.setLayoutManager(layoutManager);
        initFeedAdapterData(feedViewModel.getHeaderData());
        contentsList.addOnScrollListener(recyclerViewOnScrollListener);
    }

    private void initDataChangePublisher() {
        // Each published list is appended to the adapter; if there is no adapter yet, the list
        // setup runs instead.
        composite.add(feedViewModel.getFeedDataChangedPublisher().subscribe(list -> {
            if(adapter != null) {
                adapter.addData(list);
            } else {
                initializeFeedContents();
            }
        }));

        // Only a follow change of type 1 resets the feed: the list goes back to the top and every
        // item is loaded again.
        composite.add(dataManager.getLikesFollowManager().getFollowItemsChangePublisher().subscribe(model -> {
            if (model.getType() == 1) {
                scrollToTop();
                refreshFeedData();
            }
        }));

        if (getActivity() instanceof MainActivity) {
            // distinctUntilChanged drops a repeated value, so only a change to item 0 triggers
            // this; showOnBoardingWhenScreenReady still checks the feed tab and cache flag itself.
            composite.add(((MainActivity) getActivity()).getSelectedMenuItemChangedPublisher().distinctUntilChanged().subscribe(integer -> {
                if(integer == 0) {
                    // show the onboarding button
                    showOnBoardingWhenScreenReady();
                }
            }));
        }
    }

    /**
     * Update Feed Adapter data
     * @param headerData header items shown at the top of the feed
     */
    private void initFeedAdapterData(List<FeedItemBaseViewModel> headerData) {
        // Item actions from the adapter come back through this callback: likes go to the likes
        // manager, links open in WebLinksActivity, and stations and episodes open through the
        // activity or a child fragment.
        adapter = new FeedAdapter("", headerData, localNotificationManager, dataManager, new ContentUserActionCallback() {
            @Override
            public boolean onLikeClick(String currentItemView, boolean isLikeButton) {
                LikeItemModel itemModel = new LikeItemModel();
                itemModel.setStatus(isLikeButton);
                itemModel.setId(currentItemView);
                // The adapter gets back whatever status the likes manager returns for this item.
                boolean status = dataManager.getLikesFollowManager().addLikeStatus(getContext(), itemModel);
                return status;
            }

            @Override
            public void onSponsoredItemClick(String currentItemView) {
                if (getContext() != null) {
                    Intent intent = new Intent(getContext(), WebLinksActivity.class);
                    // The item string is passed as the "web_url_data" extra.
                    intent.putExtra("web_url_data",  currentItemView);
                    getContext().startActivity(intent);
                }
            }

            @Override
            public boolean onShareClickCallback(String shareText) {
                ShareHelper.shareText(FeedFragment.this, "", shareText);
                return  false;
            }

            @Override
            public boolean onFallowClick(String currentItemView, boolean isFallow) {
                // Follow clicks are not handled here, and the method returns false.
                return false;
            }

            @Override
            public void onRadioItemClick(ItemData itemData, Show parenShow, boolean isHostItem) {
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity)getActivity()).openRadioStation(itemData.getStringId(), parenShow, isHostItem);
                }
            }

            @Override
            public void onPodcastClick(PlaylistWithAudioModel model) {
                if (isAdded() && getActivity() != null) {
                    // The audio id is narrowed to int before the episode profile fragment is
                    // built.
                    showChildFragment(PodcastEpisodeProfileFragment.newInstance(model.getAudio().getId().intValue()), PodcastEpisodeProfileFragment.TAG, true);
                }
            }
        }, analyticsManager);

        contentsList.setAdapter(adapter);
        ViewCompat.setNestedScrollingEnabled(contentsList, false);
    }

    /**
     * Send visible content to analytics
     * @param positions adapter positions of the visible items
     */
    private void sendVisibleContent(List<Integer> positions) {
        // Example: for positions [0, 2, 3], where position 2 has view type 7, only position 3 is
        // reported; position 0 and the five types listed in isNotTrackContent are skipped.
        for (Integer pos: positions) {
            int viewType = adapter.getItemViewType(pos);
            if (pos <= 0 || !isNotTrackContent(viewType)) {
                continue;
            }
            // Runs once for each item reported, before its open-page event is sent.
            updateAnalyticsProgress(getView());
            analyticsManager.openPageEvent(adapter.getItemByPosition(pos));
        }
    }

    public void startCheckingAnalytics() {
        // Removing first means repeated calls keep a single loop; post runs the first check at
        // once, then one every 3000 ms.
        analyticsHandler.removeCallbacks(runnable);
        analyticsHandler.post(runnable);
    }

    private void startRemoveAdTimer() {
        // Hides the ad after 10000 ms.
        removeAdHandler.postDelayed(this::removeAd, 10000);
    }

    @Override
    protected void updateAnalyticsOpenPage() {

    }

    private RecyclerView.OnScrollListener recyclerViewOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Example: with 5 children attached, first visible position 15 and 20 items, 5 + 15 >=
            // 20, so the next page is requested. This can repeat on each scroll event at the end
            // while isLoadMoreAllowed is true.
            if (feedViewModel.isLoadMoreAllowed()) {
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();
                // load more once the end of the list is reached
                if ((visibleItemCount + pastVisibleItems) >= totalItemCount && pastVisibleItems >= 0) {
                    feedViewModel.getFeedRadioData();
                }
            }
        }
    };

    private void initSwipeRefreshLayout() {

        swipeRefreshLayout.setOnRefreshListener(() -> refreshFeedData());
    }

    private void refreshFeedData() {
        // Does nothing before onStart has built the adapter.
        if (feedViewModel != null && adapter != null) {
            // clear current feed items data, rebuilding the header rows
            adapter.clearFeedItemsData(feedViewModel.prepareDefaultContent());
            // clean cache api data
            feedViewModel.resetFeedData();
            // sync feed data
            feedViewModel.getFeedRadioData();
            // The spinner is hidden as soon as the request starts, not when the data arrives.
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Hide the leaderboard ad
     */
    private void removeAd() {
        // Null check covers onDestroy running before the list was ever set up.
        if (adapter != null) {
            adapter.hideLeaderBoardAd();
        }
    }

    /**
     * Returns true for every view type except 13, 7, 8, 19 and 20; sendVisibleContent reports only
     * the types where this is true.
     */
    private boolean isNotTrackContent(int viewType) {
        return viewType != 13
                && viewType != 7
                && viewType != 8
                && viewType != 19
                && viewType != 20;
    }

    /**
     * Empty, yet called from onFragmentReady.
     */
    public void initAd() {

    }

    /**
     * Show onboarding once the feed tab is selected and the feed onboarding
     * has not been shown yet
     */
    private void showOnBoardingWhenScreenReady() {

        if (getActivity() instanceof MainActivity && ((MainActivity) getActivity()).getSelectedMenuItem() == BottomBarViewModel.BUTTON_ID_FEED
            && cacheHelper.isFeedOnBoardingVisible()) {
            // If the list is already laid out, the button is shown now; otherwise it waits for the
            // first layout pass with a nonzero height and then removes the listener, so it fires
            // only once.
            if (contentsList.getHeight() > 0) {
                showOnBoardingButton();
            } else {
                contentsList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (contentsList.getHeight() > 0) {
                            contentsList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            showOnBoardingButton();
                        }
                    }
                });
            }
        }
    }

    /**
     * Show on boarding button
     */
    private void showOnBoardingButton() {
        List<ViewWithLabel> listViewEntries = new ArrayList<>();
        // Inflated with no parent; this view is used as the label for the cast button.
        View hintBottomView = getLayoutInflater().inflate(R.layout.hint_cast, null);

        // find header view holder
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) contentsList.getLayoutManager();
        // Returns null when position 0 is not attached, for example after scrolling away, and then
        // the cast hint is left out.
        View headerView = linearLayoutManager.findViewByPosition(0);
        if (headerView != null) {
            View castButton = headerView.findViewById(R.id.media_route_button);
            if (castButton != null) {
                listViewEntries.add(new ViewWithLabel(castButton,
                        hintBottomView,
                        ViewWithLabel.LABEL_START));
            }
        }

        if (isAdded() && getActivity() != null) {
            // Runs even with an empty entry list; the double-brace initializer creates an
            // anonymous ArrayList subclass that holds the single key "onboarding_feed".
            showOnboardingView(listViewEntries, BottomBarViewModel.BUTTON_ID_FEED, R.layout.hint_feed, new ArrayList<String>(){{
                add("onboarding_feed");
            }});
        }
    }
}
