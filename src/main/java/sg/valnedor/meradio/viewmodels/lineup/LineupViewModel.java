/*
 * Backs one song row in a station lineup, mapping the row type to header text, text colour and
 * background, and tracking whether the user has liked the song. The like state is read once in the
 * constructor and afterwards changes only through changeSongLikeState. That method writes to the
 * DataManager's likes manager, keyed by a tag built from the song name and artist. Album art is
 * fetched on demand through the ApiClient, cached in imageURL and drawn with Glide.
 */
package sg.valnedor.meradio.viewmodels.lineup;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.TimeZone;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.backend.ApiClient;
import sg.valnedor.meradio.managers.data.DataManager;
import sg.valnedor.meradio.managers.notifications.PushHandler;
import sg.valnedor.meradio.models.likes.LikeItemModel;
import sg.valnedor.meradio.models.music.SongsAlbumData;
import sg.valnedor.meradio.models.player.SongsData;
import sg.valnedor.meradio.utils.DateHelper;
import sg.valnedor.meradio.utils.TextFormatter;
import sg.valnedor.meradio.utils.UrlHelper;
import sg.valnedor.meradio.viewmodels.BaseViewModel;

/**
 * View model for a single lineup song info view
 */
public class LineupViewModel extends BaseViewModel {

    /**
     * Only TYPE_PLAYING_NOW changes colour and background, while TYPE_UPCOMING and TYPE_PREVIOUS
     * differ only in header text.
     */
    public final static int TYPE_PLAYING_NOW = 0;
    public final static int TYPE_UPCOMING = 1;
    public final static int TYPE_PREVIOUS = -1;

    private SongsData songsData;
    private boolean isHeaderVisible;
    private int type;
    /**
     * Cached high-resolution artwork URL; null or empty means it has not been fetched yet.
     */
    private String imageURL;
    /**
     * Snapshot of the like state, kept in step with the likes manager only by changeSongLikeState.
     */
    private boolean songLiked;
    private DataManager dataManager;

    public LineupViewModel(Context context, SongsData songsData, boolean isHeaderVisible, int type, ApiClient apiClient, DataManager dataManager) {
        super(context, apiClient);
        this.songsData = songsData;
        this.dataManager = dataManager;
        this.isHeaderVisible = isHeaderVisible;
        this.type = type;

        songLiked = getSongLikedStatus();
    }

    public SongsData getSongsData() {
        return songsData;
    }

    public boolean isHeaderVisible() {
        return isHeaderVisible;
    }

    public String getTitleBig() {
        return TextFormatter.toTitleCase(songsData.getName());
    }

    public String getAuthorAndTime() {
        // The start time is formatted in the Asia/Singapore zone rather than the device zone. It
        // is then joined with the title-cased artist through the same header format that radio
        // feed items use.
        String time = DateHelper.prepareFormattedHoursForAnalytics(songsData.getStartTime(), TimeZone.getTimeZone("Asia/Singapore"));
        return String.format(context.getString(R.string.feed_radio_item_header), TextFormatter.toTitleCase(songsData.getArtist()), time);
    }

    public int getTextColor() {
        return ContextCompat.getColor(context, isPlayingNow() ? R.color.colorPureWhite : R.color.colorDialogDescriptionText);
    }

    public Drawable getBackgroundDrawable() {
        return isPlayingNow()? ContextCompat.getDrawable(context, R.drawable.rounded_bottom_background_blue): null;
    }

    public boolean isPlayingNow() {
        return type == TYPE_PLAYING_NOW;
    }

    public String getHeaderTitle() {
        switch (type) {
            case TYPE_PLAYING_NOW:
                return context.getString(R.string.lineup_now_playing);
            case TYPE_UPCOMING:
                return context.getString(R.string.lineup_upcoming_songs);
            // Covers TYPE_PREVIOUS and any other type value.
            default:
                return context.getString(R.string.lineup_previous_songs);
        }
    }

    private String getSongPushTag() {
        // Fills SONG_ID_PUSH_TAG with the name, then the artist. The same name and artist always
        // give the same key, so two rows for one song share one like state.
        return String.format(PushHandler.SONG_ID_PUSH_TAG, songsData.getName(), songsData.getArtist());
    }

    private boolean getSongLikedStatus() {
        return dataManager.getLikesFollowManager().isItemLiked(getSongPushTag());
    }

    public String getLikeButtonText() {
        return context.getString(songLiked ? R.string.lineup_liked : R.string.lineup_like);
    }

    /**
     * A liked song shows the same icon in both variants, and only the not-liked icon differs
     * between the light and dark versions.
     */
    public int getLightLikeIconId() {
        return songLiked ? R.drawable.thumbs_up_liked : R.drawable.thumbs_up_liked_white;
    }

    public int getDarkLikeIconId() {
        return songLiked ? R.drawable.thumbs_up_liked : R.drawable.thumbs_up_icon;
    }

    public boolean changeSongLikeState() {
        LikeItemModel likeModel = new LikeItemModel();
        likeModel.setStatus(!songLiked);
        likeModel.setId(getSongPushTag());

        // The new state is sent first, and the local flag flips only if the manager reports
        // success. A failed write therefore leaves the button text and icons as they were.
        boolean successfullyChanged = dataManager.getLikesFollowManager().addLikeStatus(context, likeModel);
        if (successfullyChanged) {
            songLiked = !songLiked;
        }
        return successfullyChanged;
    }


    public void updateAlbumImage(final ImageView imageView) {
        if (imageURL == null || imageURL.isEmpty()) {

            // The query is built from the song name and artist. A failed request reaches the empty
            // onError, and the ImageView keeps what it showed.
            apiClient.getSongAlbum(UrlHelper.prepareRequestSongAndTitle(songsData.getName(), songsData.getArtist())).
                    subscribe(new DisposableSingleObserver<SongsAlbumData>() {
                        @Override
                        public void onSuccess(SongsAlbumData songsAlbumData) {
                            // A response counts only if its result count is positive and its
                            // results list is non-empty, and only the first result's artwork is
                            // used.
                            if (songsAlbumData != null && songsAlbumData.getResultCount() > 0 && songsAlbumData.getResults().size() > 0) {
                                // Swap the 100px artwork size for a 600px one
                                String imageToDisplay = songsAlbumData.getResults().get(0).getArtworkUrl100() != null && !songsAlbumData.getResults().get(0).getArtworkUrl100().equalsIgnoreCase("") ? (songsAlbumData.getResults().get(0).getArtworkUrl100().split("100x100bb")[0] + "600x600bb.jpg") : "";
                                // For example, artwork ending in .../100x100bb.jpg becomes
                                // .../600x600bb.jpg. A missing or empty artwork URL stores an
                                // empty string, which the check above treats as not fetched, so
                                // the next call requests it again.
                                imageURL = imageToDisplay;
                                loadImage(imageURL, imageView);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    });
        } else {
            loadImage(imageURL, imageView);
        }
    }

    private void loadImage(String url, ImageView imageView) {
        // Glide is bound to the application context, and nothing is loaded when no context is
        // available.
        if (context != null && context.getApplicationContext() != null) {
            Glide.with(context.getApplicationContext())
                    .load(url)
                    .into(imageView);
        }
    }
}
