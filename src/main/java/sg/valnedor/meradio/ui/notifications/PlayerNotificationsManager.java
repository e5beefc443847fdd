/*
 * Builds the foreground media notification of PlayerService and keeps it up to date. The
 * constructor connects a MediaControllerCompat to the service's session token and registers a
 * broadcast receiver, whose listener turns notification button broadcasts into transport-control
 * or PlayerManager calls. showNotification posts a notification built from StreamData and starts
 * an asynchronous Glide load of its image; when the bitmap arrives it is cached and set into the
 * session metadata. The controller's metadata and playback-state callbacks then rebuild the
 * notification from the last metadata and post it under the same id.
 */
package sg.valnedor.meradio.ui.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.RemoteException;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.media.app.NotificationCompat.MediaStyle;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.Locale;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.activities.MainActivity;
import sg.valnedor.meradio.managers.player.PlayerManager;
import sg.valnedor.meradio.models.player.StreamData;
import sg.valnedor.meradio.player.PlayerBroadcastReceiver;
import sg.valnedor.meradio.player.PlayerStateListener;
import sg.valnedor.meradio.services.player.PlayerService;
import sg.valnedor.meradio.utils.image.ImageHelper;
import sg.valnedor.meradio.utils.player.MediaSessionHelper;

public class PlayerNotificationsManager {

    private static final int REQUEST_CODE = 160;
    private final int NOTIFICATION_ID = 4132;
    private final String CHANNEL_ID = "sg.valnedor.meradio.player";
    private final int ICON_SIZE_PX = 200;
    private PlayerService playerService;
    private PlayerManager playerManager;
    private NotificationManager notificationManager;
    private MediaMetadataCompat lastMetadata;
    private MediaSessionCompat.Token sessionToken;
    private MediaControllerCompat controller;
    private MediaControllerCompat.TransportControls transportControls;
    private PlayerBroadcastReceiver playerBroadcastReceiver;
    private String lastImageURL;
    private Bitmap lastNotificationImage;
    /**
     * True only on API 21 or 22 devices whose manufacturer name contains huawei;
     * createNotification then leaves out the MediaStyle.
     */
    boolean isHuawei = (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1
            || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) && Build.MANUFACTURER.toLowerCase(Locale.getDefault()).contains("huawei");

    /**
     * The broadcast listener uses transportControls, which is set only once updateSessionToken has
     * found a non-null session token.
     */
    public PlayerNotificationsManager(PlayerService playerService,
                                      PlayerManager playerManager) throws RemoteException {
        this.playerService = playerService;
        this.playerManager = playerManager;
        notificationManager = (NotificationManager) playerService.getSystemService(Context.NOTIFICATION_SERVICE);
        updateSessionToken();
        initBroadCastReceiver();
    }

    // Here you can manually trigger notification
    public void showNotification(@NonNull StreamData data) {
        // startForeground with the fixed id replaces any notification already shown under it; the
        // image load that follows is asynchronous, so this first notification carries only the
        // previously cached bitmap.
        playerService.startForeground(NOTIFICATION_ID, createNotification(data));
        setNotificationImageIfNeeded(data.getImageURL());
    }

    /**
     * Same as showNotification but starts no image load.
     */
    public void showEmptyNotification(StreamData data) {
        playerService.startForeground(NOTIFICATION_ID, createNotification(data));
    }

    // Hide notification by manager
    public void hideNotification() {
        NotificationManagerCompat.from(playerService).cancel(NOTIFICATION_ID);
    }

    // Cached notification image for the given URL, if any
    public Bitmap getNotificationImage(String streamURL) {
        // Matches ignoring case and only while a bitmap is cached; a null URL returns null.
        if (streamURL != null && streamURL.equalsIgnoreCase(lastImageURL) && lastNotificationImage != null) {
            return lastNotificationImage;
        }
        return null;
    }

