package sg.valnedor.meradio.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.tritondigital.ads.SyncBannerView;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.fragments.BaseFragment;
import sg.valnedor.meradio.fragments.content_block.ContentBlockFragment;
import sg.valnedor.meradio.fragments.event.EventDetailsFragment;
import sg.valnedor.meradio.fragments.event.EventsFragment;
import sg.valnedor.meradio.fragments.feed.FeedFragment;
import sg.valnedor.meradio.fragments.podcast.LatestUserEpisodeFragment;
import sg.valnedor.meradio.fragments.podcast.PodcastEpisodeProfileFragment;
import sg.valnedor.meradio.fragments.podcast.PodcastQueueFragment;
import sg.valnedor.meradio.fragments.podcast.PodcastsDiscoverFragment;
import sg.valnedor.meradio.fragments.radio.RadioScheduleFragment;
import sg.valnedor.meradio.fragments.radio.SelectedRadioFragment;
import sg.valnedor.meradio.fragments.settings.UserProfileFragment;
import sg.valnedor.meradio.managers.notifications.PushHandler;
import sg.valnedor.meradio.managers.player.PlayerManager;
import sg.valnedor.meradio.models.analytics.OpenPageData;
import sg.valnedor.meradio.models.deep_link.DeeplinkData;
import sg.valnedor.meradio.models.player.PlayerProgressModel;
import sg.valnedor.meradio.models.player.StreamData;
import sg.valnedor.meradio.models.podcast.Show;
import sg.valnedor.meradio.ui.dialog.connection.InternetInfoDialog;
import sg.valnedor.meradio.ui.dialog.otherstationsong.OtherStationSongDialog;
import sg.valnedor.meradio.ui.player.PodcastProgressCallback;
import sg.valnedor.meradio.ui.player.PodcastProgressView;
import sg.valnedor.meradio.ui.text_view.CustomTextView;
import sg.valnedor.meradio.utils.BroadcastHelper;
import sg.valnedor.meradio.utils.DateHelper;
import sg.valnedor.meradio.utils.DialogHelper;
import sg.valnedor.meradio.utils.deep_link.DeeplinkDataParser;
import sg.valnedor.meradio.utils.format.FormatUtils;
import sg.valnedor.meradio.utils.image.ImageHelper;
import sg.valnedor.meradio.viewmodels.BaseViewModel;
import sg.valnedor.meradio.viewmodels.mainActivity.BottomBarViewModel;

/**
 * The main screen: the five tabs with the radio and podcast mini players. Deep links open their
 * page over the tabs; opened straight from a link, the screen first loads the radio and podcast
 * data that the splash screen loads otherwise.
 */
public class MainActivity extends BaseActivity {

    public static final int USER_PROFILE_DOWNLOADS_TAB = 3;

    ViewPager mainViewPager;
    ImageView playStopIcon;
    ImageView playStopIconPodcast;
    ImageView mainRadioIcon;
    View playerProgress;
    View playerProgressPodcast;
    CustomTextView mainRadioLabel;
    ImageView mainFeedIcon;
    CustomTextView mainEventsLabel;
    ImageView mainEventsIcon;
    CustomTextView mainFeedLabel;
    ImageView mainPodcastIcon;
    CustomTextView mainPodcastLabel;
    ImageView mainYouIcon;
    CustomTextView mainYouLabel;
    View menuItemYou;
    View menuItemRadio;
    View menuItemFeed;
    View menuItemPodcast;
    View menuItemEvents;
    CustomTextView additionalPlayerBarShowName;
    CustomTextView additionalPlayerBarSongName;
    ImageView playerTimelineIcon;
    ImageView albumArtIcon;
    View podcastPlayerVisibilityButton;
    ImageView podcastPlayerVisibilityIcon;
    TextView podcastPlayerVisibilityText;
    View radioPlayerTimeline;
    ImageView radioPlayerVisibilityIcon;
    TextView radioPlayerVisibilityText;
    View radioPlayerChangeVisibilityButton;
    View podcastPlayerTimeline;
    TextView podcastPlayerProgressText;
    TextView podcastPlayerPodcastTimeText;
    PodcastProgressView podcastPlayerProgress;
    TextView podcastPlayerPlayerSpeed;
    View podcastPrev;
    View podcastNext;
    View podcastReplay;
    View podcastMoveForward;
    ImageView podcastPlayerImage;
    TextView podcastPlayerTitle;
    View podcastQueue;
    View adBackground;
    View closeAd;
    SyncBannerView adBanner;
    ImageView radioPlayerArrow;
    CustomTextView skipAddText;

