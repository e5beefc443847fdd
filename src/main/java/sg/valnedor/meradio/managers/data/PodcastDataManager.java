/*
 * Holds the podcast catalogue and answers lookups over it, and turns the queue's current track
 * into playback data. setPodcastData stores the category items from the first content block that
 * has categories. The playlist and category lookups all walk that list. The constructor builds a
 * PodcastQueueManger only when a CacheHelper is given, and the track-change and stream methods use
 * it without a null check, so a CacheHelper is required before those are called. Every track
 * change publishes an empty string on the publisher, then records the new track as the last played
 * media through CacheHelper.
 */
package sg.valnedor.meradio.managers.data;

import android.content.Context;
import android.net.Uri;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import sg.valnedor.meradio.backend.ApiClient;
import sg.valnedor.meradio.callbacks.podcast.SugestedPodcastTrackCallback;
import sg.valnedor.meradio.data.podcast.PodcastTrackAction;
import sg.valnedor.meradio.fragments.podcast.PodcastsDiscoverFragment;
import sg.valnedor.meradio.managers.notifications.PushHandler;
import sg.valnedor.meradio.managers.offline.PodcastDownloadManager;
import sg.valnedor.meradio.models.cache.CachedTracksData;
import sg.valnedor.meradio.models.cache.LastPlayedMedia;
import sg.valnedor.meradio.models.player.StreamData;
import sg.valnedor.meradio.models.podcast.Audio;
import sg.valnedor.meradio.models.podcast.ContentData;
import sg.valnedor.meradio.models.podcast.ItemData;
import sg.valnedor.meradio.models.podcast.Playlist;
import sg.valnedor.meradio.utils.CacheHelper;
import sg.valnedor.meradio.utils.UrlHelper;
import sg.valnedor.meradio.utils.comparators.PlaylistIdComparator;

public class PodcastDataManager {
    private PodcastQueueManger podcastQueueManger;
    private CacheHelper cacheHelper;
    private PodcastDownloadManager downloadManager;
    /**
     * Starts empty rather than null, so lookups that loop without a null check still work before
     * any data arrives; setPodcastData may later replace it with the list taken from the content.
     */
    private List<ItemData> podcastData = new ArrayList<>();
    private Context context;
    /**
     * Acts only as a signal: the empty string it emits carries no data, and subscribers learn of a
     * track change from the emission itself.
     */
    private PublishSubject<String> podcastPlayingTrackChangedPublisher = PublishSubject.create();

    public PodcastDataManager(Context context, ApiClient apiClient, CacheHelper cacheHelper, PodcastDownloadManager downloadManager) {
        this.context = context;
        this.cacheHelper = cacheHelper;
        this.downloadManager = downloadManager;
        if (cacheHelper != null)
            podcastQueueManger = new PodcastQueueManger(context, cacheHelper, apiClient);
    }

    public List<ItemData> getPodcastData() {
        return podcastData;
    }

    public PublishSubject<String> getPodcastPlayingTrackChangedPublisher() {
        return podcastPlayingTrackChangedPublisher;
    }

    /**
     * A null list, or a list whose blocks all lack categories, leaves the previous catalogue
     * untouched. Only the first block with categories counts; later blocks are ignored because of
     * the break.
     */
    public void setPodcastData(List<ContentData> contentDataList) {
        if (contentDataList == null) return;
        for (ContentData contentData : contentDataList) {
            if (contentData != null) {
                if (contentData.getCategories() != null) {
                    podcastData = contentData.getCategories().getItems();
                    break;
                }
            }
        }
    }

    public PodcastQueueManger getPodcastQueueManger() {
        return podcastQueueManger;
    }

