/*
 * Abstract podcast episode row. Subclasses supply the thumbnail, title, date and description text
 * and the play and queue listeners, while the standard parent provides the header, likes, share
 * and menu.
 */
package sg.valnedor.meradio.viewmodels.feed;

import android.content.Context;
import android.view.View;

import sg.valnedor.meradio.backend.ApiClient;
import sg.valnedor.meradio.managers.data.DataManager;
import sg.valnedor.meradio.models.podcast.Content;

/**
 * Podcast episode row (type 2) with play and queue buttons. The adapters bind it; no content maps
 * to it.
 */
public abstract class FeedPodcastViewModel extends FeedItemStandardViewModel {

    /**
     * The parent constructor calls getItemId to read the stored like state, so a subclass must be
     * able to answer it before its own fields are set.
     */
    public FeedPodcastViewModel(Context context, Content content, ApiClient apiClient, DataManager dataManager) {
        super(context, content, apiClient, dataManager);
    }

    @Override
    public int getType() {
        return 2;
    }

    public abstract String getPodcastThumbnailUrl();

    public abstract String getPodcastTitle();

    public abstract String getPodcastDateString();

    public abstract String getPodcastDescription();

    public abstract View.OnClickListener preparePlayNowOnClickListener();

    public abstract View.OnClickListener prepareAddToQueueOnClickListener();
}
