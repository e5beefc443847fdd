/*
 * Lists the latest episodes for the podcast id passed in the arguments, in a paged list.
 * getViewModel creates the view model. onFragmentReady then asks it for the first page, builds the
 * adapter over its episode list, and subscribes to its data publisher, which appends each later
 * page. Scrolling to the end asks for more pages, and queue changes redraw the rows and the
 * add-all icon. A broadcast receiver pushes playback progress to the row of the episode now
 * streaming.
 */
package sg.valnedor.meradio.fragments.podcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.activities.MainActivity;
import sg.valnedor.meradio.adapters.podcast_queue.SuggestedPodcastAdapter;
import sg.valnedor.meradio.adapters.podcast_queue.SuggestedPodcastItemViewHolder;
import sg.valnedor.meradio.callbacks.podcast.EpisodeItemWithDownloadsCallback;
import sg.valnedor.meradio.fragments.BaseFragment;
import sg.valnedor.meradio.managers.data.PodcastQueueManger;
import sg.valnedor.meradio.models.cache.CachedTracksData;
import sg.valnedor.meradio.models.offline.OfflineFileData;
import sg.valnedor.meradio.models.player.PlayerProgressModel;
import sg.valnedor.meradio.models.player.StreamData;
import sg.valnedor.meradio.models.podcast.Audio;
import sg.valnedor.meradio.models.podcast.Playlist;
import sg.valnedor.meradio.ui.click_listener.OnSingleClickListener;
import sg.valnedor.meradio.viewmodels.BaseViewModel;
import sg.valnedor.meradio.viewmodels.podcastDiscover.LatestUserEpisodesViewModel;
import sg.valnedor.meradio.viewmodels.podcastQueue.EpisodeItemViewModel;

public class LatestUserEpisodeFragment extends BaseFragment {
    public static String TAG = LatestUserEpisodeFragment.class.getSimpleName();
    private SuggestedPodcastAdapter adapter;
    private LinearLayoutManager layoutManager;
    private LatestUserEpisodesViewModel latestUserEpisodesViewModel;
    /**
     * After initLatestEpisodesList this holds the view model's list; the progress receiver
     * searches it by episode id.
     */
    List<EpisodeItemViewModel> episodesViewModels = new ArrayList<>();

    public static LatestUserEpisodeFragment newInstance(int podcastId) {
        LatestUserEpisodeFragment fragment = new LatestUserEpisodeFragment();
        Bundle fragmentData = new Bundle();
        // The id goes into the arguments under the key that getEpisodeId reads back.
        fragmentData.putInt("fragment_view_data", podcastId);
        fragment.setArguments(fragmentData);
        return fragment;
    }

    @BindView(R.id.podcast_profile_all_episodes_list)
    RecyclerView latestEpisodesList;
    @BindView(R.id.latest_list_title)
    TextView latestListTitle;
    @BindView(R.id.podcast_profile_add_all_icon)
    ImageView addAllIcon;
    @BindView(R.id.podcast_profile_open_queue)
    View queueButton;
    @BindView(R.id.podcast_profile_close_view)
    View closeViewButton;
    @BindView(R.id.podcast_profile_add_all_header_container)
    View headerView;

    @Override
    protected void updateAnalyticsOpenPage() {

    }

    @Override
    protected BaseViewModel getViewModel() {
        // Every other method reads this field, so they fail with a null pointer if this has not
        // run before onFragmentReady.
        latestUserEpisodesViewModel = new LatestUserEpisodesViewModel(getContext(), apiClient,
                dataManager, podcastDownloadManager);
        return latestUserEpisodesViewModel;
    }

    @Override
    protected void onFragmentReady() {
        // initLatestEpisodesList runs before initDataChangePublisher, so incoming pages are
        // appended to an existing adapter instead of rebuilding the list.
        initViewModel();
        initLatestEpisodesList();
        initDataChangePublisher();
        initButtons();
        initPublisher();
        registerPlayerReceivers();
    }

    private void initViewModel() {
        latestUserEpisodesViewModel.setPodcastId(getEpisodeId());
        latestUserEpisodesViewModel.getEpisodes();
    }

