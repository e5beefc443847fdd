/*
 * Holds the radio station list with its show schedules, tracks which station is current, and
 * reports changes through RxJava PublishSubjects. Station data comes in through setRadioData or
 * prepareRadioData. There the normalizer computes show times against the current Singapore time,
 * and for logged-in users the list is reordered so followed stations come first. The current
 * station id is kept in CacheHelper as the last played media, and a Handler loop republishes it
 * every minute. Schedule, feed and stream lookups all read the shared radioData list, so they
 * reflect the latest preparation. Album art is fetched through ApiClient and pushed out through
 * albumArtPublisher.
 */
package sg.valnedor.meradio.managers.data;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import com.valnedor.mobilesso.MCMobileSSO;
import com.tritondigital.player.SbmPlayer;

import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import sg.valnedor.meradio.backend.ApiClient;
import sg.valnedor.meradio.data.normalizer.RadioDataNormalizer;
import sg.valnedor.meradio.managers.notifications.PushHandler;
import sg.valnedor.meradio.models.StationWithContentModel;
import sg.valnedor.meradio.models.cache.LastPlayedMedia;
import sg.valnedor.meradio.models.music.SongsAlbumData;
import sg.valnedor.meradio.models.player.StreamData;
import sg.valnedor.meradio.models.podcast.Content;
import sg.valnedor.meradio.models.podcast.ContentData;
import sg.valnedor.meradio.models.podcast.ItemData;
import sg.valnedor.meradio.models.podcast.Show;
import sg.valnedor.meradio.utils.CacheHelper;
import sg.valnedor.meradio.utils.DateHelper;
import sg.valnedor.meradio.utils.UrlHelper;
import sg.valnedor.meradio.viewmodels.feed.FeedItemBaseViewModel;

public class RadioDataManager {
    public static final String SERVER_EVENT_TRACK_DATA = "track";
    public static final String SERVER_EVENT_AD_DATA = "ad";

    /**
     * Period of the refresh loop in milliseconds; 60000 ms is one minute.
     */
    private static final int UPDATE_RADIO_DATA_DURATION = 60000;

    /**
     * Released and cleared by stopSbmPlayer.
     */
    private SbmPlayer sbmPlayer;

    /**
     * Station list in display order. prepareRadioData and reorderRadioListByUserPreferences
     * replace it with a new list rather than editing it. It starts empty rather than null, so
     * lookups can iterate it before any data arrives.
     */
    private List<ItemData> radioData = new ArrayList<>();

    private CacheHelper cacheHelper;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds this manager, so the
     * refresh loop runs on that thread.
     */
    private Handler updateRadioDataHandler = new Handler();

    /**
     * Empty means track-mode stream data falls back to the current show name.
     */
    private String songTitle = "";

    /**
     * Empty means track-mode stream data falls back to the station favicon.
     */
    private String albumArtUrl = "";

    /**
     * End of the current schedule window, taken from DateHelper. It stays -1 until the first
     * preparation, so updateRadioScheduleIfNeeded does nothing before data exists.
     */
    private long endTimelineTime = -1;

    private ApiClient apiClient;

    private RadioDataNormalizer normalizer;

    /**
     * Emits a station id when the selection switches to a different station.
     */
    private PublishSubject<String> currentPlayingDataPublisher;

    /**
     * Emits the current station id on every refresh tick and when the same station is selected
     * again.
     */
    private PublishSubject<String> currentDataUpdatePublisher;

    private PublishSubject<Bundle> playerContentPublisher;

    private PublishSubject<String> playerSongPublisher;

    private PublishSubject<String> albumArtPublisher;

    /**
     * Emits true after every prepareRadioData run.
     */
    private PublishSubject<Boolean> radioDataChangedPublisher;

    /**
     * Station cached for getCurrentStreamData. setNewRadioData clears it so the next call looks
     * the station up again.
     */
    private ItemData lastRadioData;

    public RadioDataManager(Context context, CacheHelper cacheHelper, ApiClient apiClient) {
        normalizer = new RadioDataNormalizer();
        currentPlayingDataPublisher = PublishSubject.create();
        currentDataUpdatePublisher = PublishSubject.create();
        playerContentPublisher = PublishSubject.create();
        playerSongPublisher = PublishSubject.create();
        albumArtPublisher = PublishSubject.create();
        radioDataChangedPublisher = PublishSubject.create();
        this.apiClient = apiClient;
        this.cacheHelper = cacheHelper;
        // The first tick is posted to the Handler rather than run inline, so it fires after the
        // constructor returns.
        startCheckingCurrentData();
    }