    private final PublishSubject<Integer> selectedMenuItemChangedPublisher = PublishSubject.create();
    private final CompositeDisposable composite = new CompositeDisposable();
    private BottomBarViewModel bottomBarViewModel;
    private List<BaseFragment> pages;
    private InternetInfoDialog internetInfoDialog;

    @Override
    protected void onActivityReady(Bundle savedInstanceState) {
        initMenu();
        initPlayers();
        IntentFilter filter = new IntentFilter(BroadcastHelper.BROADCAST_BUFFERING_STATE);
        filter.addAction(BroadcastHelper.BROADCAST_CHANNEL_PLAYER);
        filter.addAction(BroadcastHelper.BROADCAST_OPEN_OTHERSTATIONSONG_DIALOG);
        registerReceiver(playerReceiver, filter);
        if (dataManager.getRadioDataManager().isDataValid()) {
            onDataReady();
        } else {
            loadData();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // While the data still loads, the link is opened once it is there.
        if (pages != null) {
            openDeeplink(intent.getData());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        startPageAnalytics();
    }

    @Override
    protected void onDestroy() {
        composite.dispose();
        unregisterReceiver(playerReceiver);
        super.onDestroy();
    }

    /**
     * Back closes the full screens over the tabs first, then the pages opened on the shown tab.
     */
    @Override
    public void onBackPressed() {
        Fragment page = getSupportFragmentManager().getBackStackEntryCount() > 0
                ? getSupportFragmentManager().findFragmentById(getFragmentContainerId())
                : pages == null ? null : pages.get(mainViewPager.getCurrentItem());
        if (page != null && page.isAdded() && page.getChildFragmentManager().getBackStackEntryCount() > 0) {
            page.getChildFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    void onMainPlayStopButtonClick() {
        if (playerManager.isPlaying()) {
            playerManager.stop(true);
        } else {
            playerManager.playRadio();
        }
    }

    void onMainPlayStopPodcastButtonClick() {
        if (playerManager.isPlaying()) {
            playerManager.stop(true);
        } else {
            playerManager.playPodcast();
        }
    }

    void onShowDetailsArrowClicked() {
        openRadioStation(dataManager.getRadioDataManager().getCurrentRadioDataFromCache(), null, false);
    }

    public Observable<Integer> getSelectedMenuItemChangedPublisher() {
        return selectedMenuItemChangedPublisher;
    }

    public int getSelectedMenuItem() {
        return bottomBarViewModel.getCurrentlyActiveButton();
    }

    public void showEventtView(Fragment fragment, String tag, boolean addToBackStack) {
        showFragment(fragment, tag, addToBackStack);
    }

    public void showDiscoveryPodcastView(Fragment fragment, String tag, boolean addToBackStack) {
        showFragment(fragment, tag, addToBackStack);
    }

    public void showPlayList() {
        showFragment(PodcastQueueFragment.newInstance(), PodcastQueueFragment.TAG, true);
    }

    public void openRadioStation(String stationId, Show show, boolean isHostItem) {
        showFragment(SelectedRadioFragment.newInstance(stationId), SelectedRadioFragment.TAG, true);
    }

    /**
     * Moves the podcast player to the position, in seconds, as if the user had dragged there.
     */
    public void setCallback(int positionSec, int durationSec) {
        podcastPlayerProgress.moveSeekBarToPreviousPosition(positionSec, durationSec);
    }

    private void loadData() {
        progressHelper.showProgress();
        composite.add(Single.zip(apiClient.getRadioData(), apiClient.getPodcastData(), (radio, podcasts) -> {
            dataManager.getRadioDataManager().setRadioData(radio);
            cacheHelper.setCacheRadioData(radio);
            dataManager.getPodcastDataManager().setPodcastData(podcasts);
            cacheHelper.setCachePodcastData(podcasts);
            return true;
        }).subscribe((loaded, throwable) -> {
            progressHelper.hideProgress();
            if (dataManager.getRadioDataManager().isDataValid()) {
                onDataReady();
            } else {
                DialogHelper.showGeneralErrorMessage(this, (dialog, which) -> finish());
            }
        }));
        if (dataManager.getUserToken() != null) {
            composite.add(apiClient.getUserLikes().subscribe(dataManager.getLikesFollowManager()::setLikesFollowData, Throwable::printStackTrace));
            composite.add(apiClient.getMeRewardsUserdata().subscribe(dataManager.getMeRewardsManager()::setMeRewardsUserdata, Throwable::printStackTrace));
        }
    }

    private void onDataReady() {
        pages = Arrays.asList(FeedFragment.newInstance(), RadioScheduleFragment.newInstance(),
                PodcastsDiscoverFragment.newInstance(), EventsFragment.newInstance(), UserProfileFragment.newInstance());
        mainViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            // After a rotation or a restore the pager shows the pages the fragment manager kept.
            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                BaseFragment page = (BaseFragment) super.instantiateItem(container, position);
                pages.set(position, page);
                return page;
            }
        });
        mainViewPager.setOffscreenPageLimit(pages.size() - 1);
        mainViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectMenuItem(position);
                startPageAnalytics();
            }
        });
        // The pager adds its pages at its next layout, and each page's start sets its own open page.
        mainViewPager.post(this::startPageAnalytics);
        updateRadioPlayer();
        openDeeplink(getIntent().getData());
    }

    private void openDeeplink(Uri link) {
        if (link != null && link.toString().contains(PushHandler.LOGIN_TAG) && dataManager.getUserToken() == null) {
            runActivity(LoginActivity.class);
            return;
        }
        DeeplinkData deeplink = new DeeplinkDataParser(dataManager).parseDeeplinkDataFromUrl(link);
        int id = FormatUtils.parseIdToInt(deeplink.getName());
        switch (deeplink.getType()) {
            case PushHandler.DEEPLINK_TYPE_RADIO:
                openRadioStation(deeplink.getName(), null, false);
                break;
            case PushHandler.DEEPLINK_TYPE_PODCAST:
                showDiscoveryPodcastView(LatestUserEpisodeFragment.newInstance(id), LatestUserEpisodeFragment.TAG, true);
                break;
            case PushHandler.DEEPLINK_TYPE_EPISODE:
                showDiscoveryPodcastView(PodcastEpisodeProfileFragment.newInstance(id), PodcastEpisodeProfileFragment.TAG, true);
                break;
            case PushHandler.DEEPLINK_TYPE_CATEGORY:
                mainViewPager.setCurrentItem(BottomBarViewModel.BUTTON_ID_PODCAST, false);
                // The pager adds its pages at its next layout.
                mainViewPager.post(() -> ((PodcastsDiscoverFragment) pages.get(BottomBarViewModel.BUTTON_ID_PODCAST))
                        .onCategorieClick(dataManager.getPodcastDataManager().getItemDataById(id)));
                break;
            case PushHandler.DEEPLINK_TYPE_CONTENT_BLOCK:
                showFragment(ContentBlockFragment.newInstance(deeplink.getName()), ContentBlockFragment.TAG, true);
                break;
            case PushHandler.DEEPLINK_TYPE_EVENT:
                composite.add(apiClient.getEventsById(Collections.singletonList(deeplink.getName())).subscribe(events -> {
                    if (!events.isEmpty()) {
                        showEventtView(EventDetailsFragment.newInstance(events.get(0)), EventDetailsFragment.TAG, true);
                    }
                }, Throwable::printStackTrace));
                break;
            default:
                break;
        }
    }

    private void initMenu() {
        View[] menuItems = {menuItemFeed, menuItemRadio, menuItemPodcast, menuItemEvents, menuItemYou};
        for (int i = 0; i < menuItems.length; i++) {
            int id = i;
            menuItems[i].setOnClickListener(view -> {
                // A tap on the tab already shown brings its page back to the top.
                if (id == bottomBarViewModel.getCurrentlyActiveButton() && pages != null) {
                    pages.get(id).scrollToTop();
                }
                mainViewPager.setCurrentItem(id, false);
            });
        }
        selectMenuItem(bottomBarViewModel.getCurrentlyActiveButton());
    }

    private void selectMenuItem(int id) {
        bottomBarViewModel.setCurrentlyActiveButton(id);
        ImageView[] icons = {mainFeedIcon, mainRadioIcon, mainPodcastIcon, mainEventsIcon, mainYouIcon};
        TextView[] labels = {mainFeedLabel, mainRadioLabel, mainPodcastLabel, mainEventsLabel, mainYouLabel};
        for (int i = 0; i < icons.length; i++) {
            icons[i].setColorFilter(bottomBarViewModel.getMenuItemTint(i));
            icons[i].setAlpha(bottomBarViewModel.getMenuItemAlpha(i));
            labels[i].setTextColor(bottomBarViewModel.getMenuItemTint(i));
        }
        selectedMenuItemChangedPublisher.onNext(id);
    }

    /**
     * The page shown is the open page of the analytics reports, where it gives one; the feed's
     * visible rows are reported while its page, once in the pager, shows; its onPause stops that.
     */
    private void startPageAnalytics() {
        OpenPageData openPage = pages == null ? null : pages.get(mainViewPager.getCurrentItem()).getAnalyticsMainPageData();
        if (openPage != null) {
            analyticsManager.updateOpenPage(openPage.getPageName(), openPage.getPageSection(), openPage.getPageType());
        }
        if (pages != null && mainViewPager.getCurrentItem() == BottomBarViewModel.BUTTON_ID_FEED
                && pages.get(BottomBarViewModel.BUTTON_ID_FEED).isAdded()) {
            ((FeedFragment) pages.get(BottomBarViewModel.BUTTON_ID_FEED)).startCheckingAnalytics();
        }
    }

    private void initPlayers() {
        composite.add(playerManager.getPlayerModePublisher().subscribe(mode -> updatePlayers()));
        composite.add(playerManager.getPlayerStatePublisher().subscribe(playing -> updatePlayers()));
        composite.add(dataManager.getRadioDataManager().getCurrentDataUpdatePublisher().subscribe(id -> updateRadioPlayer()));
        composite.add(dataManager.getRadioDataManager().getPlayerSongPublisher().subscribe(song -> updateRadioPlayer()));
        composite.add(dataManager.getRadioDataManager().getAlbumArtPublisher().subscribe(url -> updateRadioPlayer()));
        composite.add(bottomBarViewModel.getTitleChangePublisher().subscribe(change -> updateRadioPlayer()));
        composite.add(dataManager.getPodcastDataManager().getPodcastPlayingTrackChangedPublisher().subscribe(id -> updatePlayers()));
        composite.add(playerManager.getProblemWithInternetPublisher().subscribe(problem -> {
            if (problem && (internetInfoDialog == null || !internetInfoDialog.isShowing())) {
                internetInfoDialog = new InternetInfoDialog(this, () -> showFragment(UserProfileFragment.newInstance(USER_PROFILE_DOWNLOADS_TAB),
                        UserProfileFragment.class.getSimpleName(), true));
                internetInfoDialog.show();
            }
        }));
        podcastPrev.setOnClickListener(view -> playerManager.prevTrack());
        podcastNext.setOnClickListener(view -> playerManager.nextTrack());
        podcastReplay.setOnClickListener(view -> playerManager.replay());
        podcastMoveForward.setOnClickListener(view -> playerManager.moveForward());
        podcastQueue.setOnClickListener(view -> showPlayList());
        podcastPlayerPlayerSpeed.setOnClickListener(view -> {
            playerManager.changePlayerSpeed();
            updatePlayers();
        });
        podcastPlayerProgress.setProgressChanged(new PodcastProgressCallback() {
            @Override
            public void onNewProgressSetUp(int progress) {
                playerManager.setProgress(progress);
            }

            @Override
            public void onProgressChange(int progress, int max) {
                updatePodcastProgress(new PlayerProgressModel(progress, max));
            }
        });
        updatePlayers();
    }

    /**
     * Shows the mini player of the current mode with its play or stop button.
     */
    private void updatePlayers() {
        boolean radioMode = playerManager.getPlayMode() == PlayerManager.MODE_RADIO;
        radioPlayerTimeline.setVisibility(radioMode ? View.VISIBLE : View.GONE);
        podcastPlayerTimeline.setVisibility(radioMode ? View.GONE : View.VISIBLE);
        playStopIcon.setImageResource(playerManager.isPlaying() ? R.drawable.baseline_stop_white_18 : R.drawable.baseline_play_arrow_white_18);
        playStopIconPodcast.setImageResource(playerManager.isPlaying() ? R.drawable.baseline_pause_white_18 : R.drawable.baseline_play_arrow_white_18);
        StreamData podcast = dataManager.getPodcastDataManager().getCurrentStreamData();
        podcastPlayerTitle.setText(podcast.getTitle());
        podcastPlayerPlayerSpeed.setText(playerManager.getPlayerSpeed() + "x");
        Glide.with(this).load(ImageHelper.prepareGlideUrl(podcast.getImageURL())).into(podcastPlayerImage);
    }

    /**
     * The station, its show on air and the song; nothing before the radio data is there.
     */
    private void updateRadioPlayer() {
        if (!dataManager.getRadioDataManager().isDataValid()) {
            return;
        }
        additionalPlayerBarShowName.setText(bottomBarViewModel.getCurrentlyActiveShow());
        additionalPlayerBarSongName.setText(bottomBarViewModel.getCurrentlyActiveSong());
        Glide.with(this).load(ImageHelper.prepareGlideUrl(bottomBarViewModel.getRadioStationIconUrl())).into(playerTimelineIcon);
        albumArtIcon.setVisibility(bottomBarViewModel.isAlbumArtAvailable() ? View.VISIBLE : View.GONE);
        if (bottomBarViewModel.isAlbumArtAvailable()) {
            Glide.with(this).load(ImageHelper.prepareGlideUrl(bottomBarViewModel.getAlbumArtData())).into(albumArtIcon);
        }
    }

    private void updatePodcastProgress(PlayerProgressModel progress) {
        podcastPlayerProgress.setMax(progress.getTrackSize());
        podcastPlayerProgress.setProgress(progress.getCurrentPosition());
        podcastPlayerProgressText.setText(DateHelper.secondsToMinutesFormat(progress.getCurrentPosition()));
        podcastPlayerPodcastTimeText.setText(DateHelper.secondsToMinutesFormat(progress.getTrackSize()));
    }

    private final BroadcastReceiver playerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BroadcastHelper.BROADCAST_BUFFERING_STATE.equals(intent.getAction())) {
                boolean buffering = intent.getBooleanExtra(BroadcastHelper.BROADCAST_DATA, false);
                playerProgress.setVisibility(buffering ? View.VISIBLE : View.GONE);
                playerProgressPodcast.setVisibility(buffering ? View.VISIBLE : View.GONE);
                playStopIcon.setVisibility(buffering ? View.INVISIBLE : View.VISIBLE);
                playStopIconPodcast.setVisibility(buffering ? View.INVISIBLE : View.VISIBLE);
            } else if (BroadcastHelper.BROADCAST_CHANNEL_PLAYER.equals(intent.getAction())) {
                PlayerProgressModel progress = intent.getParcelableExtra(BroadcastHelper.BROADCAST_DATA);
                if (progress != null) {
                    updatePodcastProgress(progress);
                }
            } else {
                composite.add(OtherStationSongDialog.show(MainActivity.this, apiClient, dataManager.getRadioDataManager(),
                        intent.getStringExtra(BroadcastHelper.BROADCAST_DATA)));
            }
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected BaseViewModel getViewModel() {
        bottomBarViewModel = new BottomBarViewModel(this, dataManager, cacheHelper);
        return bottomBarViewModel;
    }

    @Override
    protected int getFragmentContainerId() {
        return R.id.main_fragment_container;
    }
}
