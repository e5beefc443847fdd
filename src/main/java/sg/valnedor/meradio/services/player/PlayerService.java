/*
 * Plays audio in the background in two modes: radio streams go through a TritonPlayer rebuilt per
 * station mount, and other media (podcasts) go through an ExoPlayer with progressive sources that
 * can be handed to a cast device. Intents reaching onStartCommand drive playback. A play request
 * stops whatever is playing, asks for audio focus, applies the Wi-Fi/mobile-data rule, pushes
 * metadata to the media session and notification, then starts the player for the current mode.
 * Shared fields link the paths: lastPlayerTrackURL stops the same stream being prepared twice,
 * restorePlayerPosition (seconds) serves seeking, casting and reconnects, and problemWithInternet
 * gates the restart on reconnect. Headset, Bluetooth, network and audio-focus callbacks and Rx
 * subscriptions feed back into the same start and stop methods.
 */
package sg.valnedor.meradio.services.player;

import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.os.SystemClock;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.webkit.URLUtil;
import android.widget.Toast;

import androidx.media.session.MediaButtonReceiver;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.newrelic.agent.android.NewRelic;
import com.tritondigital.player.MediaPlayer;
import com.tritondigital.player.TritonPlayer;
import com.tritondigital.util.AuthUtil;
import com.tritondigital.util.Log;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.cast.CastManager;
import sg.valnedor.meradio.managers.data.RadioDataManager;
import sg.valnedor.meradio.managers.notifications.PushHandler;
import sg.valnedor.meradio.managers.player.PlayerManager;
import sg.valnedor.meradio.models.cache.LastPlayedMedia;
import sg.valnedor.meradio.models.player.PlayerProgressModel;
import sg.valnedor.meradio.models.player.SongsData;
import sg.valnedor.meradio.models.player.StreamData;
import sg.valnedor.meradio.models.radio.pusher.SbmData;
import sg.valnedor.meradio.ui.notifications.PlayerNotificationsManager;
import sg.valnedor.meradio.utils.BroadcastHelper;
import sg.valnedor.meradio.utils.NetworkHelper;
import sg.valnedor.meradio.utils.UrlHelper;
import sg.valnedor.meradio.utils.network.InternetConnectionUtils;
import sg.valnedor.meradio.utils.player.MediaSessionHelper;
import sg.valnedor.meradio.utils.xml.SongParser;

/**
 * The fields playerManager, dataManager, cacheHelper, analyticsManager, podcastDownloadManager and
 * apiClient are inherited, not declared here. onCreate must build the ExoPlayer and media session
 * before any intent is handled, because most methods below dereference exoPlayer and mediaSession
 * without checks.
 */
public class PlayerService extends BaseService {

    /**
     * Interval in milliseconds at which checkPlayerProgressRunnable reposts itself.
     */
    public static final int PLAYER_PROGRESS_CHECK = 500;
    /**
     * Seek step in milliseconds for forward and replay, so each press moves ten seconds.
     */
    public static final int PLAYER_MOVE_DELTA = 10000;

    /**
     * Sent as the bundle-id targeting value and also embedded in STORE_URL.
     */
    private static final String BUNDLE_ID = "net.meradio";
    private static final String STORE_ID = "net.meradio";
    private static final String STORE_URL = "https://play.google.com/store/apps/details?id=" + BUNDLE_ID + "&hl=en_SG";
    /**
     * Ducked volume of 0.2, a fifth of full, set on ExoPlayer when focus is lost with ducking
     * allowed. MEDIA_VOLUME_DEFAULT restores Triton to full volume.
     */
    private static final float MEDIA_VOLUME_DUCK = 0.2f;
    private static final float MEDIA_VOLUME_DEFAULT = 1.0f;

    /**
     * Set when ExoPlayer reports buffering and cleared at STATE_ENDED. Because of this, a finished
     * track advances to the next one only once.
     */
    private boolean isPlayerPlaying;

    private SimpleExoPlayer exoPlayer;
    private CastManager castManager;
    /**
     * URL of the last stream given to either player. Matching it case-insensitively skips
     * re-preparing. It is set to an empty string after a lost connection so that the next start
     * rebuilds the source.
     */
    private String lastPlayerTrackURL;

    private final String MEDIA_SESSION_TAG = "MeRadioService";
    private MediaSessionCompat mediaSession;
    /**
     * Used only for the initial state in initMediaSession. updatePlaybackState builds its own
     * local builder of the same name.
     */
    private PlaybackStateCompat.Builder stateBuilder;

    /**
     * Set after a failed connectivity check. networkStateConnectionReceiver restarts playback only
     * while this is true.
     */
    private boolean problemWithInternet;
    private PlayerNotificationsManager notificationManager;
    private AudioManager audioManager;

    /**
     * Static record of the last focus-change code seen by AudioFocusHelper, readable without a
     * service instance.
     */
    public static int AudioFocusState = AudioManager.AUDIOFOCUS_GAIN;
    private AudioFocusHelper audioFocusHelper = new AudioFocusHelper();
    private TritonPlayer tritonPlayer;
    private Handler progressHandler = new Handler();
    private InternetConnectionUtils internetConnectionUtils = new InternetConnectionUtils(this);

    protected CompositeDisposable composite = new CompositeDisposable();

    /**
     * Last known playback position in seconds, with -1 meaning none. It is updated by progress
     * broadcasts, by ExoPlayer going idle, and reset after a reconnect restart.
     * updatePlayerPosition(int) ignores negative values, so -1 means no seek.
     */
    private int restorePlayerPosition = -1;
    /**
     * Set on a transient focus loss while playing so that regaining focus resumes playback. While
     * set, stopPlayer keeps the focus instead of abandoning it.
     */
    private boolean playOnAudioFocus = false;

    /**
     * Tracks the wired headset, so an unplug event stops playback only after a plug-in was seen.
     */
    private boolean headsetConnected = false;

    /**
     * The one-minute radio listen event uses four fields: the handler, the start time of the
     * current run, milliseconds accumulated across pauses, and a flag so the event is sent once
     * until reset.
     */
    private final Handler trigger1minuteRadioPlayTimer = new Handler();
    private Long trigger1minuteRadioPlayStartTime = 0L;
    private Long trigger1minuteRadioPlayElapsedTime = 0L;
    private boolean trigger1minuteRadioPlayEventSent = false;

    private Handler showOtherStationSongTimer = new Handler();
    /**
     * Receives showOtherStationSongTimer each time Triton reports playing. The last entry is the
     * one that posts the other-station dialog runnable.
     */
    private List<Handler> mHandlerList = new ArrayList<>();

