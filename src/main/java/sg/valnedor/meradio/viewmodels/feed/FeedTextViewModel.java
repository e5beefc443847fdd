/*
 * Text-only feed item. FeedViewModel builds it for photo-gallery content with an empty image list,
 * and its title, share text and analytics data all come from the wrapped Content.
 */
package sg.valnedor.meradio.viewmodels.feed;

import android.content.Context;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.backend.ApiClient;
import sg.valnedor.meradio.managers.data.DataManager;
import sg.valnedor.meradio.models.analytics.PageData;
import sg.valnedor.meradio.models.podcast.Content;
import sg.valnedor.meradio.utils.ShareHelper;

public class FeedTextViewModel extends FeedItemStandardViewModel {
    /**
     * Station resolved by FeedViewModel.getRadioStationIdData; it is 0 when neither the feed nor
     * the content names a station.
     */
    private int stationId;

    public FeedTextViewModel(Context context, int stationId, Content content, ApiClient apiClient, DataManager dataManager) {
        super(context, content, apiClient, dataManager);
        this.stationId = stationId;
    }

    @Override
    public int getType() {
        // Matches case 3 in FeedViewModel.buildFeedItemViewModel.
        return 3;
    }


    @Override
    public PageData getPageData() {
        return new PageData(content.getTitle(),
                content.getStringId(),
                content.getPublicationDate(),
                content.getType(),
                null, null, content.getLink()
        );
    }


    @Override
    public String getContentType() {
        return context.getString(R.string.feed_category_post);
    }

    @Override
    public int getStationId() {
        return stationId;
    }

    @Override
    public String getShareData() {
        // Shares the description returned by getTextContent together with the content link.
        return ShareHelper.prepareShareContentText(context, getTextContent(), content.getLink());
    }

    @Override
    public String getCommentsString() {
        return null;
    }

    @Override
    public String getItemId() {
        // Requires content and its id to be non-null; there is no empty-string fallback here.
        return content.getId().toString();
    }

    public String getTextContent() {
        return content.getDescription();
    }
}
