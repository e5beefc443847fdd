package sg.valnedor.meradio.cast;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaSeekOptions;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.images.WebImage;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import sg.valnedor.meradio.models.player.PlayerProgressModel;

/**
 * Hands podcasts and radio streams to a connected cast device. Without Play services, or when the
 * cast framework cannot start, there is never a session: isCastConnected stays false and the
 * playback calls do nothing.
 */
public class CastManager {

    private static final long PROGRESS_INTERVAL_MS = 1000;

    private CastContext castContext;

    private PublishSubject<Boolean> castSessionChangePublisher = PublishSubject.create();

    private PublishSubject<PlayerProgressModel> castProgressChangePublisher = PublishSubject.create();

    /**
     * Positions of on-demand media only, in seconds, as the local player reports them.
     */
    private RemoteMediaClient.ProgressListener progressListener = (progressMs, durationMs) -> {
        RemoteMediaClient client = getRemoteMediaClient();
        if (client != null && client.getMediaInfo() != null
                && client.getMediaInfo().getStreamType() == MediaInfo.STREAM_TYPE_BUFFERED) {
            castProgressChangePublisher.onNext(new PlayerProgressModel((int) (progressMs / 1000), (int) (durationMs / 1000)));
        }
    };

    private SessionManagerListener<CastSession> sessionListener = new SessionManagerListener<CastSession>() {
        @Override
        public void onSessionStarting(CastSession session) {
        }

        @Override
        public void onSessionStarted(CastSession session, String sessionId) {
            onSessionConnected(session);
        }

        @Override
        public void onSessionStartFailed(CastSession session, int error) {
        }

        @Override
        public void onSessionEnding(CastSession session) {
        }

        @Override
        public void onSessionEnded(CastSession session, int error) {
            castSessionChangePublisher.onNext(false);
        }

        @Override
        public void onSessionResuming(CastSession session, String sessionId) {
        }

        @Override
        public void onSessionResumed(CastSession session, boolean wasSuspended) {
            onSessionConnected(session);
        }

        @Override
        public void onSessionResumeFailed(CastSession session, int error) {
        }

        @Override
        public void onSessionSuspended(CastSession session, int reason) {
        }
    };

    public CastManager(Context context) {
        try {
            castContext = CastContext.getSharedInstance(context);
            castContext.getSessionManager().addSessionManagerListener(sessionListener, CastSession.class);
        } catch (RuntimeException e) {
            castContext = null;
            return;
        }
        RemoteMediaClient client = getRemoteMediaClient();
        if (client != null) {
            client.addProgressListener(progressListener, PROGRESS_INTERVAL_MS);
        }
    }

    public boolean isCastConnected() {
        CastSession session = castContext == null ? null : castContext.getSessionManager().getCurrentCastSession();
        return session != null && session.isConnected();
    }

    /**
     * Emits true when a session connects or resumes and false when it ends.
     */
    public Observable<Boolean> getCastSessionChangePublisher() {
        return castSessionChangePublisher;
    }

    public Observable<PlayerProgressModel> getCastProgressChangePublisher() {
        return castProgressChangePublisher;
    }

    public void playPodcast(String title, String description, String streamUrl, String imageUrl, int positionMs) {
        RemoteMediaClient client = getRemoteMediaClient();
        if (client != null && streamUrl != null) {
            MediaInfo mediaInfo = prepareMediaInfo(streamUrl, MediaInfo.STREAM_TYPE_BUFFERED, "audio/mpeg", title, description, imageUrl, null);
            client.load(mediaInfo, new MediaLoadOptions.Builder().setAutoplay(true).setPlayPosition(Math.max(positionMs, 0)).build());
        }
    }

    /**
     * The side-band metadata url goes to the receiver in the media's custom data.
     */
    public void playRadioStream(String title, String description, String imageUrl, String streamUrl, String sideBandMetadataUrl) {
        RemoteMediaClient client = getRemoteMediaClient();
        if (client != null && streamUrl != null) {
            JSONObject customData = null;
            if (sideBandMetadataUrl != null) {
                try {
                    customData = new JSONObject().put("sideBandMetadataUrl", sideBandMetadataUrl);
                } catch (JSONException e) {
                    customData = null;
                }
            }
            MediaInfo mediaInfo = prepareMediaInfo(streamUrl, MediaInfo.STREAM_TYPE_LIVE, "audio/aac", title, description, imageUrl, customData);
            client.load(mediaInfo, new MediaLoadOptions.Builder().setAutoplay(true).build());
        }
    }

    public void pause() {
        RemoteMediaClient client = getRemoteMediaClient();
        if (client != null) {
            client.pause();
        }
    }

    /**
     * Negative positions are ignored.
     */
    public void seekTo(int positionMs) {
        RemoteMediaClient client = getRemoteMediaClient();
        if (client != null && positionMs >= 0) {
            client.seek(new MediaSeekOptions.Builder().setPosition(positionMs).build());
        }
    }

    private void onSessionConnected(CastSession session) {
        RemoteMediaClient client = session.getRemoteMediaClient();
        if (client != null) {
            client.addProgressListener(progressListener, PROGRESS_INTERVAL_MS);
        }
        castSessionChangePublisher.onNext(true);
    }

    private RemoteMediaClient getRemoteMediaClient() {
        if (!isCastConnected()) {
            return null;
        }
        return castContext.getSessionManager().getCurrentCastSession().getRemoteMediaClient();
    }

    private MediaInfo prepareMediaInfo(String url, int streamType, String contentType, String title, String description,
                                       String imageUrl, JSONObject customData) {
        MediaMetadata metadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MUSIC_TRACK);
        metadata.putString(MediaMetadata.KEY_TITLE, title == null ? "" : title);
        metadata.putString(MediaMetadata.KEY_SUBTITLE, description == null ? "" : description);
        if (imageUrl != null && !imageUrl.isEmpty()) {
            metadata.addImage(new WebImage(Uri.parse(imageUrl)));
        }
        return new MediaInfo.Builder(url)
                .setStreamType(streamType)
                .setContentType(contentType)
                .setMetadata(metadata)
                .setCustomData(customData)
                .build();
    }
}
