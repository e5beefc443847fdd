/*
 * Keeps the podcast play queue: a list of cached tracks plus the id of the last played track,
 * which marks the current position. It is loaded from CacheHelper at construction and written back
 * by updateCacheData, which also emits true on the queue-changed publisher. Queue edits either
 * append tracks, move them, or place them at the current position. Next, previous and current are
 * all resolved relative to the last played id. When no next track exists, changeCurrentTrack falls
 * back to a recommendation: it picks a random recommended id, fetches that audio, appends it,
 * makes it current and saves.
 */
package sg.valnedor.meradio.managers.data;

import android.content.Context;
import android.widget.Toast;

import com.cxense.cxensesdk.CxenseSdk;
import com.cxense.cxensesdk.LoadCallback;
import com.cxense.cxensesdk.model.WidgetItem;

import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.backend.ApiClient;
import sg.valnedor.meradio.callbacks.podcast.SugestedPodcastTrackCallback;
import sg.valnedor.meradio.data.cxense.CxenseUtils;
import sg.valnedor.meradio.data.podcast.PodcastTrackAction;
import sg.valnedor.meradio.models.cache.CachedTracksData;
import sg.valnedor.meradio.models.cache.PlaylistQueue;
import sg.valnedor.meradio.models.podcast.Audio;
import sg.valnedor.meradio.utils.CacheHelper;

public class PodcastQueueManger {
    /**
     * The whole queue state: its list order is the play order, and its last played id points at
     * the current entry. It is only loaded when a CacheHelper is given, and the other methods use
     * it without a null check.
     */
    private PlaylistQueue cachedTracksData;
    private CacheHelper cacheHelper;
    private ApiClient apiClient;
    private Context context;
    private PublishSubject<Boolean> podcastQueueChangedPublisher = PublishSubject.create();


    public PodcastQueueManger(Context context, CacheHelper cacheHelper, ApiClient apiClient) {
        this.context = context;
        this.cacheHelper = cacheHelper;
        this.apiClient = apiClient;
        if (cacheHelper != null)
            this.cachedTracksData = cacheHelper.getPodcastQueue();
    }

    public PublishSubject<Boolean> getPodcastQueueChangedPublisher() {
        return podcastQueueChangedPublisher;
    }

    public PlaylistQueue getCachedTracksData() {
        return cachedTracksData;
    }

    /**
     * Scans backwards from the end and stops at the current track, so only the current track and
     * those after it count. For example, with a queue [5, 7, 9] and last played 7, ids 9 and 7
     * give true and 5 gives false. If the last played id is not in the queue, the whole list is
     * searched.
     */
    public boolean isTrackOnQueue(int trackId) {
        List<CachedTracksData> trackQueue = cachedTracksData.getQueue();
        for (int i = trackQueue.size() - 1; i >= 0; i--) {
            CachedTracksData cachedTracksData = trackQueue.get(i);
            if (cachedTracksData.getTrackId() == trackId) {
                return true;
            }
            if (cachedTracksData.getTrackId() == this.cachedTracksData.getLastPlayed()) {
                break;
            }
        }
        return false;
    }

    /**
     * An empty list gives true, since no track fails the check.
     */
    public boolean areTracksOnQueue(List<CachedTracksData> cachedTracksData) {
        for (CachedTracksData cachedTracksData1 : cachedTracksData) {
            if (!isTrackOnQueue(cachedTracksData1.getTrackId())) return false;
        }
        return true;
    }

    /**
     * Moves an item rather than swapping two. For example, moving from 0 to 2 turns [A, B, C] into
     * [B, C, A]. Both indices must be valid positions in the queue.
     */
    public void swapItems(int from, int to) {
        List<CachedTracksData> tracksData = cachedTracksData.getQueue();
        CachedTracksData old = tracksData.get(from);
        int step = from < to ? 1 : -1;
        // shift the items between both positions by one, then drop the moved item at its target
        for (int i = from; i != to; i = i + step) {
            tracksData.set(i, tracksData.get(i + step));
        }
        tracksData.set(to, old);
        updateCacheData();
    }

    public void addToQueue(CachedTracksData cachedTracksData) {
        addToQueue(cachedTracksData, true);
    }