    public void cleanData() {
        // Removing every callback stops the refresh loop, because the runnable only keeps running
        // by reposting itself.
        if (updateRadioDataHandler != null) {
            updateRadioDataHandler.removeCallbacksAndMessages(null);
        }

        stopSbmPlayer();
    }

    public void stopSbmPlayer() {
        if (sbmPlayer != null) {
            sbmPlayer.release();
            sbmPlayer = null;
        }
    }

    public boolean isDataValid(){
        if (radioData == null || radioData.isEmpty()){
            return false;
        }
        return true;
    }

    public List<ItemData> getRadioData() {
        // Returns the manager's own list object, not a copy. A null list yields a fresh empty list
        // that is not stored.
        return radioData == null ? new ArrayList<ItemData>() : radioData;
    }

    public void setRadioData(List<ContentData> data) {
        // Only the first entry with non-null stations is used and the rest are ignored. If no
        // entry qualifies, the current radioData is left unchanged.
        if (data != null) {
            for (ContentData contentData : data) {
                if (contentData != null && contentData.getStations() != null) {
                    prepareRadioData(contentData.getStations().getItems());
                    break;
                }
            }
        }
    }

    public void prepareRadioData(List<ItemData> data) {
        // endTimelineTime must be set before reordering. reorderRadioListByUserPreferences calls
        // updateRadioScheduleIfNeeded, which would run this method again if the stored end were
        // still in the past.
        endTimelineTime = DateHelper.getEndTimelineTime(Calendar.getInstance(TimeZone.getTimeZone("Asia/Singapore")).getTimeInMillis());
        radioData = normalizer.prepareNormalizedStartEndShowDate(data, Calendar.getInstance(TimeZone.getTimeZone("Asia/Singapore")).getTimeInMillis());
        reorderRadioListByUserPreferences();
        radioDataChangedPublisher.onNext(true);
    }

    public void updateRadioScheduleIfNeeded() {
        // Re-normalizes the existing list once the window has ended. For example, with a window
        // ending at midnight and the clock at 00:01, the shows get new start and end times for the
        // new day.
        if (endTimelineTime > 0 && endTimelineTime <= Calendar.getInstance(TimeZone.getTimeZone("Asia/Singapore")).getTimeInMillis()) {
            prepareRadioData(radioData);
        }
    }

    // For logged-in users, followed stations come first, then the rest
    public void reorderRadioListByUserPreferences() {
        // The schedule is checked first, so reordering works on current show times.
        updateRadioScheduleIfNeeded();
        // Guests keep the order produced by the normalizer.
        if (MCMobileSSO.getInstance().get_token() == null) {
            return;
        }
        if (radioData == null) {
            radioData = new ArrayList<>();
            return;
        }
        // Followed stations come first in their existing order, then each unfollowed station is
        // appended in order. For example, [A, B, C] with only B followed becomes [B, A, C].
        List<ItemData> reorderedList = getFollowedRadioStations();

        PushHandler pushHandler = PushHandler.getInstance();

        for (ItemData data : radioData) {
            if (!pushHandler.isRegisteredFor(data.getPushTag())) {
                reorderedList.add(data);
            }

        }

        radioData = reorderedList;

    }

    /**
     * Returns an empty list when no station has this id.
     */
    public List<Show> getShowForDate(String id, long dateTime) {
        ItemData data = getRadioStationById(id);
        if (data != null) {
            return normalizer.prepareShowsForDate(data.getShows(), dateTime);
        }
        return new ArrayList<>();
    }

    /**
     * Republishes the cached or default station as a new selection, which also clears the song
     * title and album art.
     */
    public void updateSelectedRadio() {
        setNewRadioData(getCurrentRadioDataFromCache());
    }

    public void updateSelectedRadio(String radioMediaId) {
        if (radioMediaId != null) {
            // Reselecting the current station (ignoring case) only emits an update and keeps the
            // song and art. A different id starts a full switch. A null id is ignored.
            if (radioMediaId.equalsIgnoreCase(getCurrentRadioDataFromCache())) {
                updateRadioData();
            } else {
                setNewRadioData(radioMediaId);
            }
        }
    }


