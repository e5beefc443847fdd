/*
 * Declares the analytics calls the app makes for page opens, likes, shares and each playback step
 * from play to close. Callers can read back the last opened stream and the advertising id and pass
 * both to the one-minute radio play report.
 */
package sg.valnedor.meradio.managers.analytics;

import sg.valnedor.meradio.models.analytics.PageData;
import sg.valnedor.meradio.models.player.StreamData;

/**
 * The analytics events the app reports: pages opened, likes and shares, and playback.
 */
public interface AnalyticsEvents {
    void initAppsFlyer(Boolean enable);

    void updateOpenPage(String pageName, String section, String pageType);

    void openPageEvent(PageData pageData);

    void sendLikeEvent(String title, String itemId, PageData pageData);

    void sendShareEvent(String title, String itemId, PageData pageData);

    void mediaPlay(long positionMs);

    void mediaPause(long positionMs);

    void mediaClose(long positionMs);

    void mediaPodcastOpen(StreamData streamData);

    void mediaStreamOpen(StreamData streamData, boolean autoPlay);

    void mediaStreamResume(StreamData streamData);

    void mediaStreamPause(StreamData streamData);

    StreamData getLastStreamData();

    void track1minuteRadioPlay(StreamData streamData, String adId);

    String getAdId();
}
