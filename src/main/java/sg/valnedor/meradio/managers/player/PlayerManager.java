/*
 * Coordinates playback between the app, the media session and PlayerService, tracking whether
 * audio is playing and whether radio or podcast mode is active. Each command becomes an intent
 * with an action string sent to PlayerService. Changes to the playing flag and the mode are pushed
 * to PublishSubjects for observers. The constructor subscribes to the radio and podcast data
 * managers so content changes restart or refresh playback, and it registers a receiver that stops
 * playback on "alarm_action_broadcast". clearData undoes both.
 */
package sg.valnedor.meradio.managers.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.v4.media.session.MediaSessionCompat;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;

import sg.valnedor.meradio.data.podcast.PodcastTrackAction;
import sg.valnedor.meradio.managers.data.DataManager;
import sg.valnedor.meradio.services.player.PlayerService;
import sg.valnedor.meradio.utils.CacheHelper;
import sg.valnedor.meradio.utils.player.PodcastPlayerHelper;

public class PlayerManager {

    /**
     * setUpDefaultData copies the cached media type into playMode unchecked, so any other value
     * makes play, stop and every podcast control do nothing until playRadio or playPodcast sets a
     * mode.
     */
    public static final int MODE_RADIO = 0;
    public static final int MODE_PODCAST = 1;

    private Context context;
    private DataManager dataManager;
    /**
     * Starts at normal speed; only changePlayerSpeed alters it, and only in podcast mode.
     */
    private float playerSpeed = 1f;

    private CacheHelper cacheHelper;

    /**
     * Only stored and returned here; no logic in this class reads it.
     */
    private boolean slowNetworkStateChange = false;

    /**
     * Set as soon as a play or stop command is sent, not when the service confirms it.
     */
    private boolean playing;
    private int playMode;

    protected CompositeDisposable composite = new CompositeDisposable();

    /**
     * PublishSubjects replay nothing, so a late subscriber must read isPlaying or getPlayMode for
     * the current state.
     */
    private PublishSubject<Boolean> playerStatePublisher = PublishSubject.create();
    private PublishSubject<Integer> playerModePublisher = PublishSubject.create();

    private PublishSubject<Boolean> problemWithInternetPublisher = PublishSubject.create();

    /**
     * The receiver registered here stays registered until clearData is called.
     */
    public PlayerManager(Context context, DataManager dataManager, CacheHelper cacheHelper) {
        this.context = context;
        this.dataManager = dataManager;
        this.cacheHelper = cacheHelper;
        initCurrentPLayingSongObserver();

        setUpDefaultData();
        registerPlayerProgressReceiver();
    }

