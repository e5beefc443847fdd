/*
 * Holds a queue of cached tracks plus the id of the last played one.
 */
package sg.valnedor.meradio.models.cache;

import java.util.ArrayList;
import java.util.List;

public class PlaylistQueue {

    private Integer lastPlayed = -1;
    private List<CachedTracksData> queue = new ArrayList<>();

    public int getLastPlayed() {
        // A negative value means unset, so it falls back to the first track's id: 42 for a queue
        // starting with track 42, or -1 when the queue is empty.
        if (lastPlayed < 0) {
            return queue.size() > 0 ? queue.get(0).getTrackId() : -1 ;
        } else {
            return lastPlayed;
        }
    }

    public void setLastPlayed(Integer lastPlayed) {
        this.lastPlayed = lastPlayed;
    }

    public List<CachedTracksData> getQueue() {
        return queue;
    }

    public void setQueue(List<CachedTracksData> queue) {
        this.queue = queue;
    }
}