    /**
     * Rebuilds from the controller's last metadata; returns null until onMetadataChanged has
     * stored metadata with a description, and callers then post nothing.
     */
    private Notification createNotification() {
        if (lastMetadata == null || lastMetadata.getDescription() == null) {
            return null;
        }
        MediaDescriptionCompat description = lastMetadata.getDescription();
        // Title falls back to the app name and subtitle to an empty string; String.valueOf turns a
        // missing icon URI into the text "null" rather than a null reference.
        return createNotification(description.getTitle() != null ? description.getTitle().toString() : playerService.getString(R.string.app_name),
                description.getSubtitle() != null ? description.getSubtitle().toString() : "",
                String.valueOf(description.getIconUri()));
    }

    private Notification createNotification(StreamData data) {
        return createNotification(getTitle(data), getDescription(data), data.getImageURL());
    }

    private Notification createNotification(String title, String body, String imageURL) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Runs on every build on Android O and later; creating a channel whose id already
            // exists leaves that channel in place.
            createNotificationChannel();
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(playerService, CHANNEL_ID);
        // Positions to show in the compact view; each must equal the order in which its action was
        // added to the builder.
        int[] actionsIndexes;
        // Different actions for radios and podcasts
        if (playerManager.getPlayMode() == PlayerManager.MODE_RADIO) {
            actionsIndexes = addActionsForRadioPlayer(builder);
        } else {
            actionsIndexes = addActionsForPodcast(builder);
        }
        // Without MediaStyle the actions are still added, but no compact view, session token or
        // cancel button is attached.
        if (!isHuawei)

            builder.setStyle(new MediaStyle()
                    .setShowActionsInCompactView(actionsIndexes)
                    .setShowCancelButton(true)
                    .setMediaSession(sessionToken)
                    .setCancelButtonIntent(getActionIntent("player.broadcast.CLOSE")));


        // The large icon is whatever bitmap was last loaded, which may be null or belong to an
        // earlier URL until the Glide load for this stream completes. Dismissing sends the same
        // CLOSE broadcast as the cancel button.
        builder.setDeleteIntent(getActionIntent("player.broadcast.CLOSE"))
                .setSmallIcon(R.drawable.ic_notif_icon)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setOnlyAlertOnce(true)
                .setContentIntent(createContentIntent())
                .setContentTitle(title)
                .setLargeIcon(lastNotificationImage)
                .setContentText(body)
                .setPriority(NotificationCompat.PRIORITY_MAX);


        if (getNotificationImage(imageURL) != null) {
            builder.setLargeIcon(lastNotificationImage);
        }