    /**
     * Station id parsed from the radio stream URL. If it is empty, setTritonPlayer never calls
     * play.
     */
    String currentRadioStationUrlId = "";
    /**
     * Set to 1 by the placeholder foreground notification in onCreate, and by the Bluetooth proxy
     * callbacks when nothing is playing. If it is still 1 when onDestroy runs,
     * playerManager.stop(false) is called. Every non-null start intent resets it to 0.
     */
    int killProcess = 0;

    @Override
    public void onCreate() {
        super.onCreate();

        // The cast manager comes first so registerCastingReceivers can add to composite. The
        // player and session must exist before the notification manager and any playback-state
        // update.
        initCastManger();
        initExoPlayer();
        initMediaSession();

        try {
            // If construction throws RemoteException, notificationManager stays null for the rest
            // of the service's life.
            notificationManager = new PlayerNotificationsManager(this, playerManager);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        refreshCacheDataIfNeeded();
        // Mode 1 shows the placeholder notification and marks the process for the stop in
        // onDestroy.
        startForegroundNotificationIfNeeded(1);
        // Starts the 500 ms progress loop, which runs until clearServiceData removes its
        // callbacks.
        startChangingTextCounter();
        registerHeadphonesPlugReceiver();
        registerNetworkChangeReceiver();
        registerAlbumArtChangeListener();
        registerBluetoothHeadPhonesDetectService();
    }

    @Override
    public void onDestroy() {
        // All unregistering shares one try block, so an exception on one receiver skips the rest
        // but still lets super.onDestroy run.
        try {
            trigger1minuteRadioPlayTimer.removeCallbacksAndMessages(null);
            showOtherStationSongTimer.removeCallbacksAndMessages(null);
            unregisterReceiver(headsetBroadCastReceiver);
            unregisterReceiver(networkStateConnectionReceiver);
            unregisterReceiver(headphonesConnectionReceiver);
            if (notificationManager != null) {
                notificationManager.unregisterBroadcastReceiver();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
        if (killProcess == 1) {
            Log.e("ondestry", "ondestroy");
            playerManager.stop(false);
        }
        // The process is terminated by its own pid in every case, after super.onDestroy.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is ignored entirely, including the cache refresh and the foreground
        // notification.
        if (intent != null) {
            refreshCacheDataIfNeeded();
            startForegroundNotificationIfNeeded(2);
            killProcess = 0;
            String action = intent.getAction();
            if (action != null) {
                switch (action) {
                    case "player.action.PLAY":
                        // The session is reported as stopped and then buffering before startPlayer
                        // runs.
                        updatePlaybackState(PlaybackStateCompat.STATE_STOPPED);
                        updatePlaybackState(PlaybackStateCompat.STATE_BUFFERING);
                        // getPlayerPosition consumes the stored stop time in seconds, returning -1
                        // when there is none.
                        startPlayer(getPlayerPosition());
                        break;
                    case "player.action.STOP":
                        updatePlaybackState(PlaybackStateCompat.STATE_STOPPED);
                        stopPlayerFromNotification();
                        break;
                    case "player.action.STOP_FROM_APP":
                        stopPlayerFromApp();
                        stopForeground(true);
                        updatePlaybackState(PlaybackStateCompat.STATE_STOPPED);
                        break;
                    case "player.action.SET.PROGRESS":
                        // The extra is a position in seconds and defaults to 0.
                        updatePlayerPosition(intent.getIntExtra("player.action.ACTION.DATA", 0));
                        break;
                    case "player.action.FORWARD":
                        // FORWARD moves +10 s and REPLAY moves -10 s, relative to the current
                        // position.
                        updatePlayerPosition(true);
                        break;
                    case "player.action.REPLAY":
                        updatePlayerPosition(false);
                        break;
                    case "player.action.UPDATE_DATA":
                        updatePlayerData();
                        break;
                    case "player.action.SPEED":
                        updatePlayerSpeed();
                        break;
                    case "player.action.STOP_FROM_SWITCH_OFF":
                        playerManager.stop(true);
                        break;
                }
            }
        }
        // Not sticky: after the system kills the service it is not recreated unless new intents
        // are pending.
        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // Players, the session and subscriptions are released before the service stops itself.
        clearServiceData();
        stopForeground(true);
        stopSelf();
    }


    /**
     * Maps a playback state to the transport actions the session advertises. For example,
     * STATE_PLAYING offers seek, pause and stop but not play, while STATE_PAUSED offers play and
     * stop.
     */
    public void updatePlaybackState(int states) {
        long playbackstate;
        switch (states) {
            case PlaybackStateCompat.STATE_STOPPED:
                playbackstate = PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID | PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE;
                break;
            case PlaybackStateCompat.STATE_PAUSED:
                playbackstate = PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID | PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_STOP;
                break;
            case PlaybackStateCompat.STATE_PLAYING:
                playbackstate = PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID | PlaybackStateCompat.ACTION_SEEK_TO | PlaybackStateCompat.ACTION_PAUSE | PlaybackStateCompat.ACTION_STOP;
                break;
            default:
                playbackstate = PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID | PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE | PlaybackStateCompat.ACTION_STOP;
        }

        if (!playerManager.isRadioModeActive()) {
            // Skip previous/next is offered only outside radio mode.
            playbackstate |= PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS | PlaybackStateCompat.ACTION_SKIP_TO_NEXT;
        }

        PlaybackStateCompat.Builder stateBuilder = new PlaybackStateCompat.Builder();

        stateBuilder.setActions(playbackstate);
        // Position is always reported as 0 with speed 1, stamped with elapsedRealtime.
        stateBuilder.setState(states,
                0,
                1,
                SystemClock.elapsedRealtime());
        mediaSession.setPlaybackState(stateBuilder.build());
    }

    public MediaSessionCompat getMediaSession() {
        return mediaSession;
    }

    private void setProblemWithInternet(boolean problemWithInternet) {
        this.problemWithInternet = problemWithInternet;
        // Stores the flag and pushes the same value to playerManager's publisher so observers see
        // each change.
        playerManager.getProblemWithInternetPublisher().onNext(problemWithInternet);
    }

    private void startForegroundNotificationIfNeeded(int mode) {
        // Only API 26+ needs a foreground notification right after the service starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            StreamData streamData = getStreamNotificationData();
            // With no usable id, the notification falls back to the app name and an empty
            // description.
            if (streamData == null || streamData.getId() == null || streamData.getId().isEmpty()) {
                streamData = new StreamData();
                streamData.setTitle(getString(R.string.app_name));
                streamData.setDescription("");
            }

            // Mode 1 comes from onCreate and shows the placeholder notification. Any other mode
            // shows the full notification.
            if (mode == 1) {
                notificationManager.showEmptyNotification(streamData);
                killProcess = 1;
            } else {
                notificationManager.showNotification(streamData);
            }
        }
    }

    private void refreshCacheDataIfNeeded() {
        dataManager.refreshDataIfNeeded();
    }

    private void clearServiceData() {
        // Teardown order: dispose subscriptions, drop the receiver, stop the progress loop, stop
        // and release players, then clear manager data.
        if (composite != null) {
            composite.dispose();
        }

        if (notificationManager != null) {
            notificationManager.unregisterBroadcastReceiver();
        }

        if (progressHandler != null) {
            progressHandler.removeCallbacksAndMessages(null);
        }

        if (exoPlayer != null) {
            // stopPlayer() uses forcePause true, so the stop time and pause analytics are recorded
            // before release.
            stopPlayer();
            exoPlayer.release();
        }

        if (mediaSession != null) {
            mediaSession.release();
        }
        playerManager.clearData();
        dataManager.cleanData();
    }

    private void startPlayer(int position) {
        StreamData streamData = getStreamData();
        // The current ExoPlayer position in ms is captured before stopping, so the branch below
        // can tell a resumed podcast from a fresh one.
        streamData.setProgress(exoPlayer.getCurrentPosition());

        // A podcast already in progress is stopped with forcePause true, which saves its stop
        // time. Anything else is stopped without saving.
        if (playerManager.getPlayMode() == PlayerManager.MODE_PODCAST && streamData.getProgress() > 0) {
            stopPlayer(true);
        } else {
            stopPlayer(false);
        }

        // If focus is denied, nothing starts and the session is left as is.
        if (audioFocusHelper.requestAudioFocus()) {
            updatePlayerSpeed();
            // When streaming is not allowed, a toast is shown and playerManager.stop(true) is
            // called instead of preparing a source.
            if (isStreamAllowed()) {
                updatePlayerData();
                setPlayerData(position);
                updateAnalytics(true, false);
            } else {
                Toast.makeText(this, getString(R.string.player_stream_disable_on_mobile), Toast.LENGTH_SHORT).show();
                playerManager.stop(true);
            }
            if (mediaSession != null && !mediaSession.isActive()) {
                mediaSession.setActive(true);
            }
        }
    }

    private void setPlayerData(int position) {
        // Radio mode uses the Triton path. Every other mode prepares ExoPlayer and seeks to the
        // given second.
        if (playerManager.isRadioModeActive()) {
            setTritonPlayer();
        } else {
            setExoPlayer(position);
        }
    }

    private void setExoPlayer(int position) {
        StreamData streamData = getStreamData();
        // The source is prepared first, then the seek, then playback starts locally or moves to
        // the cast device.
        if (streamData != null && streamData.getStreamUri() != null) {
            setExoPlayerData(streamData);
            updatePlayerPosition(position);

            if (castManager != null && castManager.isCastConnected()) {
                startCastingPodcastData(streamData, position);
            } else {
                exoPlayer.setPlayWhenReady(true);
            }
        }
    }

    private void startCastingPodcastData(StreamData streamData, int position) {
        try {
            if (castManager.isCastConnected()) {
                exoPlayer.setPlayWhenReady(false);
                // Position is converted from seconds to ms, so 90 becomes 90000, and local
                // ExoPlayer playback is paused before casting.
                castManager.playPodcast(
                        streamData.getTitle(),
                        streamData.getDescription(),
                        streamData.getStreamDataUrl(),
                        UrlHelper.prepareUrl(streamData.getImageURL()),
                        position * 1000);
            }
            // A NullPointerException anywhere in this block, for example from tritonPlayer outside
            // radio mode, is swallowed.
            tritonPlayer.setVolume(MEDIA_VOLUME_DEFAULT);
        } catch (NullPointerException ex) {

        }
    }

    private void setExoPlayerData(StreamData streamData) {
        String trackURL = streamData.getStreamUri() != null ? streamData.getStreamUri().toString() : "";

        if (streamData.getId() != null) {
            // An unchanged URL skips the prepare, so the loaded media and its position stay as
            // they are.
            if (lastPlayerTrackURL == null || !lastPlayerTrackURL.equalsIgnoreCase(trackURL)) {
                if (!playerManager.isRadioModeActive()) {
                    lastPlayerTrackURL = trackURL;
                    Uri playSource = streamData.getStreamUri();
                    // The tracking query is appended with "?" if the URI has no query and "&"
                    // otherwise. Local paths fail isValidUrl and are left unchanged.
                    if (URLUtil.isValidUrl(playSource.toString())) {
                        playSource = Uri.parse(streamData.getStreamUri() + (playSource.getQuery() == null ? "?" : "&") + "dist=MPL&utm_source=meListenAndroid");
                    }

                    String userAgent = "meLISTEN Android/4.7.2 " + System.getProperty("http.agent");
                    MediaSource mediaSource = buildMediaSource(userAgent, playSource);
                    // Prepares the source with the position reset but the player state kept.
                    exoPlayer.prepare(mediaSource, true, false);
                }
            }
        }
    }

    private void setTritonPlayer() {
        setTritonPlayerData();
        // Play is called only when a station id was parsed from the URL.
        if (!currentRadioStationUrlId.isEmpty()) {
            tritonPlayer.play();
        }

    }

    private void setTritonPlayerData() {
        StreamData streamData = getStreamData();
        String trackURL = streamData.getStreamUri() != null ? streamData.getStreamUri().toString() : "";

        if (streamData.getId() != null) {
            // Rebuilds the player when the URL changed or when the slow-network setting toggled.
            // initTritonPlayer then clears that flag.
            if (lastPlayerTrackURL == null || !lastPlayerTrackURL.equalsIgnoreCase(trackURL) || playerManager.isSlowNetworkStateChange()) {
                lastPlayerTrackURL = trackURL;
                currentRadioStationUrlId = UrlHelper.getRadioStationIdFromStreamUrl(trackURL);
                if (!currentRadioStationUrlId.isEmpty()) {
                    initTritonPlayer(currentRadioStationUrlId, streamData);
                    getNowPlayingSongs(currentRadioStationUrlId);
                }
                // The listen timer is reset whenever a rebuild happens, even if no station id was
                // found.
                reset1minuteRadioPlayTimer();
            }
        }
    }

    private boolean isStreamAllowed() {
        // Streaming is always allowed on Wi-Fi or with mobile data enabled. Otherwise radio is
        // refused and a podcast plays only if its file is already downloaded.
        if (!NetworkHelper.isConnectedToWifi(this) && !cacheHelper.getSettings().isUseMobileDataOn()) {
            if (playerManager.isRadioModeActive()) {
                return false;
            } else {
                StreamData streamData = getStreamData();
                return podcastDownloadManager.isFileDownloaded(streamData.getIntId());
            }
        }
        return true;
    }

    /**
     * Chooses the analytics event from the mode and direction. On play, a podcast with progress
     * 120000 ms reports mediaPlay(120000), while progress 0 reports a podcast open. A radio stream
     * matching the last analytics stream id reports a resume, otherwise an open.
     */
    private void updateAnalytics(boolean play, boolean forcePause) {
        StreamData streamData = getStreamData();
        streamData.setProgress(exoPlayer.getCurrentPosition());

        if (play) {
            if (playerManager.getPlayMode() == PlayerManager.MODE_PODCAST) {
                if (streamData.getProgress() > 0) {
                    analyticsManager.mediaPlay(streamData.getProgress());
                } else {
                    analyticsManager.mediaPodcastOpen(streamData);
                }
            } else {
                if (analyticsManager.getLastStreamData() != null && analyticsManager.getLastStreamData().getId().equals(streamData.getId())) {
                    analyticsManager.mediaStreamResume(streamData);
                } else {
                    analyticsManager.mediaStreamOpen(streamData, true);
                }
            }
        } else {
            // On stop, a podcast stopped without force reports close and a forced podcast stop
            // reports pause. Radio reports pause for the same stream id and close otherwise.
            if (playerManager.getPlayMode() == PlayerManager.MODE_PODCAST && !forcePause) {
                analyticsManager.mediaClose(exoPlayer.getCurrentPosition());
            } else {
                if (playerManager.getPlayMode() == PlayerManager.MODE_RADIO) {
                    if (analyticsManager.getLastStreamData() != null && analyticsManager.getLastStreamData().getId().equals(streamData.getId())) {
                        analyticsManager.mediaStreamPause(streamData);
                    } else {
                        analyticsManager.mediaClose(exoPlayer.getCurrentPosition());
                    }
                } else {
                    analyticsManager.mediaPause(exoPlayer.getCurrentPosition());
                }
            }
        }
    }

    private void updatePlayerData() {
        StreamData streamData = getStreamNotificationData();
        if (mediaSession != null) {
            // The session metadata gets the notification's image for the stream's image URL.
            mediaSession.setMetadata(MediaSessionHelper.prepareMediaMetadata(
                    streamData,
                    notificationManager.getNotificationImage(streamData.getImageURL())));
        }

        // The notification is refreshed only when the stream has a non-empty id.
        if (streamData.getId() != null && !streamData.getId().isEmpty()) {
            notificationManager.showNotification(streamData);
        }
    }

    private void stopPlayerFromApp() {
        stopPlayer();
        // A stop from the app removes the notification. A stop from the notification keeps it, and
        // stopForeground(false) leaves it visible but no longer foreground.
        notificationManager.hideNotification();
    }

    private void stopPlayerFromNotification() {
        stopPlayer();
        notificationManager.showNotification(getStreamNotificationData());
        stopForeground(false);
    }

    public StreamData getStreamData() {
        return playerManager.isRadioModeActive()
                ? dataManager.getRadioDataManager().getCurrentStreamData()
                : dataManager.getPodcastDataManager().getCurrentStreamData();
    }

    private StreamData getStreamNotificationData() {
        // In radio mode the notification variant asks the radio manager for
        // getCurrentStreamData(true), whereas getStreamData uses the no-argument call.
        return playerManager.isRadioModeActive()
                ? dataManager.getRadioDataManager().getCurrentStreamData(true)
                : dataManager.getPodcastDataManager().getCurrentStreamData();
    }

    private void stopPlayer() {
        stopPlayer(true);
    }

    /**
     * Pauses every existing player and the cast device, reports stop analytics, and releases focus
     * unless a transient-loss resume is pending. With forcePause true, the last-played stop time
     * is persisted.
     */
    private void stopPlayer(boolean forcePause) {
        if (exoPlayer != null || tritonPlayer != null) {
            if (exoPlayer != null) {
                exoPlayer.setPlayWhenReady(false);
                if (forcePause) {
                    setPlayTimeIfNeeded();
                }
            }

            if (tritonPlayer != null) {
                tritonPlayer.pause();
            }

            if (castManager != null) {
                castManager.pause();
                if (forcePause) {
                    setPlayTimeIfNeeded();
                }
            }

            updateAnalytics(false, forcePause);
            // Focus is kept while waiting to resume after a transient loss, so AUDIOFOCUS_GAIN
            // still arrives.
            if (!playOnAudioFocus) {
                audioFocusHelper.abandonAudioFocus();
            }
        }
    }

    protected void releaseTritonPlayer() {
        if (tritonPlayer != null) {
            // The reference is cleared after release, so the null checks elsewhere skip the old
            // player.
            tritonPlayer.release();
            tritonPlayer = null;
        }
    }

    private void setPlayTimeIfNeeded() {
        LastPlayedMedia lastPlayedMedia = cacheHelper.getLastPlayedMedia();
        // Only media type 1 has its stop time saved.
        if (lastPlayedMedia.getMediaType() == 1) {
            // The stop time is stored in seconds. When casting it uses restorePlayerPosition,
            // which is already in seconds. Otherwise it uses ExoPlayer ms integer-divided by 1000,
            // so 125400 ms becomes 125.
            lastPlayedMedia.setStopTime(Math.round(castManager != null && castManager.isCastConnected() ? restorePlayerPosition : exoPlayer.getCurrentPosition() / 1000));
            cacheHelper.setLastPlayedMedia(lastPlayedMedia);
        }
    }

    private void updatePlayerSpeed() {
        if (exoPlayer != null) {
            // Radio is always played at 1.0x, with the pitch parameter fixed at 1.
            float playbackSpeed = playerManager.isRadioModeActive() ? 1.0f : playerManager.getPlayerSpeed();
            PlaybackParameters playerParams = new PlaybackParameters(playbackSpeed, 1);
            exoPlayer.setPlaybackParameters(playerParams);
        }
    }

    private void updatePlayerPosition(boolean add) {
        int delta = PLAYER_MOVE_DELTA;
        if (exoPlayer != null) {
            // ExoPlayer seeks relative to its own position in ms, for example 30000 to 40000
            // forward.
            exoPlayer.seekTo(exoPlayer.getCurrentPosition() + ((add ? 1 : -1) * delta));
        }

        if (castManager != null) {
            // The cast seek is based on restorePlayerPosition in seconds times 1000, so 30 s
            // forward seeks to 40000 ms. It is sent whenever a castManager exists.
            castManager.seekTo((restorePlayerPosition * 1000) + ((add ? 1 : -1) * delta));
        }
    }

    private void updatePlayerPosition(int position) {
        // Converts seconds to ms. Negative positions, such as -1 from getPlayerPosition, cause no
        // seek on either target.
        int moveTme = position * 1000;
        if (exoPlayer != null && position >= 0) {
            exoPlayer.seekTo(moveTme);
        }

        if (castManager != null && castManager.isCastConnected() && position >= 0) {
            castManager.seekTo(moveTme);
        }
    }

///////////////////////////////////////////////////////////////////////////
// Inits
///////////////////////////////////////////////////////////////////////////

    private void initCastManger() {
        // Casting and its subscriptions are set up only when Play Services reports SUCCESS, so
        // castManager is null otherwise.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
            castManager = new CastManager(this);
            registerCastingReceivers();
        }
    }

    private void initExoPlayer() {
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(getApplicationContext());
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
        TrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        DefaultLoadControl loadControl = new DefaultLoadControl();
        exoPlayer = new SimpleExoPlayer.Builder(this).setTrackSelector(trackSelector).setLoadControl(loadControl).build();
        // playerListener handles end-of-track, buffering and idle transitions.
        exoPlayer.addListener(playerListener);
    }

    /**
     * Builds the Triton configuration in one of three branches. The slow-network setting forces a
     * 60 low_delay. Backend config picks HLS transport when the stream type is "HLS", and takes
     * low_delay from bufferValue only when bigBuffer is true and the value lies in -1..60,
     * otherwise 0. With no backend config, low_delay is -1.
     */
    private void initTritonPlayer(String mount, StreamData streamData) {
        String mStationName = streamData.getTitle();
        // Any previous player is released first, so only one TritonPlayer exists at a time.
        releaseTritonPlayer();
        Bundle properties = new Bundle();
        if (cacheHelper != null && cacheHelper.getSettings().isSlowNetworkOnOn()) {
            properties.putString("station_mount", mount);
            properties.putString("station_name", mStationName);
            properties.putString("station_broadcaster", "Triton Digital");
            properties.putString("PlayerServicesRegion", "AP");
            properties.putInt("low_delay", 60);
        } else if (dataManager != null && dataManager.getBackendManager() != null && dataManager.getBackendManager().getBackendAndroid() != null && dataManager.getBackendManager().getBackendAndroid().getStreamType() != null) {
            if (dataManager.getBackendManager().getBackendAndroid().getStreamType().equalsIgnoreCase("HLS")) {
                properties.putString("station_mount", mount);
                properties.putString("station_name", mStationName);
                properties.putString("transport", "hls");
            } else {
                properties.putString("station_name", mStationName);
                properties.putString("station_mount", mount);
            }

            if (dataManager.getBackendManager().getBackendAndroid().getBigBuffer() != null && dataManager.getBackendManager().getBackendAndroid().getBigBuffer()) {
                if (dataManager.getBackendManager().getBackendAndroid().getBufferValue() != null && dataManager.getBackendManager().getBackendAndroid().getBufferValue() >= -1 && dataManager.getBackendManager().getBackendAndroid().getBufferValue() <= 60) {
                    properties.putInt("low_delay", (int) dataManager.getBackendManager().getBackendAndroid().getBufferValue());
                } else properties.putInt("low_delay", 0);
            } else properties.putInt("low_delay", 0);
            properties.putString("station_broadcaster", "Triton Digital");
            properties.putString("PlayerServicesRegion", "AP");
        } else {
            properties.putString("station_broadcaster", "Triton Digital");
            properties.putString("station_name", mStationName);
            properties.putString("station_mount", mount);
            properties.putString("PlayerServicesRegion", "AP");
            properties.putInt("low_delay", -1);
        }
        // ExoPlayer inside Triton is disabled only when the backend explicitly returns false. A
        // null value leaves it unset.
        if (dataManager != null && dataManager.getBackendManager() != null && dataManager.getBackendManager().getBackendAndroid() != null && dataManager.getBackendManager().getBackendAndroid().getexoPlayer() != null && !dataManager.getBackendManager().getBackendAndroid().getexoPlayer()) {
            properties.putBoolean("ForceDisableExoPlayer", true);
        }
        // Clears the flag that let setTritonPlayerData rebuild despite an unchanged URL.
        playerManager.setSlowNetworkStateChange(false);
        String utf8 = null;
        try {
            utf8 = URLEncoder.encode(STORE_URL, "UTF-8");
            Log.d("TEST", utf8);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The same targeting map goes into the properties bundle and into the JWT claims.
        Map<String, String> targetOptions = new HashMap<>();
        targetOptions.put("autoplay", PushHandler.DEEPLINK_AUTOPLAY_TYPE_RADIO);
        targetOptions.put("dist", "MPL");
        targetOptions.put("bundle-id", BUNDLE_ID);
        targetOptions.put("store-id", STORE_ID);
        targetOptions.put("store-url", STORE_URL);
        properties.putSerializable("targeting_params", (Serializable) targetOptions);

        // The token is tied to getStreamUserId, which is "meradio_" followed by the advertising
        // id.
        String jwtToken = AuthUtil.createJwtToken("YOUR_TRITON_SECRET_KEY", "YOUR_TRITON_KEY_ID", true, getStreamUserId(), targetOptions);
        properties.putString("auth_token", jwtToken);
        tritonPlayer = new TritonPlayer(this, properties);
        // For "track" cues, the title and artist are joined as "Song - Band". Album art and title
        // are updated only when this differs, ignoring case, from the current title. Every
        // non-null cue bundle is forwarded to the content publisher.
        tritonPlayer.setOnCuePointReceivedListener((mediaPlayer, bundle) -> {
            if (bundle != null) {
                RadioDataManager radioDataManager = dataManager.getRadioDataManager();
                SbmData sbmData = new SbmData();

                sbmData.setCueType(bundle.getString("cue_type", ""));
                sbmData.setCueTitle(bundle.getString("cue_title", ""));
                sbmData.setTrackArtistName(bundle.getString("track_artist_name", ""));

                if ("track".equalsIgnoreCase(sbmData.getCueType())) {
                    String songTitle = String.format("%s %s", sbmData.getCueTitle() + " -", sbmData.getTrackArtistName());
                    if (!(songTitle.equalsIgnoreCase(radioDataManager.getSongTitle()))) {
                        radioDataManager.updateAlbumArtistData(sbmData.getCueTitle() + " -", sbmData.getTrackArtistName());
                        radioDataManager.setSongTitle(songTitle);
                    }
                }
                radioDataManager.getPlayerContentPublisher().onNext(bundle);
            }
        });

        // Triton states: 201 connecting, 202 error, 203 playing, 205 stopped
        tritonPlayer.setOnStateChangedListener((mediaPlayer, state) -> {
            // Every state change first sets the Triton volume to 0. On the playing state,
            // startCastingRadioDataIfPossible then sets it back to full.
            mediaPlayer.setVolume(0.0f);
            // The buffering broadcast is true only for the connecting state.
            BroadcastHelper.sendDataBroadcast(this, "broadcast_channel_buffering_state", state == 201);
            if (state == 203) {
                startCastingRadioDataIfPossible(streamData);
                start1minuteRadioPlayTimer();
                mHandlerList.add(showOtherStationSongTimer);
                if (cacheHelper.getSettings().isShowOtherStationSongs()) {
                    if (mHandlerList.size() > 0) {
                        for (int index = 0; index < mHandlerList.size() - 1; index++) {
                            // Every entry is the same Handler object, so clearing any entry also
                            // cancels pending posts on the last one before it is reposted below.
                            mHandlerList.get(index).removeCallbacksAndMessages(null);
                            mHandlerList.remove(index);
                        }

                        mHandlerList.get(mHandlerList.size() - 1).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                BroadcastHelper.sendDataBroadcast(PlayerService.this, "broadcast_open_otherstationsong_dialog", currentRadioStationUrlId);
                                repeatOtherStationSongTimer();
                            }
                        }, 60000); //1min
                    }
                }
            } else if (state == 202) {
                // On error, a custom event carrying the decoded error code is recorded, the
                // connection is checked, and the listen timer restarts from zero.
                Map<String, Object> errorData = new HashMap<String, Object>();
                errorData.put("name", "TritonPlayerError");
                errorData.put("TritonPlayerError", MediaPlayer.debugErrorToStr(tritonPlayer.getErrorCode()));
                NewRelic.recordCustomEvent("TritonPlayer", errorData);
                // Only a failed check sets the internet-problem flag. A success leaves it
                // untouched.
                internetConnectionUtils.checkInternetConnectionState(isConnected -> {
                    if (!isConnected) {
                        setProblemWithInternet(true);
                    }
                });
                reset1minuteRadioPlayTimer();
            } else if (state == 205) {
                reset1minuteRadioPlayTimer();
                // On stop, the pending other-station dialog is cancelled.
                if (mHandlerList.size() > 0) {
                    mHandlerList.get(mHandlerList.size() - 1).removeCallbacksAndMessages(null);
                }
            }
        });
        tritonPlayer.setOnInfoListener((mediaPlayer, what, extra) -> {
            // Only info code 275 marks buffering and triggers a connectivity check. On failure it
            // publishes to playerManager's publisher directly without setting the field.
            BroadcastHelper.sendDataBroadcast(this, "broadcast_channel_buffering_state", what == 275);
            if (what == 275) {
                internetConnectionUtils.checkInternetConnectionState(isConnected -> {
                    if (!isConnected) {
                        playerManager.getProblemWithInternetPublisher().onNext(true);
                    }
                });
            }
        });

