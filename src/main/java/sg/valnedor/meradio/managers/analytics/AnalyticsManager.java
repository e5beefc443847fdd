/*
 * Implements every analytics call as one debug log line under the tag Analytics. Three fields link
 * the calls. updateOpenPage sets the page path that openPageEvent later prints. mediaStreamOpen
 * records the stream that getLastStreamData returns. The constructor fills adId in the background,
 * so getAdId gives an empty string until that lookup finishes.
 */
package sg.valnedor.meradio.managers.analytics;

import android.app.Application;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import sg.valnedor.meradio.backend.ApiClient;
import sg.valnedor.meradio.managers.data.DataManager;
import sg.valnedor.meradio.models.analytics.PageData;
import sg.valnedor.meradio.models.player.StreamData;
import sg.valnedor.meradio.utils.CacheHelper;

/**
 * Reports the app's analytics events to the log; no analytics service is served here. It keeps
 * the page last opened, the stream last opened and the advertising id that playback reads back.
 */
public class AnalyticsManager implements AnalyticsEvents {
    private static final String TAG = "Analytics";

    private boolean appsFlyerEnabled;
    /**
     * Empty until updateOpenPage runs, so an earlier openPageEvent logs "open " with no path.
     */
    private String openPage = "";
    private StreamData lastStreamData;
    private String adId = "";

    /**
     * Construction returns at once because the lookup runs on an io thread. A failed lookup is
     * only logged, so a missing id never throws here.
     */
    public AnalyticsManager(Application application, DataManager dataManager, ApiClient apiClient, CacheHelper cacheHelper) {
        // The advertising id is read off the main thread once; it stays empty where Play services are absent.
        Single.fromCallable(() -> AdvertisingIdClient.getAdvertisingIdInfo(application).getId())
                .subscribeOn(Schedulers.io())
                .subscribe(id -> adId = id, error -> Log.d(TAG, "no advertising id: " + error));
    }

    @Override
    public void initAppsFlyer(Boolean enable) {
        // Boolean.TRUE.equals treats a null argument as disabled rather than failing on unboxing.
        appsFlyerEnabled = Boolean.TRUE.equals(enable);
        Log.d(TAG, "AppsFlyer " + (appsFlyerEnabled ? "enabled" : "disabled"));
    }

    @Override
    public void updateOpenPage(String pageName, String section, String pageType) {
        // Joins the three parts with slashes, so ("Home", "Radio", "list") becomes
        // "Home/Radio/list". A null part shows as "null".
        openPage = pageName + "/" + section + "/" + pageType;
        Log.d(TAG, "page " + openPage);
    }

    @Override
    public void openPageEvent(PageData pageData) {
        // A null pageData logs only the stored page path. Otherwise its id is appended after a
        // space.
        Log.d(TAG, "open " + openPage + (pageData == null ? "" : " " + pageData.getId()));
    }

    @Override
    public void sendLikeEvent(String title, String itemId, PageData pageData) {
        Log.d(TAG, "like " + itemId + " " + title);
    }

    @Override
    public void sendShareEvent(String title, String itemId, PageData pageData) {
        Log.d(TAG, "share " + itemId + " " + title);
    }

    @Override
    public void mediaPlay(long positionMs) {
        Log.d(TAG, "play at " + positionMs);
    }

    @Override
    public void mediaPause(long positionMs) {
        Log.d(TAG, "pause at " + positionMs);
    }

    @Override
    public void mediaClose(long positionMs) {
        Log.d(TAG, "close at " + positionMs);
    }

    @Override
    public void mediaPodcastOpen(StreamData streamData) {
        // streamData must not be null, because getId is called on it directly, as in the other
        // stream methods.
        Log.d(TAG, "podcast open " + streamData.getId());
    }

    @Override
    public void mediaStreamOpen(StreamData streamData, boolean autoPlay) {
        // Only this method stores the stream, so after a podcast open getLastStreamData still
        // returns the last radio stream.
        lastStreamData = streamData;
        Log.d(TAG, "stream open " + streamData.getId());
    }

    @Override
    public void mediaStreamResume(StreamData streamData) {
        Log.d(TAG, "stream resume " + streamData.getId());
    }

    @Override
    public void mediaStreamPause(StreamData streamData) {
        Log.d(TAG, "stream pause " + streamData.getId());
    }

    @Override
    public StreamData getLastStreamData() {
        // Null until mediaStreamOpen is first called.
        return lastStreamData;
    }

    @Override
    public void track1minuteRadioPlay(StreamData streamData, String adId) {
        // Logs the adId passed in, not the stored field.
        Log.d(TAG, "one minute of " + streamData.getId() + " for " + adId);
    }

    @Override
    public String getAdId() {
        return adId;
    }
}