    public void setNewRadioData(String mediaId) {
        if (mediaId != null) {

            // Track metadata from the previous station is cleared before the switch is announced.
            songTitle = "";
            setAlbumArtUrl("");

            lastRadioData = null;

            // Media type 0 is the type getCurrentRadioDataFromCache accepts as a station id.
            LastPlayedMedia lastPlayedMedia = new LastPlayedMedia(0, mediaId);
            cacheHelper.setLastPlayedMedia(lastPlayedMedia);

            currentPlayingDataPublisher.onNext(mediaId);
        }
    }

    private void updateRadioData() {
        currentDataUpdatePublisher.onNext(getCurrentRadioDataFromCache());
    }

    public PublishSubject<Bundle> getPlayerContentPublisher() {
        return playerContentPublisher;
    }

    public PublishSubject<String> getPlayerSongPublisher() {
        return playerSongPublisher;
    }

    public PublishSubject<String> getAlbumArtPublisher() {
        return albumArtPublisher;
    }

    public PublishSubject<Boolean> getRadioDataChangedPublisher() {
        return radioDataChangedPublisher;
    }

    public String getCurrentRadioDataFromCache() {
        LastPlayedMedia lastPlayedMedia = cacheHelper.getLastPlayedMedia();
        // With no cached id, the default is the first station that has a show on air now, else the
        // first station. An empty list gives "".
        if (lastPlayedMedia == null || lastPlayedMedia.getMediaId() == null || lastPlayedMedia.getMediaId().isEmpty()) {
            if (radioData.isEmpty()) {
                return "";
            }
            for (ItemData itemData : radioData) {
                Show show = getShowForRadioStation(itemData.getStringId(), Calendar.getInstance(TimeZone.getTimeZone("Asia/Singapore")).getTimeInMillis());
                if (show != null) {
                    return itemData.getStringId();
                }
            }
            return radioData.get(0).getStringId();
        }

        // A cached media of any type other than 0 gives "".
        if (lastPlayedMedia.getMediaType() == 0 && lastPlayedMedia.getMediaId() != null) {
            return lastPlayedMedia.getMediaId();

        }
        return "";
    }

    /**
     * This accessor and the three after it return "" for a null item instead of failing.
     */
    public String getRadioStationId(ItemData itemData) {
        if (itemData != null) {
            return itemData.getStringId();
        }
        return "";
    }

    public String getRadioStationType(ItemData itemData) {
        if (itemData != null) {
            return itemData.getType();
        }
        return "";
    }

    public String getRadioStationImageUrl(ItemData itemData) {
        if (itemData != null) {
            return UrlHelper.prepareUrl(itemData.getFavicon());
        }
        return "";
    }

    public String getRadioStationTitle(ItemData itemData) {
        if (itemData != null) {
            return itemData.getTitle();
        }
        return "";
    }

    public Uri getRadioStationStreamUri(ItemData itemData) {
        String url = "";
        if (itemData != null) {
            url = getRightUrlFromItemData(itemData);
        }
        // A null item parses "" into an empty Uri rather than returning null.
        return Uri.parse(url);
    }

    public ItemData getRadioStationById(String id) {
        if (id == null || radioData == null) {
            return null;
        }

        for (ItemData itemData : radioData) {

            // Matching ignores case, and the first match in list order wins.
            if (id.equalsIgnoreCase(itemData.getStringId())) {
                return itemData;
            }
        }

        return null;
    }

    /**
     * Returns the title of the first station whose full show list contains this show id, or null
     * if none does.
     */
    public String getShowsTitleByIds(int showsIds) {

        List<ItemData> showsList = getRadioData();
        for (ItemData show : showsList) {
            List<Show> showData = show.getShows();

            for(Show showDataItem : showData) {
                if(showsIds == showDataItem.getId()){
                    return show.getTitle();
                }
            }
        }

        return null;
    }

    public String getRadioStationIdByWebId(String webId) {
        if (webId == null) {
            return null;
        }
        // The first station whose link contains webId as a substring wins, in current list order.
        for (ItemData itemData : radioData) {
            String link = itemData.getLink();
            if (link != null) {
                if (link.contains(webId)) {
                    return itemData.getStringId();
                }
            }
        }

        return null;
    }

    public String getContentBlockById(String id, List<FeedItemBaseViewModel> baseViewModelList) {
        if (id != null) {
            for (int i = 0; i < baseViewModelList.size(); i++) {
                FeedItemBaseViewModel model = baseViewModelList.get(i);
            }
        }
        return "";
    }