        // The static deeplink autoplay value is reset to "0" after being placed in the targeting
        // map, so later players send "0".
        PushHandler.DEEPLINK_AUTOPLAY_TYPE_RADIO = "0";


    }


    private void start1minuteRadioPlayTimer() {
        trigger1minuteRadioPlayStartTime = System.currentTimeMillis();
        // Waits only for the remainder of the minute. For example, after 20000 ms played before a
        // pause, the next run fires after 40000 ms.
        Long triggerTime = 60000 - trigger1minuteRadioPlayElapsedTime;
        trigger1minuteRadioPlayTimer.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The flag ensures the event is sent once per station until
                // reset1minuteRadioPlayTimer clears it.
                if (!trigger1minuteRadioPlayEventSent) {
                    analyticsManager.track1minuteRadioPlay(getStreamData(), analyticsManager.getAdId());
                    trigger1minuteRadioPlayEventSent = true;
                }
            }
        }, triggerTime);
    }

    private void pause1minuteRadioPlayTimer() {
        trigger1minuteRadioPlayTimer.removeCallbacksAndMessages(null);
        // Adds the length of the current run to the accumulated time so a later start waits only
        // the remainder.
        trigger1minuteRadioPlayElapsedTime += System.currentTimeMillis() - trigger1minuteRadioPlayStartTime;
    }

    private void reset1minuteRadioPlayTimer() {
        // Cancels any pending fire and clears both the elapsed time and the sent flag.
        trigger1minuteRadioPlayTimer.removeCallbacksAndMessages(null);
        trigger1minuteRadioPlayElapsedTime = 0L;
        trigger1minuteRadioPlayEventSent = false;
    }

    /**
     * Reposts itself every 1500000 ms through the last handler in the list. The chain stops only
     * when that handler's callbacks are removed.
     */
    void repeatOtherStationSongTimer() {
        if (mHandlerList.size() > 0) {
            mHandlerList.get(mHandlerList.size() - 1).postDelayed(new Runnable() {
                @Override
                public void run() {
                    BroadcastHelper.sendDataBroadcast(PlayerService.this, "broadcast_open_otherstationsong_dialog", currentRadioStationUrlId);
                    repeatOtherStationSongTimer();
                }
            }, 1500000); //25min
        }
    }

    private String getStreamUserId() {
        String userID = "meradio_" + (analyticsManager.getAdId());
        return userID;
    }

    /**
     * Casting goes ahead only with a non-empty cast URL, and the local Triton player is paused
     * first. Without a URL the volume is restored and the method returns without casting.
     */
    private void startCastingRadioDataIfPossible(StreamData streamData) {
        try {
            if (castManager != null && castManager.isCastConnected()) {
                // Both URLs come from the Triton player, and an empty streaming URL means there is
                // nothing to cast.
                String streamUri = tritonPlayer.getCastStreamingUrl();
                String metaUri = tritonPlayer.getSideBandMetadataUrl();
                if (streamUri == null || (streamUri != null && streamUri.isEmpty())) {
                    tritonPlayer.setVolume(MEDIA_VOLUME_DEFAULT);
                    return;
                } else {
                    tritonPlayer.pause();
                }
                castManager.playRadioStream(
                        streamData.getTitle(),
                        streamData.getDescription(),
                        UrlHelper.prepareUrl(streamData.getImageURL()),
                        streamUri,
                        metaUri);
            }

            // Full volume is restored whether or not a cast device is connected, undoing the mute
            // from the state listener.
            tritonPlayer.setVolume(MEDIA_VOLUME_DEFAULT);
        } catch (NullPointerException ex) {

        }
    }

    public void getNowPlayingSongs(String stationId) {
        RadioDataManager radioDataManager = dataManager.getRadioDataManager();
        // Fetches the now-playing XML for the station and parses it with SongParser.
        apiClient.getNowPlayingSongs(UrlHelper.prepareUpcomingSongsUrl(stationId))
                .subscribe(new SingleObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        List<SongsData> songslist = SongParser.fromXML(s);

                        // Only the first entry is used. An empty list or an error clears the
                        // title.
                        if (songslist.size() > 0) {
                            radioDataManager.updateAlbumArtistData((songslist.get(0).getName()), (songslist.get(0).getArtist()));
                            radioDataManager.setSongTitle
                                    (String.format("%s %s", songslist.get(0).getName() + " -", songslist.get(0).getArtist()));
                        } else {
                            radioDataManager.setSongTitle("");
                        }
                        // Session metadata and the notification are refreshed only on success.
                        updatePlayerData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        radioDataManager.setSongTitle("");
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                });
    }


