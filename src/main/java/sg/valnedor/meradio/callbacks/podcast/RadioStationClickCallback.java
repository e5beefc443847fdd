package sg.valnedor.meradio.callbacks.podcast;

import java.util.List;

import sg.valnedor.meradio.viewmodels.podcastDiscover.PodcastItemViewModel;

public interface RadioStationClickCallback {
    /**
     * The list is null when loading failed.
     */
    void onStationClick(List<PodcastItemViewModel> list);
}
