/*
 * Groups all LocalPodcatsIndicatorData entries in one list so they can be saved and restored
 * together.
 */
package sg.valnedor.meradio.models.cache;

import java.util.ArrayList;
import java.util.List;

/**
 * This class needed to save podcast data between App running
 */

public class PodcastIndicatorDataParent {

    /**
     * Empty by default; the list constructor and the setter keep the caller's list reference.
     */
    private List<LocalPodcatsIndicatorData> podcastItem = new ArrayList<>();

    public PodcastIndicatorDataParent() {
    }

    public PodcastIndicatorDataParent(List<LocalPodcatsIndicatorData> podcastItem) {
        this.podcastItem = podcastItem;
    }

    public List<LocalPodcatsIndicatorData> getPodcastItem() {
        return podcastItem;
    }

    public void setPodcastItem(List<LocalPodcatsIndicatorData> podcastItem) {
        this.podcastItem = podcastItem;
    }

}