///////////////////////////////////////////////////////////////////////////
// Media session
///////////////////////////////////////////////////////////////////////////

    private void initMediaSession() {
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        mediaSession = new MediaSessionCompat(this, MEDIA_SESSION_TAG);
        // Transport controls from the session go to playerManager's callback.
        mediaSession.setCallback(playerManager.mediaSessionCallback);
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        // The initial session advertises only play and play/pause until updatePlaybackState
        // replaces it.
        stateBuilder = new PlaybackStateCompat.Builder().setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_PLAY);
        mediaSession.setPlaybackState(stateBuilder.build());
        mediaSession.setActive(true);
        // The session token is published so clients can connect to this session.
        setSessionToken(mediaSession.getSessionToken());

        Intent mediaButtonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        mediaButtonIntent.setClass(this, MediaButtonReceiver.class);
        // Media button intents are routed to MediaButtonReceiver, which forwards them to the
        // active session.
        PendingIntent mbrIntent = PendingIntent.getBroadcast(this, 0, mediaButtonIntent, 0);
        mediaSession.setMediaButtonReceiver(mbrIntent);
    }

    /**
     * Class for handling audio focus.
     */
    private final class AudioFocusHelper implements AudioManager.OnAudioFocusChangeListener {
        private boolean requestAudioFocus() {
            // Returns true only when focus is granted for the music stream with a full gain.
            return audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        }

        private void abandonAudioFocus() {
            audioManager.abandonAudioFocus(this);
        }

        @Override
        public void onAudioFocusChange(int focusChange) {
            // Every change is recorded in the static AudioFocusState before it is handled.
            AudioFocusState = focusChange;
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    // On regaining focus, playback resumes if a transient loss paused it.
                    // Otherwise full volume is restored if playing. The resume flag is cleared
                    // either way.
                    if (playOnAudioFocus && !playerManager.isPlaying()) {
                        playerManager.play();
                    } else {
                        if (playerManager.isPlaying()) {
                            setVolume(1.0f);
                        }
                    }
                    playOnAudioFocus = false;
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    // A permanent loss gives up focus, cancels any resume, and stops playback.
                    audioManager.abandonAudioFocus(this);
                    playOnAudioFocus = false;
                    playerManager.stop(false);
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    // Ducking lowers only ExoPlayer, because setVolume touches nothing else.
                    setVolume(MEDIA_VOLUME_DUCK);
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    // A transient loss pauses playback only if it was playing, and marks it for
                    // resume on regain.
                    if (playerManager.isPlaying()) {
                        playOnAudioFocus = true;
                        playerManager.stop(false);
                    }
                    break;
            }
        }

    }

    /**
     * Create Media Source from URI.
     */
    private MediaSource buildMediaSource(String userAgent, Uri uri) {
        // URIs judged offline are read through DefaultDataSourceFactory for local sources.
        // Everything else uses the HTTP factory with the same user agent.
        if (isOfflineData(uri)) {
            return new ProgressiveMediaSource.Factory(
                    new DefaultDataSourceFactory(this, userAgent),
                    new DefaultExtractorsFactory()).createMediaSource(uri);
        } else {
            return new ProgressiveMediaSource.Factory(
                    new DefaultHttpDataSourceFactory(userAgent),
                    new DefaultExtractorsFactory()).createMediaSource(uri);
        }
    }

    /**
     * Checking if data is already cached.
     */
    private boolean isOfflineData(Uri playSource) {
        // Any URI without the substring "http" counts as local. https URIs contain it and count as
        // remote.
        return !playSource.toString().contains("http");
    }

    /**
     * Sending podcast progress broadcast.
     */
    private void sendPodcastProgress(PlayerProgressModel progress) {
        // Keeps restorePlayerPosition current in seconds from both the local loop and the cast
        // progress publisher.
        restorePlayerPosition = progress.getCurrentPosition();
        BroadcastHelper.sendDataBroadcast(this, "broadcast_channel_progress", progress);
    }

    private Player.EventListener playerListener = new Player.EventListener() {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // The end of a started track stops without force, so no stop time is saved, and
            // advances via playerManager.nextTrack.
            if (playbackState == Player.STATE_ENDED && isPlayerPlaying) {
                isPlayerPlaying = false;
                stopPlayer(false);
                playerManager.nextTrack();
            } else if (playbackState == Player.STATE_BUFFERING) {
                isPlayerPlaying = true;
            } else if (playbackState == Player.STATE_IDLE) {
                // On idle the position is saved in seconds so a reconnect can restart from it, and
                // the connection is then checked.
                restorePlayerPosition = (int) (exoPlayer.getCurrentPosition() / 1000);
                checkStopPlayerReason();
            }
            // Every state change broadcasts whether ExoPlayer is buffering.
            BroadcastHelper.sendDataBroadcast(PlayerService.this,
                    "broadcast_channel_buffering_state",
                    playbackState == Player.STATE_BUFFERING);
        }
    };

    /**
     * Checking progress every 500ms and sending it to app if needed.
     */
    private Runnable checkPlayerProgressRunnable = new Runnable() {
        @Override
        public void run() {
            // Progress is sent only for seekable, non-live windows while not casting and while
            // playerManager reports playing. For example, 65400 ms of 240000 ms becomes (65, 240).
            if (exoPlayer != null && exoPlayer.isCurrentWindowSeekable() && !exoPlayer.isCurrentWindowDynamic() && (castManager == null || !castManager.isCastConnected())) {
                int position = (int) (exoPlayer.getCurrentPosition() / 1000);
                int duration = (int) (exoPlayer.getDuration() / 1000);
                PlayerProgressModel progress = new PlayerProgressModel(position, duration);
                if (playerManager != null && playerManager.isPlaying()) {
                    sendPodcastProgress(progress);
                }
            }
            // The loop reposts itself unconditionally, so it keeps running until progressHandler
            // is cleared in clearServiceData.
            progressHandler.postDelayed(checkPlayerProgressRunnable, PLAYER_PROGRESS_CHECK);
        }
    };

    private void startChangingTextCounter() {
        // Posts the first run immediately, and the runnable schedules every later run.
        progressHandler.post(checkPlayerProgressRunnable);
    }

    /**
     * Register listener to detect when headphones plug state was changed.
     */
    private void registerHeadphonesPlugReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        registerReceiver(headsetBroadCastReceiver, intentFilter);
    }


    /**
     * Updating volume value only if exoplayer exists.
     */
    private void setVolume(float volume) {
        if (exoPlayer != null) {
            exoPlayer.setVolume(volume);
        }
    }

    /**
     * Class for detecting headphones plugged/unplugged event.
     */
    private BroadcastReceiver headsetBroadCastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Becoming noisy, such as audio rerouting to the speaker, stops playback when the
            // unplug setting is on.
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
                if (cacheHelper.getSettings().isOnUnplugStopPlayingOn()) {
                    playerManager.stop(false);
                }
            } else if (intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)) {
                if (intent.hasExtra("state")) {
                    int state = intent.getIntExtra("state", 0);
                    // A state of 0 stops playback only after a connected state was seen. A state
                    // of 1 just records the connection.
                    if (headsetConnected && state == 0) {
                        headsetConnected = false;
                        if (cacheHelper.getSettings().isOnUnplugStopPlayingOn()) {
                            playerManager.stop(false);
                        }
                    } else if (!headsetConnected && state == 1) {
                        headsetConnected = true;
                    }
                }
            }
        }
    };

    private void checkStopPlayerReason() {
        // The check runs only for streamed URIs. If offline, the URL cache is cleared so the next
        // start re-prepares, the internet problem is flagged, and playback stops with force.
        if (!isOfflineData(getStreamData().getStreamUri())) {
            internetConnectionUtils.checkInternetConnectionState(isConnected -> {
                if (!isConnected) {
                    lastPlayerTrackURL = "";
                    setProblemWithInternet(true);
                    stopPlayer();
                }
            });
        }
    }

    private void registerAlbumArtChangeListener() {
        // Each album-art emission refreshes session metadata and the notification. The
        // subscription is disposed with composite.
        composite.add(dataManager
                .getRadioDataManager()
                .getAlbumArtPublisher()
                .subscribe(songTitle -> updatePlayerData()));
    }

    private void registerNetworkChangeReceiver() {
        registerReceiver(networkStateConnectionReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Network state change receiver.
     */
    BroadcastReceiver networkStateConnectionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Playback restarts only if a problem was flagged earlier and the connection is now
            // up. It resumes at restorePlayerPosition and then clears that position to -1.
            internetConnectionUtils.checkInternetConnectionState(isConnected -> {
                if (problemWithInternet && isConnected) {
                    setProblemWithInternet(false);
                    startPlayer(restorePlayerPosition);
                    restorePlayerPosition = -1;
                }
            });
        }
    };

    /**
     * Reads the stored stop time once. With a saved 125, it returns 125 and writes -1 back so
     * later plays don't seek again. Media type other than 1 returns -1.
     */
    private int getPlayerPosition() {
        LastPlayedMedia lastPlayedMedia = cacheHelper.getLastPlayedMedia();
        if (lastPlayedMedia.getMediaType() == 1) {
            int stopTime = lastPlayedMedia.getStopTime();
            lastPlayedMedia.setStopTime(-1);
            cacheHelper.setLastPlayedMedia(lastPlayedMedia);
            return stopTime;
        }
        return -1;
    }

    private void registerCastingReceivers() {
        if (castManager != null) {
            composite.add(castManager
                    .getCastSessionChangePublisher()
                    .subscribe(castSession -> {
                        // A cast session change matters only while playing. A disconnect restarts
                        // locally at restorePlayerPosition, and a connect hands the current stream
                        // to the device.
                        if (playerManager.isPlaying()) {
                            if (!castManager.isCastConnected()) {
                                startPlayer(restorePlayerPosition);
                            } else {
                                startCastingDataAfterDeviceConnected();
                            }
                        }
                    }));

            // Cast progress flows into sendPodcastProgress, so restorePlayerPosition keeps
            // following the remote player.
            composite.add(castManager
                    .getCastProgressChangePublisher()
                    .subscribe(this::sendPodcastProgress));
        }
    }

    private void startCastingDataAfterDeviceConnected() {
        // Radio hands over the Triton cast URLs. Podcasts are cast from restorePlayerPosition in
        // seconds.
        StreamData streamData = getStreamData();
        if (playerManager.isRadioModeActive()) {
            startCastingRadioDataIfPossible(streamData);
        } else {
            startCastingPodcastData(streamData, restorePlayerPosition);
        }
    }

    private void registerBluetoothHeadPhonesDetectService() {
        // The receiver handles disconnects during playback. The profile proxy callbacks only mark
        // killProcess when nothing is playing.
        registerReceiver(headphonesConnectionReceiver, new IntentFilter(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED));
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            adapter.getProfileProxy(this, new BluetoothProfile.ServiceListener() {
                @Override
                public void onServiceConnected(int profile, BluetoothProfile proxy) {
                    if (!playerManager.isPlaying()) {
                        killProcess = 1;
                    }
                }

                @Override
                public void onServiceDisconnected(int profile) {
                    if (!playerManager.isPlaying()) {
                        killProcess = 1;
                    }
                }
            }, BluetoothProfile.HEADSET);
        }
    }

    BroadcastReceiver headphonesConnectionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A headset disconnect stops playback only when the unplug setting is on and something
            // is playing.
            if (intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, 0) == BluetoothHeadset.STATE_DISCONNECTED) {
                if (cacheHelper.getSettings().isOnUnplugStopPlayingOn() && playerManager.isPlaying()) {
                    playerManager.stop(false);
                }
            }
        }
    };

}
