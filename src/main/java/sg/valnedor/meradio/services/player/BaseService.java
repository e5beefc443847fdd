/*
 * Base media browser service that receives its player, data, cache, analytics, download and API
 * dependencies through Dagger member injection when it is created. It exposes a browse tree with a
 * single root and no children.
 */
package sg.valnedor.meradio.services.player;

import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;

import androidx.media.MediaBrowserServiceCompat;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import sg.valnedor.meradio.MeRadioApp;
import sg.valnedor.meradio.backend.ApiClient;
import sg.valnedor.meradio.managers.analytics.AnalyticsEvents;
import sg.valnedor.meradio.managers.data.DataManager;
import sg.valnedor.meradio.managers.offline.PodcastDownloadManager;
import sg.valnedor.meradio.managers.player.PlayerManager;
import sg.valnedor.meradio.utils.CacheHelper;

public class BaseService extends MediaBrowserServiceCompat {
    /**
     * Intent action names published as constants; nothing in this class reads them.
     */
    public static final String ACTION_DATA = "player.action.ACTION.DATA";
    public static final String ACTION_STOP = "player.action.STOP";
    public static final String ACTION_PLAY = "player.action.PLAY";
    public static final String ACTION_SET_PROGRESS = "player.action.SET.PROGRESS";
    public static final String ACTION_SPEED = "player.action.SPEED";
    public static final String ACTION_REPLAY = "player.action.REPLAY";
    public static final String ACTION_FORWARD = "player.action.FORWARD";
    public static final String ACTION_UPDATE_DATA = "player.action.UPDATE_DATA";
    public static final String ACTION_KILL_SERVICE = "player.action.KILL_SERVICE";
    public static final String ACTION_STOP_FROM_APP = "player.action.STOP_FROM_APP";
    public static final String ACTION_STOP_FROM_SWITCH_OFF = "player.action.STOP_FROM_SWITCH_OFF";

    @Inject
    PlayerManager playerManager;

    @Inject
    DataManager dataManager;

    @Inject
    CacheHelper cacheHelper;

    @Inject
    AnalyticsEvents analyticsManager;

    @Inject
    PodcastDownloadManager podcastDownloadManager;

    @Inject
    ApiClient apiClient;


    @Override
    public void onCreate() {
        // super.onCreate runs first, and the injected fields stay null until the next line
        // completes, so subclasses should use them only after calling this method.
        super.onCreate();
        ((MeRadioApp) getApplication()).getComponent().inject(this);
    }


    @Override
    public BrowserRoot onGetRoot(String s, int i, Bundle bundle) {
        BrowserRoot browserRoot = new BrowserRoot("__ROOT__", null);
        return browserRoot;
    }

    @Override
    public void onLoadChildren(String s, Result<List<MediaBrowserCompat.MediaItem>> result) {
        List<MediaBrowserCompat.MediaItem> mList = new ArrayList<>();
        result.sendResult(mList);
    }
}