        return builder.build();
    }

    /**
     * Adds five actions in the order prev 0, back 1, play 2, skip 3, next 4 and returns {0, 2, 4},
     * the positions MediaStyle shows when collapsed.
     */
    private int[] addActionsForPodcast(@NonNull NotificationCompat.Builder builder) {
        int prev = addPlayerAction(builder, 0, R.string.player_action_prev, R.drawable.baseline_skip_previous_white_18, "player.broadcast.PREV");
        addPlayerAction(builder, 1, R.string.player_action_back, R.drawable.baseline_replay_10_white_18, "player.broadcast.BACK");
        int play = addPlayAction(builder, 2);
        addPlayerAction(builder, 3, R.string.player_action_next, R.drawable.baseline_forward_10_white_18, "player.broadcast.SKIP");
        int next = addPlayerAction(builder, 4, R.string.player_action_next, R.drawable.baseline_skip_next_white_18, "player.broadcast.NEXT");

        return new int[]{prev, play, next};
    }

    /**
     * Adds stop at 0 and play or pause at 1; only position 1 goes to the compact view. Stop sends
     * the CLOSE broadcast, like dismissing.
     */
    private int[] addActionsForRadioPlayer(@NonNull NotificationCompat.Builder builder) {
        addPlayerAction(builder, 0, R.string.player_action_stop, R.drawable.baseline_stop_white_18, "player.broadcast.CLOSE");
        int play = addPlayAction(builder, 1);

        return new int[]{play};
    }

    // Player stream name or appname as fallback
    private String getTitle(@NonNull StreamData data) {
        String title = data.getTitle();
        if (title != null) {
            return title;
        }
        return playerService.getString(R.string.app_name);
    }

    // Stream description or empty string as fallback
    private String getDescription(@NonNull StreamData data) {
        String subTitle = data.getDescription();
        if (subTitle != null) {
            return subTitle;
        }
        return "";
    }

    private void setNotificationImageIfNeeded(final String imageURL) {
        // Loads only for a non-empty URL that differs from the cached one, ignoring case, or when
        // no bitmap is cached yet; repeated calls for an already loaded URL do nothing.
        if (imageURL != null && !imageURL.isEmpty() &&
                (!imageURL.equalsIgnoreCase(lastImageURL) || lastNotificationImage == null) &&
                playerService != null) {

            Glide.with(playerService)
                    .asBitmap()
                    .load(ImageHelper.prepareGlideUrl(imageURL))
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                    .into(new SimpleTarget<Bitmap>(ICON_SIZE_PX, ICON_SIZE_PX) {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource,
                                                    @Nullable Transition<? super Bitmap> transition) {
                            // The cache is filled before the session update, so the notification
                            // rebuilt from the new metadata finds this bitmap through
                            // lastNotificationImage.
                            lastImageURL = imageURL;
                            lastNotificationImage = resource;
                            if (lastMetadata != null) {
                                // With no metadata yet only the cache is updated, and the next
                                // notification built picks up the bitmap.
                                MediaMetadataCompat updatedMetaData = MediaSessionHelper.updateMetaData(lastMetadata, resource);
                                if (updatedMetaData != null) {
                                    playerService.getMediaSession().setMetadata(updatedMetaData);
                                }
                            }
                        }
                    });
        }
    }

    private PendingIntent getActionIntent(String action) {
        Intent intent = new Intent(action);
        // All action intents share request code 0; they stay separate PendingIntents because their
        // actions differ, and FLAG_UPDATE_CURRENT reuses an existing one for the same action.
        return PendingIntent.getBroadcast(playerService.getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    // On click we open this app
    private PendingIntent createContentIntent() {
        Intent openUI = new Intent(playerService, MainActivity.class);
        openUI.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // SINGLE_TOP brings back a MainActivity already on top instead of stacking a new one;
        // FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code 160.
        return PendingIntent.getActivity(playerService, REQUEST_CODE, openUI, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    private void createNotificationChannel() {
        String name = playerService.getString(R.string.player_notification_channel);
        // Low importance with sound and vibration turned off keeps the frequent updates silent.
        int importance = NotificationManager.IMPORTANCE_LOW;
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
        String description = playerService.getString(R.string.notification_channel_description);
        channel.setDescription(description);
        channel.enableVibration(false);
        channel.setSound(null, null);
        // Register the channel with the system; you can't change the importance
        // or other notification behaviors after this
        notificationManager.createNotificationChannel(channel);
    }

    // Create play action without duplicated references titles and ids
    private int addPlayAction(
            @NonNull NotificationCompat.Builder builder, int index) {
        String action = playerService.getString(R.string.player_action_play);
        // Playing shows a pause icon that sends PAUSE, otherwise a play icon that sends PLAY; the
        // label is the play string in both cases. The index is returned unchanged, so the caller
        // must pass the action's real position.
        int icon = playerManager.isPlaying() ? R.drawable.baseline_pause_white_18 : R.drawable.baseline_play_arrow_white_18;
        String intentAction = playerManager.isPlaying() ? "player.broadcast.PAUSE" : "player.broadcast.PLAY";
        builder.addAction(new NotificationCompat.Action(icon,
                action, getActionIntent(intentAction)));
        return index;
    }

    // Create next action without duplicated references titles and ids
    private int addPlayerAction(
            @NonNull NotificationCompat.Builder builder,
            int index,
            int stringResId,
            int iconResId,
            String intentAction) {
        String action = playerService.getString(stringResId);
        builder.addAction(new NotificationCompat.Action(iconResId,
                action, getActionIntent(intentAction)));
        return index;
    }

    private void initBroadCastReceiver() {
        // Guarded so the receiver is registered at most once per instance.
        if (playerBroadcastReceiver == null) {
            playerBroadcastReceiver = new PlayerBroadcastReceiver(playerService, new PlayerStateListener() {
                @Override
                public void onPlay() {
                    // Play, pause, stop, next and previous go through the session's transport
                    // controls, while forward and replay call PlayerManager directly.
                    transportControls.play();
                }

                @Override
                public void onPause() {
                    transportControls.pause();
                }

                @Override
                public void onClose() {
                    transportControls.stop();
                }

                @Override
                public void onNext() {
                    transportControls.skipToNext();
                }

                @Override
                public void onPrev() {
                    transportControls.skipToPrevious();
                }

                @Override
                public void onForward() {
                    playerManager.moveForward();
                }

                @Override
                public void onReplay() {
                    playerManager.replay();
                }
            });
            playerBroadcastReceiver.register();
        }
    }

    // Cancels the notification and unregisters the broadcast receiver
    public void unregisterBroadcastReceiver() {
        if (playerBroadcastReceiver != null) {
            try {
                // An IllegalArgumentException from cancelling or unregistering is swallowed; the
                // receiver field is kept, so a later call tries again.
                notificationManager.cancel(NOTIFICATION_ID);
                playerBroadcastReceiver.unregister();
            } catch (IllegalArgumentException e) {
            }
        }
    }

    private void updateSessionToken() throws RemoteException {
        android.support.v4.media.session.MediaSessionCompat.Token freshToken = playerService.getSessionToken();
        // Proceeds only when the token changed: from null to non-null, or from non-null to a
        // different token or to null.
        if (sessionToken == null && freshToken != null ||
                sessionToken != null && !sessionToken.equals(freshToken)) {
            if (controller != null) {
                // The callback leaves the old controller first, so mCb is never registered on two
                // controllers.
                controller.unregisterCallback(mCb);
            }
            sessionToken = freshToken;
            // With a null fresh token the old controller and transportControls stay in the fields,
            // but mCb is no longer registered on it.
            if (sessionToken != null) {
                controller = new MediaControllerCompat(playerService, sessionToken);
                transportControls = controller.getTransportControls();
                controller.registerCallback(mCb);
            }
        }
    }

    /**
     * Field initializers run before the constructor body, so mCb is already set when the
     * constructor calls updateSessionToken.
     */
    private final MediaControllerCompat.Callback mCb = new MediaControllerCompat.Callback() {
        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            // Rebuilding here refreshes the play or pause action for the new state; a stopped
            // state posts nothing and leaves the last notification as it was.
            if (state.getState() != PlaybackStateCompat.STATE_STOPPED) {
                Notification notification = createNotification();
                if (notification != null) {
                    notificationManager.notify(NOTIFICATION_ID, notification);
                }
            }
        }

        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            // Stored before the rebuild because createNotification() reads lastMetadata.
            lastMetadata = metadata;
            Notification notification = createNotification();
            if (notification != null) {
                notificationManager.notify(NOTIFICATION_ID, notification);
            }
            // Push buffering then playing state again after metadata changes, only while playing
            if (playerManager.isPlaying()) {
                playerService.updatePlaybackState(PlaybackStateCompat.STATE_BUFFERING);
                playerService.updatePlaybackState(PlaybackStateCompat.STATE_PLAYING);
            }
        }

        @Override
        public void onSessionDestroyed() {
            super.onSessionDestroyed();
            try {
                // Fetches the service's current token; if it changed, the controller and callback
                // move to the new session. A RemoteException is ignored.
                updateSessionToken();
            } catch (RemoteException e) {
            }
        }
    };

}