    /**
     * Returns the show on air now on the current station, or null if none is.
     */
    public Show getCurrentActiveShow() {
        String id = getCurrentRadioDataFromCache();
        return getShowForRadioStation(id, Calendar.getInstance(TimeZone.getTimeZone("Asia/Singapore")).getTimeInMillis());
    }

    public void setSongTitle(String songTitle) {
        this.songTitle = songTitle;
        // Publishes on every call, even when the title is unchanged.
        playerSongPublisher.onNext(this.songTitle);
    }

    public String getSongTitle() {
        return songTitle;
    }

    public String getAlbumArtUrl() {
        return albumArtUrl;
    }

    public Show getShowForRadioStation(String id, long timeInMillis) {
        if (id == null) {
            return null;
        }
        ItemData itemData = getRadioStationById(id);
        if (itemData != null && itemData.getTodayShows() != null) {
            List<Show> showsList = itemData.getTodayShows();
            for (int i = 0; i < showsList.size(); i++) {
                Show show = showsList.get(i);
                // Each interval is half-open. A show running 09:00–10:00 matches at 09:00 but not
                // at 10:00, so the next show takes over at 10:00. The first matching show wins.
                if (timeInMillis >= show.getShowTodayStartTimeMillis() && timeInMillis < show.getShowTodayEndTimeMillis()) {
                    return show;
                }
            }
        }
        return null;
    }

    /**
     * Looks only at the first station's shows for today. The result is 0 both when the first show
     * matches and when nothing matches.
     */
    public int gethowPositionForTime(long timeMillis) {
        if (radioData == null || radioData.isEmpty()) {
            return 0;
        }
        ItemData itemData = radioData.get(0);
        if (itemData != null && itemData.getTodayShows() != null) {
            List<Show> showsList = itemData.getTodayShows();
            for (int i = 0; i < showsList.size(); i++) {
                Show show = showsList.get(i);
                if (timeMillis >= show.getShowTodayStartTimeMillis() && timeMillis < show.getShowTodayEndTimeMillis()) {
                    return i;
                }
            }
        }
        return 0;
    }

    public StreamData getCurrentStreamData() {
       return getCurrentStreamData(false);
    }


    public StreamData getCurrentStreamData(boolean isTrackStreamData){
        if (lastRadioData == null) {
            String currentId = getCurrentRadioDataFromCache();
            lastRadioData = getRadioStationById(currentId);
        }
        if (lastRadioData != null) {
            String id = getRadioStationId(lastRadioData);
            String image = getRadioStationImageUrl(lastRadioData);
            // Track mode prefers the latest album art and song title when they are non-empty.
            if (isTrackStreamData && !albumArtUrl.isEmpty()) {
                image = albumArtUrl;
            }
            // Title is "Station - Show". With no show on air it ends in "Station - ".
            String title = getRadioStationTitle(lastRadioData) + " - " + getShowName(lastRadioData);
            String song = getShowName(lastRadioData);
            if (isTrackStreamData && !songTitle.isEmpty()) {
                song = songTitle;
            }
            Uri uri = getRadioStationStreamUri(lastRadioData);
            String type = getRadioStationType(lastRadioData);

            return new StreamData(id, title, song, image, uri, type);
        } else {
            return new StreamData();
        }
    }

    private String getShowName(ItemData itemData) {
        // The null check uses getId, but the lookup uses getStringId.
        if (itemData == null || itemData.getId() == null) {
            return "";
        }
        Show show= getShowForRadioStation(itemData.getStringId(), Calendar.getInstance(TimeZone.getTimeZone("Asia/Singapore")).getTimeInMillis());
        if (show == null || show.getTitle() == null) {
            return "";
        } else {
            return show.getTitle();
        }
    }


    public
    PublishSubject<String> getCurrentPlayingDataPublisher() {
        return currentPlayingDataPublisher;
    }

    public PublishSubject<String> getCurrentDataUpdatePublisher() {
        return currentDataUpdatePublisher;
    }


