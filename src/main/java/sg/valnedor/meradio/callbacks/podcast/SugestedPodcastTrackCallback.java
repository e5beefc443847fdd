package sg.valnedor.meradio.callbacks.podcast;

import sg.valnedor.meradio.models.cache.CachedTracksData;

public interface SugestedPodcastTrackCallback {
    void onTrackReady(CachedTracksData cachedTracksData);

    void onError();
}