    /**
     * NEXT and PREV go through the queue manager, which may load a suggested episode over the
     * network, so the signal and the cache write happen later in the callback. Any other action
     * reads the current track at once. In the async path the signal fires even when the returned
     * track is null, and onError does nothing, so a failed lookup leaves the last played media as
     * it was.
     */
    public void updateCurrentPlayingTrack(PodcastTrackAction action) {
        if (action == PodcastTrackAction.NEXT || action == PodcastTrackAction.PREV) {
            podcastQueueManger.changeCurrentTrack(action, new SugestedPodcastTrackCallback() {
                @Override
                public void onTrackReady(CachedTracksData cachedTracksData) {
                    podcastPlayingTrackChangedPublisher.onNext("");
                    if (cachedTracksData != null)
                        setNewPodcastPlay(String.valueOf(cachedTracksData.getTrackId()));
                }

                @Override
                public void onError() {

                }
            });
        } else {
            podcastPlayingTrackChangedPublisher.onNext("");
            CachedTracksData cachedTracksData = podcastQueueManger.getCurrentTrack();
            if (cachedTracksData != null)
                setNewPodcastPlay(String.valueOf(cachedTracksData.getTrackId()));

        }

    }

    /**
     * Returns an empty StreamData, not null, when there is no current track or its audio has no
     * playlist, so callers must handle blank fields. The duration is unboxed, so the audio needs a
     * non-null duration.
     */
    public StreamData getCurrentStreamData() {
        CachedTracksData currentTrack = podcastQueueManger.getCurrentTrack();

        StreamData streamData = new StreamData();
        if (currentTrack != null) {
            Audio audio = currentTrack.getAudio();
            if (audio != null && audio.getPlaylist() != null) {
                String description = audio.getPlaylist().getTitle();
                streamData.setTitle(audio.getTitle());
                streamData.setType(audio.getType());
                streamData.setPublishData(audio.getUpdatedTime());
                // A single space stands in for a missing playlist title, so the description is
                // never null.
                streamData.setDescription(description != null ? description : " ");
                streamData.setId(String.valueOf(audio.getId()));
                streamData.setImageURL(UrlHelper.prepareUrl(getImageData(audio)));
                streamData.setStreamUri(getPodcastUri(audio));
                streamData.setStreamDataUrl(audio.getUrl());
                streamData.setDuration(audio.getDuration().intValue());
                streamData.setCategory(getFirstPodcastCategory(audio.getPlaylist()));
            }
        }
        return streamData;
    }

    /**
     * Uses the audio's own thumbnail when it is non-empty; otherwise it falls back to the playlist
     * artwork. The thumbnail must not be null, because isEmpty is called on it directly.
     */
    private String getImageData(Audio audio) {
        return !audio.getThumbnail().isEmpty() ? UrlHelper.prepareUrl(audio.getThumbnail()) : audio.getPlaylist().getArtwork();
    }

    /**
     * Returns null when the playlist is null or has no categories; otherwise the first entry in
     * list order.
     */
    private String getFirstPodcastCategory(Playlist playlist) {
        String result = null;
        if (playlist != null) {
            List<String> categories = playlist.getCategories();
            if (categories != null && categories.size() > 0) {
                result = categories.get(0);
            }
        }
        return result;
    }

    /**
     * A downloaded episode plays from a local path built from its playlist id and audio id. Any
     * other episode streams from its remote URL.
     */
    private Uri getPodcastUri(Audio audio) {
        if (downloadManager.isFileDownloaded(audio.getId())) {
            return Uri.parse(UrlHelper.getOfflinePodcastPath(context, audio.getPlaylist().getId(), audio.getId()));
        }
        return Uri.parse(audio.getUrl());
    }

    public void setNewPodcastPlay(String id) {
        // 1 marks the last played media as a podcast
        LastPlayedMedia lastPlayedMedia = new LastPlayedMedia(1, id);
        cacheHelper.setLastPlayedMedia(lastPlayedMedia);
    }