    private int getEpisodeId() {
        Bundle args = getArguments();
        if (args != null) {
            // Gives -1 when the key is absent, and also -1 when there are no arguments at all.
            return args.getInt("fragment_view_data", -1);
        }
        return -1;

    }

    private void initLatestEpisodesList() {
        if (dataManager.getUserToken() != null) {
            latestListTitle.setText(getContext().getResources().getString(R.string.podcast_latest_episodes_header_test));
        } else {
            latestListTitle.setText(getContext().getResources().getString(R.string.latest_podcast_text_label));
        }
        // The add-all header is hidden for a positive id and shown for -1 or 0.
        headerView.setVisibility(getEpisodeId() > 0 ? View.GONE : View.VISIBLE);
        episodesViewModels = latestUserEpisodesViewModel.getLatestEpisodesData();
        layoutManager = new LinearLayoutManager(getContext());
        latestEpisodesList.setLayoutManager(layoutManager);
        // The adapter is built over the same list. Just after it, change animations are turned
        // off, and that cast throws unless the list's animator is a SimpleItemAnimator.
        adapter = new SuggestedPodcastAdapter(episodesViewModels, episodeItemCallback, true,
                dataManager, cacheHelper, getActivity(), analyticsManager, this);
        ((SimpleItemAnimator) latestEpisodesList.getItemAnimator()).setSupportsChangeAnimations(false);
        // The list starts with the loading indicator on; the data publisher turns it off once the
        // last page has arrived.
        adapter.setProgressVisible(true);
        setPodcastsAdapters(Collections.singletonList(adapter));
        latestEpisodesList.setAdapter(adapter);
        latestEpisodesList.addOnScrollListener(recyclerViewOnScrollListener);
        // Sets the icon from the current queue state before any publisher fires.
        refreshAddAllIcon();
    }

