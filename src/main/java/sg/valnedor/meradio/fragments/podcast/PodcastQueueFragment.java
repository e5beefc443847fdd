package sg.valnedor.meradio.fragments.podcast;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;

import java.util.Collections;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.activities.MainActivity;
import sg.valnedor.meradio.adapters.podcast_queue.PodcastQueueAdapter;
import sg.valnedor.meradio.adapters.podcast_queue.QueueAdapterCallback;
import sg.valnedor.meradio.adapters.podcast_queue.SuggestedPodcastAdapter;
import sg.valnedor.meradio.callbacks.podcast.EpisodeItemWithDownloadsCallback;
import sg.valnedor.meradio.data.podcast.PodcastTrackAction;
import sg.valnedor.meradio.fragments.BaseFragment;
import sg.valnedor.meradio.managers.data.PodcastQueueManger;
import sg.valnedor.meradio.models.PlaylistWithAudioModel;
import sg.valnedor.meradio.models.cache.CachedTracksData;
import sg.valnedor.meradio.models.offline.OfflineFileData;
import sg.valnedor.meradio.models.podcast.Audio;
import sg.valnedor.meradio.models.podcast.Playlist;
import sg.valnedor.meradio.viewmodels.BaseViewModel;
import sg.valnedor.meradio.viewmodels.podcastQueue.EpisodeItemViewModel;
import sg.valnedor.meradio.viewmodels.podcastQueue.PodcastQueueViewModel;

/**
 * The queue: the playing episode, the total run time, the episodes up next (reordered by a long
 * press and drag) and the suggested episodes. Every queue or download change redraws it.
 */
public class PodcastQueueFragment extends BaseFragment implements QueueAdapterCallback, EpisodeItemWithDownloadsCallback {

    public static final String TAG = PodcastQueueFragment.class.getSimpleName();

    private PodcastQueueViewModel podcastQueueViewModel;
    private PodcastQueueManger podcastQueueManger;
    private PodcastQueueAdapter adapter;
    private SuggestedPodcastAdapter suggestedAdapter;
    private TextView currentTitle;
    private TextView runTime;

    public static PodcastQueueFragment newInstance() {
        return new PodcastQueueFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_podcast_queue;
    }

    @Override
    protected void updateAnalyticsOpenPage() {
    }

    @Override
    protected BaseViewModel getViewModel() {
        podcastQueueViewModel = new PodcastQueueViewModel(getContext(), dataManager, apiClient, podcastDownloadManager, cacheHelper);
        return podcastQueueViewModel;
    }

    @Override
    protected void onFragmentReady() {
        View view = getView();
        podcastQueueManger = dataManager.getPodcastDataManager().getPodcastQueueManger();
        currentTitle = view.findViewById(R.id.podcast_queue_current_title);
        runTime = view.findViewById(R.id.podcast_queue_run_time);
        view.findViewById(R.id.podcast_queue_close).setOnClickListener(v -> requireActivity().onBackPressed());
        view.findViewById(R.id.podcast_queue_download_all).setOnClickListener(v -> addFileToDownloadQueue(podcastQueueViewModel.getAllTrackToDownload()));

        RecyclerView upNextList = view.findViewById(R.id.podcast_queue_up_next_list);
        RecyclerViewDragDropManager dragDropManager = new RecyclerViewDragDropManager();
        dragDropManager.setInitiateOnLongPress(true);
        dragDropManager.setInitiateOnMove(false);
        adapter = new PodcastQueueAdapter(podcastQueueViewModel.getFullUpNextList(), this);
        upNextList.setLayoutManager(new LinearLayoutManager(getContext()));
        upNextList.setAdapter(dragDropManager.createWrappedAdapter(adapter));
        dragDropManager.attachRecyclerView(upNextList);

        RecyclerView suggestedList = view.findViewById(R.id.podcast_queue_suggested_list);
        suggestedList.setLayoutManager(new LinearLayoutManager(getContext()));
        suggestedAdapter = new SuggestedPodcastAdapter(podcastQueueViewModel.getSuggestedList(), this, true,
                dataManager, cacheHelper, getActivity(), analyticsManager, this);
        suggestedList.setAdapter(suggestedAdapter);
        setPodcastsAdapters(Collections.singletonList(suggestedAdapter));

        composite.add(podcastQueueViewModel.getEpisodesSuggestedPublisher().subscribe(episodes -> refresh()));
        composite.add(podcastQueueManger.getPodcastQueueChangedPublisher().subscribe(changed -> refresh()));
        composite.add(podcastDownloadManager.getFileProgressPublisher().subscribe(state -> refresh()));
        composite.add(podcastDownloadManager.getDownloadedFilesStatusChanges().subscribe(files -> refresh()));
        refresh();
    }

    private void refresh() {
        podcastQueueViewModel.refreshQueuePodcastList();
        currentTitle.setText(podcastQueueViewModel.getUpNext() == null ? "" : podcastQueueViewModel.getUpNext().getTitle());
        runTime.setText(podcastQueueViewModel.getTotalRunTimeFormatted());
        adapter.setData(podcastQueueViewModel.getFullUpNextList());
        for (EpisodeItemViewModel model : podcastQueueViewModel.getSuggestedList()) {
            model.setOnQueue(podcastQueueManger.isTrackOnQueue(model.getEpisodeId()));
        }
        suggestedAdapter.addData(podcastQueueViewModel.getSuggestedList());
    }

    @Override
    public void onItemClick(PlaylistWithAudioModel tracking) {
        podcastQueueManger.addFirstToQueue(new CachedTracksData(tracking.getAudio()));
        dataManager.getPodcastDataManager().updateCurrentPlayingTrack(PodcastTrackAction.CURRENT);
    }

    @Override
    public void onDeleteItemClicked(int position) {
        podcastQueueManger.removeFromQueue(podcastQueueViewModel.getFullUpNextList().get(position).getAudioData().getAudio().getId());
    }

    /**
     * Positions count from the first episode up next; the queue also holds the playing one and
     * those before it.
     */
    @Override
    public void onOrderChange(int fromPosition, int toPosition) {
        int offset = podcastQueueManger.getCachedTracksData().getQueue().size() - podcastQueueViewModel.getFullUpNextList().size();
        podcastQueueManger.swapItems(offset + fromPosition, offset + toPosition);
    }

    @Override
    public void onEpisodeItemClick(Audio item, Playlist playlist) {
        ((MainActivity) requireActivity()).showDiscoveryPodcastView(PodcastEpisodeProfileFragment.newInstance(item.getId()), PodcastEpisodeProfileFragment.TAG, true);
    }

    @Override
    public void onAddToQueueClicked(CachedTracksData cachedTracksData) {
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