    private void startCheckingCurrentData() {
        updateRadioDataHandler.post(runnable);
    }


    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Publishing is skipped while radioData is null, but the loop still reposts itself.
            if (radioData != null) {
                updateRadioData();
            }
            // The tick reposts itself every minute until cleanData removes it.
            updateRadioDataHandler.postDelayed(runnable, UPDATE_RADIO_DATA_DURATION);

        }
    };


    public void updateAlbumArtistData(String artistName, String trackName) {
        apiClient.getSongAlbum(UrlHelper.prepareRequestSongAndTitle(artistName, trackName)).subscribe(new DisposableSingleObserver<SongsAlbumData>() {
            @Override
            public void onSuccess(SongsAlbumData value) {
                // A success with no results, or an error, publishes "" so art from the previous
                // track is cleared.
                if (value != null && value.getResultCount() > 0 && value.getResults().size() > 0) {
                    String artworkUrl = "";
                    if (value.getResults().get(0).getArtworkUrl100() != null && !value.getResults().get(0).getArtworkUrl100().isEmpty()) {
                        // Keeps the text before the first "100x100bb" and appends "600x600bb.jpg".
                        // For example, ".../abc/100x100bb.jpg" becomes ".../abc/600x600bb.jpg". If
                        // the marker is absent, split returns the whole URL, so the suffix is
                        // appended to it.
                        artworkUrl = value.getResults().get(0).getArtworkUrl100().split("100x100bb")[0] + "600x600bb.jpg";
                    }
                    setAlbumArtUrl(artworkUrl);
                } else {
                    setAlbumArtUrl("");

                }
            }

            @Override
            public void onError(Throwable e) {
                setAlbumArtUrl("");
            }
        });
    }


    /**
     * Guests get content from every station, while logged-in users get content only from followed
     * stations. Items follow station order, then each station's content order.
     */
    public List<StationWithContentModel> getFeedContent() {
        List<StationWithContentModel> feedContent = new ArrayList<>();

        for (ItemData itemData : radioData) {
            List<Content> content = itemData.getContents();
            if (PushHandler.getInstance().isRegisteredFor(itemData.getPushTag())
                    || MCMobileSSO.getInstance().get_token() == null) {
                if (content != null && !content.isEmpty()) {
                    for (Content item : content) {
                        feedContent.add(new StationWithContentModel(item, itemData));
                    }
                }
            }
        }
        return feedContent;
    }

    public List<String> getFeedRadioStationIds() {
        boolean userLoggedIn = MCMobileSSO.getInstance().get_token() != null;
        List<String> stationIds = getFeedRadioIdsForUserState(userLoggedIn);
        // A logged-in user who follows no station falls back to every station's id.
        if (stationIds.isEmpty()) {
            stationIds = getFeedRadioIdsForUserState(false);
        }
        return stationIds;
    }

    private List<String> getFeedRadioIdsForUserState(boolean loggedIn) {
        List<String> result = new ArrayList<>();
        for (ItemData itemData : radioData) {
            // With loggedIn false, every station is included whatever its registration.
            if (PushHandler.getInstance().isRegisteredFor(itemData.getPushTag()) || !loggedIn) {
                result.add(itemData.getStringId());
            }
        }
        return result;
    }

    /**
     * Returns followed stations as a new list in the current radioData order.
     */
    public List<ItemData> getFollowedRadioStations() {
        List<ItemData> followed = new ArrayList<>();

        PushHandler pushHandler = PushHandler.getInstance();

        for (ItemData data : radioData) {
            if (pushHandler.isRegisteredFor(data.getPushTag())) {
                followed.add(data);
            }
        }

        return followed;
    }


    public String getRightUrlFromItemData(ItemData itemData) {
        if (itemData != null) {
            // The live quality setting chooses the high or low stream URL.
            return cacheHelper.getSettings().isLiveQualityHigh() ? itemData.getStreamURLHigh() : itemData.getStreamURLLow();
        }
        return "";
    }

    private void setAlbumArtUrl(String url) {
        this.albumArtUrl = url;
        // Each change is published, including resets to "".
        albumArtPublisher.onNext(this.albumArtUrl);
    }

    public List<Show> getShowsByIds(List<Integer> showIds) {
        List<ItemData> showsList = getRadioData();
        List<Show> showList = new ArrayList<Show>();
        // Collects matching shows in station order. A show id found under two stations is added
        // once per station.
        for (ItemData show : showsList) {
            List<Show> showData = show.getShows();
            for(Show showDataItem:showData) {
                if(showIds.contains(showDataItem.getId())){
                    showList.add(showDataItem);
                }
            }
        }

        return showList;
    }

    /**
     * Returns the first show with this id across all stations' full show lists, or null if none
     * matches.
     */
    public Show getShowsByIds(int id) {
        List<ItemData> showsList = getRadioData();
        for (ItemData show : showsList) {
            List<Show> showData = show.getShows();
            for(Show showDataItem:showData) {
                if(id == showDataItem.getId()){
                    return showDataItem;
                }
            }
        }

        return null;
    }
}