    private void initButtons() {
        addAllIcon.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Adds every loaded track at once and shows the added icon straight away; the
                // queue publisher later recomputes the icon through refreshAddAllIcon.
                List<CachedTracksData> qData = latestUserEpisodesViewModel.getAllTracksData();
                dataManager.getPodcastDataManager().getPodcastQueueManger().addToQueue(qData);
                addAllIcon.setImageDrawable(getResources().getDrawable(R.drawable.added_to_q));
            }
        });

        closeViewButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Ignores taps once the fragment has left its activity.
                if (getActivity() != null && isAdded()) {
                    getActivity().onBackPressed();
                }
            }
        });

        queueButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Only a MainActivity host can show the queue; other hosts ignore the tap.
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).showPlayList();
                }
            }
        });
    }

    private RecyclerView.OnScrollListener recyclerViewOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Loads more once the last item is on screen. With 5 visible rows starting at position
            // 15 of 20, 5 + 15 >= 20 triggers a request. isLoadMoreAllowed is the only check here
            // against repeated requests while scrolling.
            if (latestUserEpisodesViewModel.isLoadMoreAllowed()) {
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();
                if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                    // findFirstVisibleItemPosition gives -1 when nothing is laid out, so an empty
                    // list requests nothing from here.
                    if (pastVisibleItems >= 0) {
                        latestUserEpisodesViewModel.getEpisodes();
                    }
                }
            }
        }
    };

    private void initDataChangePublisher() {
        composite.add(latestUserEpisodesViewModel.getAudioDataChangedPublisher()
                .subscribe(episodesViewModels -> {
                    if (adapter != null) {
                        // The loading indicator stays only while more pages remain.
                        adapter.setProgressVisible(!latestUserEpisodesViewModel.isLastPage());
                        adapter.addData(episodesViewModels);
                    } else {
                        // If events arrive before an adapter exists, the whole list is built
                        // instead.
                        initLatestEpisodesList();
                    }
                    refreshAddAllIcon();
                }));
    }

    private void initPublisher() {
        composite.add(dataManager.getPodcastDataManager().getPodcastQueueManger().getPodcastQueueChangedPublisher()
                .subscribe(o -> {
                    // Queue changes can alter any row's queued state, so every row is redrawn.
                    if (adapter != null) adapter.notifyDataSetChanged();
                    refreshAddAllIcon();
                }));
    }

    private void refreshAddAllIcon() {
        // Shows the added icon only when the view model reports that every episode is queued.
        Drawable drawable = latestUserEpisodesViewModel.areAllEpisodesOnQueue() ?
                getResources().getDrawable(R.drawable.added_to_q) : getResources().getDrawable(R.drawable.add);
        addAllIcon.setImageDrawable(drawable);
    }

    private EpisodeItemWithDownloadsCallback episodeItemCallback = new EpisodeItemWithDownloadsCallback() {
        @Override
        public void onEpisodeItemClick(Audio item, Playlist playlist) {
            // Opens the episode's own profile through the host activity, which is cast to
            // MainActivity.
            if (isAdded() && getActivity() != null) {
                ((MainActivity) getActivity()).showDiscoveryPodcastView(PodcastEpisodeProfileFragment.newInstance(item.getId()), PodcastEpisodeProfileFragment.TAG, true);
            }
        }

        @Override
        public void onAddToQueueClicked(CachedTracksData cachedTracksData) {
            PodcastQueueManger podcastQueueManger = dataManager.getPodcastDataManager().getPodcastQueueManger();
            // Toggles the track: a queued track is removed by id, and any other is added.
            if (podcastQueueManger.isTrackOnQueue(cachedTracksData.getTrackId())) {
                podcastQueueManger.removeFromQueue(cachedTracksData.getTrackId());
            } else {
                podcastQueueManger.addToQueue(cachedTracksData);
            }
        }

        @Override
        public void onDownloadItemClicked(OfflineFileData offlineFileData) {
            // Wraps the single file in a one-item list for the shared download queue method.
            addFileToDownloadQueue(Collections.singletonList(offlineFileData));
        }
    };

    private void registerPlayerReceivers() {
        IntentFilter intentFilter = new IntentFilter();
        // Only the player progress action is received.
        intentFilter.addAction("broadcast_channel_progress");
        if (getContext() != null) {
            // Paired with the unregister in onDestroyView; with no context the receiver is not
            // registered.
            getContext().registerReceiver(progressReceiver, intentFilter);
        }
    }

    private BroadcastReceiver progressReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PlayerProgressModel playerProgressModel = intent.getParcelableExtra("broadcast_data");
            StreamData currentStreamData = dataManager.getPodcastDataManager().getCurrentStreamData();

            // Updates happen only when a stream is current and has an id, the broadcast carried a
            // progress model, and the track size is positive.
            if (currentStreamData != null && currentStreamData.getId() != null && playerProgressModel != null && playerProgressModel.getTrackSize() > 0) {
                // Negative positions are clamped: -250 becomes 0, while 4000 stays 4000.
                int progressPosition = playerProgressModel.getCurrentPosition() < 0 ? 0 : playerProgressModel.getCurrentPosition();

                if (episodesViewModels != null && episodesViewModels.size() > 0) {
                    for (int index = 0; index < episodesViewModels.size(); index++) {
                        // The stream id is a string parsed with Integer.valueOf, which throws if
                        // it is not numeric. The loop goes on past a match, so every row with that
                        // episode id is updated.
                        if (episodesViewModels.get(index).getEpisode().getId().equals(Integer.valueOf(currentStreamData.getId()))) {
                            if (adapter != null) {
                                // This is null when the row is not currently laid out, and the
                                // adapter then receives a null holder.
                                SuggestedPodcastItemViewHolder itemViewHolder = (SuggestedPodcastItemViewHolder) latestEpisodesList.findViewHolderForAdapterPosition(index);
                                adapter.setProgressData(progressPosition, playerProgressModel.getTrackSize(), Integer.valueOf(currentStreamData.getId()), itemViewHolder);
                            }
                        }
                    }
                }
            }
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.fragment_latest_episodes;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The receiver is kept, so a view made again (back from another screen) registers it again.
        if (getContext() != null) {
            // unregisterReceiver throws IllegalArgumentException if the receiver is not
            // registered, for example when registration was skipped for lack of a context.
            getContext().unregisterReceiver(progressReceiver);
        }
    }

}