    /**
     * A disposed CompositeDisposable drops any later additions, so the instance stops reacting to
     * data changes for good. unregisterReceiver throws IllegalArgumentException if the receiver is
     * no longer registered, for example on a second call; that is caught and logged.
     */
    public void clearData() {
        try {
            if (composite != null) {
                composite.dispose();
            }
            if (context != null && progressReceiver != null) {
                context.unregisterReceiver(progressReceiver);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public float getPlayerSpeed() {
        return playerSpeed;
    }

    public void changePlayerSpeed() {
        if (playMode == MODE_PODCAST) {
            // The next value comes from PodcastPlayerHelper; the SPEED intent carries no extra.
            playerSpeed = PodcastPlayerHelper.getNextSpeedValue(playerSpeed);
            sendCommandToService("player.action.SPEED");
        }
    }

    public void moveForward() {
        if (playMode == MODE_PODCAST) {
            sendCommandToService("player.action.FORWARD");
        }
    }

    public void replay() {
        if (playMode == MODE_PODCAST) {
            sendCommandToService("player.action.REPLAY");
        }
    }

    /**
     * Only asks the podcast data manager to move; the service is not contacted here. A new track
     * plays through the track-changed subscription, which calls playPodcast().
     */
    public void nextTrack() {
        if (playMode == MODE_PODCAST) {
            dataManager.getPodcastDataManager().updateCurrentPlayingTrack(PodcastTrackAction.NEXT);
        }
    }

    public void prevTrack() {
        if (playMode == MODE_PODCAST) {
            dataManager.getPodcastDataManager().updateCurrentPlayingTrack(PodcastTrackAction.PREV);
        }
    }

    public void setProgress(int progress) {
        if (playMode == MODE_PODCAST) {
            // The position travels in the "player.action.ACTION.DATA" extra.
            sendCommandToService("player.action.SET.PROGRESS", progress);
        }
    }

    public void play() {
        if (playMode == MODE_RADIO) {
            playRadio();
        } else if (playMode == MODE_PODCAST) {
            playPodcast();
        }
    }

    /**
     * Pause maps to stop(false) and stop to stop(true), so the service gets STOP or STOP_FROM_APP.
     * Seeking does nothing beyond the base class.
     */
    public MediaSessionCompat.Callback mediaSessionCallback = new MediaSessionCompat.Callback() {
        @Override
        public void onPlay() {
            super.onPlay();
            play();
        }

        @Override
        public void onPause() {
            super.onPause();
            stop(false);
        }

        @Override
        public void onStop() {
            super.onStop();
            stop(true);
        }

        @Override
        public void onSeekTo(long pos) {
            super.onSeekTo(pos);
        }

        @Override
        public void onSkipToPrevious() {
            super.onSkipToPrevious();
            prevTrack();
        }

        @Override
        public void onSkipToNext() {
            super.onSkipToNext();
            nextTrack();
        }
    };

    public void stop(boolean fromApp) {
        if (playMode == MODE_RADIO) {
            stopRadioService(fromApp);
        } else if (playMode == MODE_PODCAST) {
            stopPodcastService(fromApp);
        }
    }

    public void playRadio() {
        // When switching from podcast mode, the podcast is stopped with STOP_FROM_APP before the
        // mode change is published. PLAY is then sent with position -1.
        if(playMode != MODE_RADIO) {
            stopPodcastService(true);
            setPlayMode(MODE_RADIO);
        }
        playStream();
    }

    public void updateRadio() {
        if (playMode == MODE_RADIO) {
            updateData();
        }
    }

    public void playPodcast(int trackPosition) {
        // Runs on every call, even when podcast mode is already active.
        dataManager.getRadioDataManager().stopSbmPlayer();

        if(playMode != MODE_PODCAST) {
            stopRadioService(true);
            setPlayMode(MODE_PODCAST);
        }
        playStream(trackPosition);
    }

    public void playPodcast() {
        playPodcast(-1);
    }

    public void playStream(int trackPosition) {
        // Both play paths end here. The position, -1 from the no-argument overloads, is sent as
        // the data extra, and playing is set to true right away.
        sendCommandToService("player.action.PLAY", trackPosition);
        setPlaying(true);
    }

    public void playStream() {
        playStream(-1);
    }

    public void stopRadioService(boolean fromApp) {
        // Sends exactly the same actions as stopPodcastService; only the caller's mode choice
        // differs.
        sendCommandToService(fromApp ? "player.action.STOP_FROM_APP" : "player.action.STOP");
        setPlaying(false);
    }

    public void stopPodcastService(boolean fromApp) {
        sendCommandToService(fromApp ? "player.action.STOP_FROM_APP" : "player.action.STOP");
        setPlaying(false);
    }

    private void setUpDefaultData() {
        playMode = cacheHelper.getLastPlayedMedia().getMediaType();
    }

    private void sendCommandToService(String action) {
        final Intent intent = prepareMusicServiceIntent(action);
        // From Android O on, a service started while the app may be in the background has to be
        // started as a foreground service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    private void sendCommandToService(String action, int progress) {
        final Intent intent = prepareMusicServiceIntent(action);
        intent.putExtra("player.action.ACTION.DATA", progress);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    private Intent prepareMusicServiceIntent(String action) {
        Intent intent = new Intent(context, PlayerService.class);
        intent.setAction(action);
        return intent;
    }

    private void updateData() {
        // Skipped while stopped, so a radio data refresh never starts the service by itself.
        if (isPlaying()) {
            sendCommandToService("player.action.UPDATE_DATA");
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public int getPlayMode() {
        return playMode;
    }

    public boolean isRadioModeActive() {
        return playMode == MODE_RADIO;
    }

    public PublishSubject<Boolean> getProblemWithInternetPublisher() {
        return problemWithInternetPublisher;
    }

    public PublishSubject<Integer> getPlayerModePublisher() {
        return playerModePublisher;
    }

    public PublishSubject<Boolean> getPlayerStatePublisher() {
        return playerStatePublisher;
    }

    /**
     * Emits even when the value is unchanged, so subscribers can see repeats.
     */
    private void setPlaying(boolean playing) {
        this.playing = playing;
        playerStatePublisher.onNext(playing);
    }

    private void setPlayMode(int playMode) {
        this.playMode = playMode;
        playerModePublisher.onNext(playMode);
    }

    private void initCurrentPLayingSongObserver() {
        // Each emission calls playRadio, which switches out of podcast mode if needed.
        composite.add(dataManager.getRadioDataManager().getCurrentPlayingDataPublisher()
                .subscribe((v) -> playRadio()));

        composite.add(dataManager.getRadioDataManager().getCurrentDataUpdatePublisher()
                .subscribe((v) -> updateRadio()));

        composite.add(dataManager.getPodcastDataManager().getPodcastPlayingTrackChangedPublisher()
                .subscribe((v) -> playPodcast()));
    }

    private void registerPlayerProgressReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("alarm_action_broadcast");
        context.registerReceiver(progressReceiver, filter);
    }

    private BroadcastReceiver progressReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The stop follows the current mode, and the selected radio is refreshed afterwards.
            PlayerManager.this.stop(true);
            dataManager.getRadioDataManager().updateSelectedRadio();
        }
    };

    public boolean isSlowNetworkStateChange() {
        return slowNetworkStateChange;
    }

    public void setSlowNetworkStateChange(boolean slowNetworkStateChange) {
        this.slowNetworkStateChange = slowNetworkStateChange;
    }
}
