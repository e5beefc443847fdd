package sg.valnedor.meradio.viewmodels.feed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.backend.ApiClient;
import sg.valnedor.meradio.managers.data.DataManager;
import sg.valnedor.meradio.models.podcast.Content;
import sg.valnedor.meradio.models.podcast.ItemData;

/**
 * A content row with the shared header (its station's icon and name, the pin) and bottom bar
 * (like, share, menu). The like state starts from the user's stored likes, under getItemId().
 */
public abstract class FeedItemStandardViewModel extends FeedItemBaseViewModel {
    protected Context context;
    protected Content content;
    protected ApiClient apiClient;
    protected DataManager dataManager;
    private boolean liked;

    public FeedItemStandardViewModel(Context context, Content content, ApiClient apiClient, DataManager dataManager) {
        this.context = context;
        this.content = content;
        this.apiClient = apiClient;
        this.dataManager = dataManager;
        liked = dataManager.getLikesFollowManager().isItemLiked(getItemId());
    }

    public abstract String getContentType();

    public abstract String getCommentsString();

    public abstract String getItemId();

    /**
     * Null when the row has nothing to share.
     */
    public abstract String getShareData();

    /**
     * The station's icon; null when the station is unknown, and then the row gets no header or
     * bottom bar actions.
     */
    public String getHeaderIconUrl() {
        ItemData station = getStation();
        return station == null ? null : station.getFavicon();
    }

    public String getHeaderTopLabel() {
        ItemData station = getStation();
        return station == null ? "" : station.getTitle();
    }

    public String getHeaderBottomLabel() {
        return getContentType();
    }

    public boolean isSponsoredItem() {
        return content.isSponsored();
    }

    public String getSponsorLink() {
        return content.getSponsorLink();
    }

    public boolean isPinnedPost() {
        return content.isPinned();
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public void updateLikes(TextView likeLabel) {
        likeLabel.setText(getLikesText(likeLabel.getContext()));
    }

    /**
     * The row's like count, which holds the user's own like.
     */
    public String getLikesText(Context context) {
        return String.valueOf(liked ? 1 : 0);
    }

    public boolean isShareAvailable() {
        return getShareData() != null;
    }

    /**
     * The row's menu offers sharing, through the row's own share button.
     */
    public View.OnClickListener prepareOnOpenMenuClickListener(ViewGroup itemRoot) {
        return view -> {
            PopupMenu menu = new PopupMenu(view.getContext(), view);
            menu.getMenu().add(R.string.share_chooser_title);
            menu.setOnMenuItemClickListener(item -> itemRoot.findViewById(R.id.feed_item_bottom_bar_share_button).performClick());
            menu.show();
        };
    }

    public String getItemTitle() {
        return content.getTitle();
    }

    public String getPublicationDate() {
        return content.getPublicationDate();
    }

    private ItemData getStation() {
        return dataManager.getRadioDataManager().getRadioStationById(String.valueOf(getStationId()));
    }
}
