package sg.valnedor.meradio.viewmodels.feed;

import android.content.Context;
import android.view.View;

import sg.valnedor.meradio.backend.ApiClient;
import sg.valnedor.meradio.managers.data.DataManager;
import sg.valnedor.meradio.models.podcast.Content;

/**
 * Advert row (type 4) with an image and a link button. The adapters bind it; no content maps to it.
 */
public abstract class FeedAdViewModel extends FeedItemStandardViewModel {

    public FeedAdViewModel(Context context, Content content, ApiClient apiClient, DataManager dataManager) {
        super(context, content, apiClient, dataManager);
    }

    @Override
    public int getType() {
        return 4;
    }

    public abstract String getAdImageUrl();

    public abstract String getExternalLinkButtonLabel();

    public abstract View.OnClickListener prepareExternalLinkButtonOnClickListener();
}
