/*
 * Callback contract through which queue rows report a tap on an item, a tap on its download or
 * delete control, and drag reordering between two positions.
 */
package sg.valnedor.meradio.adapters.podcast_queue;

import sg.valnedor.meradio.models.PlaylistWithAudioModel;
import sg.valnedor.meradio.models.offline.OfflineFileData;

public interface QueueAdapterCallback {
    void onItemClick(PlaylistWithAudioModel tracking);

    void onDownloadItemClicked(OfflineFileData offlineFileData);

    void onDeleteItemClicked(int position);

    void onOrderChange(int fromPosition, int toPosition);
}
