/*
 * Keeps the set of opened podcast track ids. It is loaded from CacheHelper once and written back
 * whole after every addition, so lookups read memory while the cache stays in step.
 */
package sg.valnedor.meradio.managers.podcast;

import java.util.Set;

import sg.valnedor.meradio.utils.CacheHelper;

public class OpenedPodcastManager {

    private CacheHelper cacheHelper;

    private Set<Integer> openedTrack;

    public OpenedPodcastManager(CacheHelper cacheHelper) {
        this.cacheHelper = cacheHelper;
        this.openedTrack = cacheHelper.getOpenedPodcasts();
    }

    public boolean isTrackOpened(int id) {
        return openedTrack.contains(id);
    }

    public void addTrack(int id) {
        openedTrack.add(id);
        updateCache();
    }

    public void addTracks(Set<Integer> ids) {
        // Makes a single cache write for the batch; an empty set still causes a write.
        openedTrack.addAll(ids);
        updateCache();
    }

    private void updateCache() {
        cacheHelper.setOpenedPodcasts(openedTrack);
    }

}