    /**
     * Returns the first playlist with this id in category order, or null. A playlist listed under
     * several categories is found through whichever category comes first.
     */
    public Playlist getPodcastPlayListById(int id) {
        if (podcastData != null) {
            for (ItemData itemData : podcastData) {
                for (Playlist playlist : itemData.getPlaylists()) {
                    if (id == playlist.getId()) {
                        return playlist;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Collects playlists from every category, sorts them with PlaylistIdComparator, and keeps up
     * to LATEST_AMOUNT distinct ones. The index i walks the sorted list while j counts the
     * playlists kept. For example, with a sorted list [A, A, B, C] and a limit of 2, i stops at 3
     * and the result is [A, B].
     */
    public List<Playlist> getLatestPlaylists() {
        List<Playlist> result = new ArrayList<>();
        if (podcastData != null) {
            List<Playlist> temp = new ArrayList<>();
            for (ItemData itemData : podcastData) {
                temp.addAll(itemData.getPlaylists());
            }
            Collections.sort(temp, new PlaylistIdComparator());
            int i = 0;
            int j = 0;
            while (j < PodcastsDiscoverFragment.LATEST_AMOUNT && i < temp.size()) {
                // A playlist can sit in more than one category, so duplicates are skipped with an
                // equals-based check and do not count toward the limit.
                if (!result.contains(temp.get(i))) {
                    result.add(temp.get(i));
                    j++;
                }
                i++;
            }
        }
        return result;
    }

    public List<Playlist> getAllPlaylists() {
        List<Playlist> result = new ArrayList<>();
        if (podcastData != null) {
            for (ItemData itemData : podcastData) {
                result.addAll(itemData.getPlaylists());
            }
        }
        return result;
    }

    /**
     * Subscription is decided by PushHandler registration for each playlist's push tag. The
     * contains check keeps a playlist that appears in several categories from being added twice.
     */
    public List<Playlist> getSubscribedPlaylist() {
        List<Playlist> result = new ArrayList<>();
        if (podcastData != null) {
            PushHandler pushHandler = PushHandler.getInstance();
            for (ItemData itemData : podcastData) {
                for (Playlist playlist : itemData.getPlaylists()) {
                    if (pushHandler.isRegisteredFor(playlist.getPushTag()) && !result.contains(playlist)) {
                        result.add(playlist);
                    }
                }

            }
        }
        return result;
    }

    public ItemData getItemDataById(Integer id) {
        if (id != null) {
            for (ItemData itemData : podcastData) {
                if (id.equals(itemData.getId())) {
                    return itemData;
                }
            }
        }
        return null;
    }

    public List<ItemData> getSubscribedCategories() {
        List<ItemData> result = new ArrayList<>();
        PushHandler pushHandler = PushHandler.getInstance();
        for (ItemData itemData : podcastData) {
            // The category's push tag is built by putting its title into CATEGORY_PUSH_TAG, so a
            // category is subscribed when that formatted tag is registered.
            if (pushHandler.isRegisteredFor(String.format(PushHandler.CATEGORY_PUSH_TAG, itemData.getTitle()))) {
                result.add(itemData);
            }
        }
        return result;
    }

    /**
     * Matches by substring of the category link, so the first category whose link contains webId
     * wins. An empty webId matches the first category with any link.
     */
    public String getCategoryIdByWebId(String webId) {
        for (ItemData itemData : podcastData) {
            String itemDataLink = itemData.getLink();
            if (itemDataLink != null && itemDataLink.contains(webId)) {
                return itemData.getStringId();
            }
        }
        return null;
    }

    /**
     * Compares titles ignoring case and returns every match, so the list may hold more than one
     * item. A null title gives an empty list.
     */
    public List<ItemData> getPodcastCategoryById(String categoryTitle) {
        List<ItemData> result = new ArrayList<>();
        if (categoryTitle != null) {
            for (ItemData itemData : podcastData) {
                if (categoryTitle.equalsIgnoreCase(itemData.getTitle())) {
                    result.add(itemData);
                }
            }
        }
        return result;
    }

}