    /**
     * The current track is never appended again. Any earlier copy is removed first, so re-adding a
     * track moves it to the end. removeItemIfNeeded saves on its own when it removes something, so
     * the cache can be written even when updateCash is false.
     */
    public void addToQueue(CachedTracksData cachedTracksData, boolean updateCash) {
        if (cachedTracksData.getTrackId() == this.cachedTracksData.getLastPlayed()) {
            return;
        }
        removeItemIfNeeded(cachedTracksData.getTrackId());
        this.cachedTracksData.getQueue().add(cachedTracksData);
        if (updateCash) {
            updateCacheData();
            Toast.makeText(context, context.getString(R.string.episode_added_to_queue), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The cache is written and the toast shown only once for the whole batch. The toast counts the
     * episodes given.
     */
    public void addToQueue(List<CachedTracksData> cachedTracksData) {
        for (CachedTracksData cachedTracksData1 : cachedTracksData) {
            addToQueue(cachedTracksData1, false);
        }
        updateCacheData();
        Toast.makeText(context, context.getString(R.string.all_label_) + " " + cachedTracksData.size() + " " + context.getString(R.string.added_to_queue_label), Toast.LENGTH_SHORT).show();
    }


    /**
     * Puts the track at the current track's index and makes it current, so the previous current
     * track follows right after it. For example, with [A, B, C] and B current, adding D gives [A,
     * D, B, C] with D current. If the track already sits before the current one, its removal
     * shifts the current index down by one, which the loop corrects first.
     */
    public void addFirstToQueue(CachedTracksData cachedTracksData) {
        int currentTrackPosition = getCurrentTrackPosition();
        int trackId = cachedTracksData.getTrackId();
        for (int i = 0; i < currentTrackPosition; i++) {
            if (trackId == this.cachedTracksData.getQueue().get(i).getTrackId()) {
                currentTrackPosition--;
                break;
            }
        }
        removeItemIfNeeded(cachedTracksData.getTrackId());
        // When no current position exists (-1), the track is appended to the end and the current
        // track stays unchanged.
        if (currentTrackPosition >= 0 && currentTrackPosition <= this.cachedTracksData.getQueue().size()) {
            this.cachedTracksData.getQueue().add(currentTrackPosition, cachedTracksData);
            this.cachedTracksData.setLastPlayed(cachedTracksData.getTrackId());
        } else {
            addToQueue(cachedTracksData, false);
        }
        updateCacheData();
    }

    /**
     * The current track is never removed. The toast is shown in every case.
     */
    public void removeFromQueue(Integer trackId) {
        if (trackId != cachedTracksData.getLastPlayed()) {
            removeItemIfNeeded(trackId);
        }
        Toast.makeText(context, context.getString(R.string.episode_removed_to_queue), Toast.LENGTH_SHORT).show();
    }

    /**
     * The loop breaks right after the removal, so the for-each iterator is never advanced over a
     * list that has just changed.
     */
    private void removeItemIfNeeded(Integer trackId) {
        if (trackId == null) return;
        for (CachedTracksData cachedTracksData : cachedTracksData.getQueue()) {
            if (trackId == cachedTracksData.getTrackId()) {
                this.cachedTracksData.getQueue().remove(cachedTracksData);
                updateCacheData();
                break;
            }
        }
    }

    public CachedTracksData getCurrentTrack() {
        return getTrackData(PodcastTrackAction.CURRENT);
    }

    /**
     * The chosen track, whether queued or suggested, becomes current and is saved before the
     * caller hears about it. A null track is reported to the caller as an error.
     */
    public void changeCurrentTrack(PodcastTrackAction action, SugestedPodcastTrackCallback sugestedPodcastTrackCallback) {
        getTrackDataWithSuggestedIfNecessary(action, new SugestedPodcastTrackCallback() {
            @Override
            public void onTrackReady(CachedTracksData cachedTracksData) {
                if (cachedTracksData != null) {
                    PodcastQueueManger.this.cachedTracksData.setLastPlayed(cachedTracksData.getTrackId());
                    updateCacheData();
                    sugestedPodcastTrackCallback.onTrackReady(cachedTracksData);
                } else {
                    sugestedPodcastTrackCallback.onError();
                }
            }

            @Override
            public void onError() {
                sugestedPodcastTrackCallback.onError();
            }
        });
    }

    /**
     * Returns -1 for an empty queue, or when the last played id matches no entry.
     */
    private int getCurrentTrackPosition() {
        if (this.cachedTracksData.getQueue().isEmpty()) return -1;

        for (int i = 0; i < this.cachedTracksData.getQueue().size(); i++) {
            CachedTracksData cachedTracksData = this.cachedTracksData.getQueue().get(i);
            if (this.cachedTracksData.getLastPlayed() == cachedTracksData.getTrackId()) {
                return i;
            }
        }
        return -1;
    }

    private void getTrackDataWithSuggestedIfNecessary(PodcastTrackAction action, SugestedPodcastTrackCallback sugestedPodcastTrackCallback) {
        CachedTracksData cachedTracksData = getTrackData(action);
        if (cachedTracksData != null) {
            sugestedPodcastTrackCallback.onTrackReady(cachedTracksData);
        } else {
            getSuggestedForYou(sugestedPodcastTrackCallback);
        }

    }

    /**
     * A negative last played id means nothing has played yet: the first entry becomes current in
     * memory without being saved. NEXT on the last entry returns null. PREV on the first entry
     * returns that same entry. CURRENT falls back to the first entry when the last played id is
     * missing, without changing it. Any action other than NEXT or PREV returns the matched entry
     * itself.
     */
    private CachedTracksData getTrackData(PodcastTrackAction action) {
        int lastPlayed = cachedTracksData.getLastPlayed();
        if (lastPlayed < 0) {
            if (this.cachedTracksData.getQueue().size() > 0) {
                CachedTracksData cachedTracksData = this.cachedTracksData.getQueue().get(0);
                this.cachedTracksData.setLastPlayed(cachedTracksData.getTrackId());
                return cachedTracksData;
            }
        } else {
            for (int i = 0; i < this.cachedTracksData.getQueue().size(); i++) {
                CachedTracksData cachedTracksData = this.cachedTracksData.getQueue().get(i);
                if (lastPlayed == cachedTracksData.getTrackId()) {
                    if (action == PodcastTrackAction.NEXT) {
                        if (i < this.cachedTracksData.getQueue().size() - 1) {
                            return this.cachedTracksData.getQueue().get(i + 1);
                        }
                    } else if (action == PodcastTrackAction.PREV) {
                        if (i > 0) {
                            return this.cachedTracksData.getQueue().get(i - 1);
                        } else if (!this.cachedTracksData.getQueue().isEmpty()) {
                            return this.cachedTracksData.getQueue().get(0);
                        }
                    } else {
                        return cachedTracksData;
                    }
                }
            }
            if (action == PodcastTrackAction.CURRENT && !this.cachedTracksData.getQueue().isEmpty()) {
                return this.cachedTracksData.getQueue().get(0);
            }
        }
        return null;
    }

    /**
     * Keeps only the recommendation items whose properties yield an id above zero, then picks one
     * of them at random. If none qualify, or loading fails, the callback's onError is called.
     */
    public void getSuggestedForYou(SugestedPodcastTrackCallback trackCallback) {
        CxenseSdk.getInstance().loadWidgetRecommendations("YOUR_CXENSE_WIDGET_ID", CxenseUtils.getWidgetContext(), new LoadCallback<List<WidgetItem>>() {
            @Override
            public void onSuccess(List<WidgetItem> widgetItems) {
                List<Integer> result = new ArrayList<>();
                for (WidgetItem widgetItem : widgetItems) {
                    if (widgetItem != null) {
                        int id = CxenseUtils.getIdFromProperties(widgetItem.getProperties());
                        if (id > 0) {
                            result.add(id);
                        }
                    }
                }
                if (result.size() > 0) {
                    Random r = new Random();
                    int i1 = r.nextInt(result.size());
                    getEpisodesForPodcast(result.get(i1), trackCallback);
                } else {
                    trackCallback.onError();
                }
            }

            @Override
            public void onError(Throwable error) {
                trackCallback.onError();
            }
        });
    }

    /**
     * Treats the id as an audio id, replaces any queued copy and appends the fetched episode to
     * the end. The callback receives a separate CachedTracksData built from the same audio. Saving
     * is left to changeCurrentTrack, which saves after making the episode current.
     */
    private void getEpisodesForPodcast(int id, SugestedPodcastTrackCallback trackCallback) {
        apiClient.getAudioById(id).subscribe(new DisposableSingleObserver<Audio>() {
            @Override
            public void onSuccess(Audio audio) {
                CachedTracksData cachedTracksData = new CachedTracksData(audio);
                removeItemIfNeeded(cachedTracksData.getTrackId());
                PodcastQueueManger.this.cachedTracksData.getQueue().add(cachedTracksData);
                trackCallback.onTrackReady(new CachedTracksData(audio));
            }

            @Override
            public void onError(Throwable e) {
                trackCallback.onError();
            }
        });
    }


    /**
     * Writes the whole queue object at once; every subscriber gets true on each save, whatever
     * changed.
     */
    private void updateCacheData() {
        cacheHelper.setPodcastQueue(cachedTracksData);
        podcastQueueChangedPublisher.onNext(true);
    }

}
