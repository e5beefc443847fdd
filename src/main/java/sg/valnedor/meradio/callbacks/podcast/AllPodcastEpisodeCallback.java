package sg.valnedor.meradio.callbacks.podcast;

import java.util.List;

import sg.valnedor.meradio.viewmodels.podcastDiscover.PodcastItemViewModel;

public interface AllPodcastEpisodeCallback {
    void onAllDataReady(List<PodcastItemViewModel> list);
}
