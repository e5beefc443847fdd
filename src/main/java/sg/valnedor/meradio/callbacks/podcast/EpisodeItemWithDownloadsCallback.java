package sg.valnedor.meradio.callbacks.podcast;

import sg.valnedor.meradio.models.cache.CachedTracksData;
import sg.valnedor.meradio.models.offline.OfflineFileData;
import sg.valnedor.meradio.models.podcast.Audio;
import sg.valnedor.meradio.models.podcast.Playlist;

public interface EpisodeItemWithDownloadsCallback {
    void onEpisodeItemClick(Audio item, Playlist playlist);

    void onAddToQueueClicked(CachedTracksData cachedTracksData);

    void onDownloadItemClicked(OfflineFileData offlineFileData);
}
