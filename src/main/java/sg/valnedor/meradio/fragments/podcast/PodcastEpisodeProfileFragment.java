package sg.valnedor.meradio.fragments.podcast;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.Collections;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.data.podcast.PodcastTrackAction;
import sg.valnedor.meradio.fragments.BaseFragment;
import sg.valnedor.meradio.managers.data.PodcastQueueManger;
import sg.valnedor.meradio.models.cache.LocalPodcatsIndicatorData;
import sg.valnedor.meradio.models.podcast.Audio;
import sg.valnedor.meradio.viewmodels.BaseViewModel;
import sg.valnedor.meradio.viewmodels.podcastQueue.EpisodeItemViewModel;

/**
 * One episode, loaded by id: play, queue, download, share and mark as played.
 */
public class PodcastEpisodeProfileFragment extends BaseFragment {

    public static final String TAG = PodcastEpisodeProfileFragment.class.getSimpleName();

    private EpisodeItemViewModel episode;

    public static PodcastEpisodeProfileFragment newInstance(int audioId) {
        PodcastEpisodeProfileFragment fragment = new PodcastEpisodeProfileFragment();
        Bundle fragmentData = new Bundle();
        fragmentData.putInt("fragment_view_data", audioId);
        fragment.setArguments(fragmentData);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_podcast_episode_profile;
    }

    @Override
    protected void updateAnalyticsOpenPage() {
    }

    @Override
    protected BaseViewModel getViewModel() {
        return null;
    }

    @Override
    protected void onFragmentReady() {
        getView().findViewById(R.id.podcast_episode_profile_back).setOnClickListener(v -> requireActivity().onBackPressed());
        composite.add(apiClient.getAudioById(getArguments().getInt("fragment_view_data")).subscribe(this::showEpisode, Throwable::printStackTrace));
        composite.add(podcastDownloadManager.getFileProgressPublisher().subscribe(state -> refreshDownloadState()));
        composite.add(podcastDownloadManager.getDownloadedFilesStatusChanges().subscribe(files -> refreshDownloadState()));
    }

    private void showEpisode(Audio audio) {
        View view = getView();
        PodcastQueueManger podcastQueueManger = dataManager.getPodcastDataManager().getPodcastQueueManger();
        episode = new EpisodeItemViewModel(audio, audio.getPlaylist(), dataManager, podcastDownloadManager.getTrackProgress(audio.getId()));
        ((TextView) view.findViewById(R.id.podcast_episode_profile_title)).setText(episode.getTitle());
        ((TextView) view.findViewById(R.id.podcast_episode_profile_podcast)).setText(episode.getPlaylist().getTitle());
        ((TextView) view.findViewById(R.id.podcast_episode_profile_date)).setText(episode.getDateListenersString());
        ((TextView) view.findViewById(R.id.podcast_episode_profile_description)).setText(Html.fromHtml(episode.getDescription()).toString());
        Glide.with(this).load(episode.getThumbnailUrl()).into((ImageView) view.findViewById(R.id.podcast_episode_profile_thumbnail));
        view.findViewById(R.id.podcast_episode_profile_play).setOnClickListener(v -> {
            podcastQueueManger.addFirstToQueue(episode.getPodcastCacheData());
            dataManager.getPodcastDataManager().updateCurrentPlayingTrack(PodcastTrackAction.CURRENT);
        });
        view.findViewById(R.id.podcast_episode_profile_queue).setOnClickListener(v -> {
            if (episode.isTrackOnQueue()) {
                podcastQueueManger.removeFromQueue(episode.getEpisodeId());
            } else {
                podcastQueueManger.addToQueue(episode.getPodcastCacheData());
            }
            refreshActions();
        });
        view.findViewById(R.id.podcast_episode_profile_download).setOnClickListener(v -> addFileToDownloadQueue(Collections.singletonList(episode.prepareOfflineData())));
        view.findViewById(R.id.podcast_episode_profile_share).setOnClickListener(v -> episode.requestShare(this));
        view.findViewById(R.id.podcast_episode_profile_played).setOnClickListener(v -> {
            String id = String.valueOf(episode.getEpisodeId());
            boolean played = !cacheHelper.isPodcastEpisodeMarkedAsPlayed(id);
            cacheHelper.setPodcastMarkedAsPlay(id, new LocalPodcatsIndicatorData(id, audio.getType(), System.currentTimeMillis(),
                    played ? audio.getDuration() * 1000 : 0, played));
            refreshActions();
        });
        refreshActions();
    }

    private void refreshDownloadState() {
        if (episode != null) {
            episode.setProgress(podcastDownloadManager.getTrackProgress(episode.getEpisodeId()));
            refreshActions();
        }
    }

    private void refreshActions() {
        View view = getView();
        ((ImageView) view.findViewById(R.id.podcast_episode_profile_queue)).setImageResource(episode.getQueueIcon());
        view.findViewById(R.id.podcast_episode_profile_download).setVisibility(episode.isDownloadButtonVisible() ? View.VISIBLE : View.GONE);
        ((TextView) view.findViewById(R.id.podcast_episode_profile_played)).setText(cacheHelper.isPodcastEpisodeMarkedAsPlayed(
                String.valueOf(episode.getEpisodeId())) ? R.string.mark_as_unplayed_text_label : R.string.mark_as_played_label);
    }
}
