/*
 * Survey feed item that FeedViewModel builds only for survey content whose app type is Votigo. It
 * exposes the content's service id through getUrl and the content height for sizing. Shares
 * combine the description with the link, and analytics data comes from the content's title, ids,
 * date, type and link.
 */
package sg.valnedor.meradio.viewmodels.feed;

import android.content.Context;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.backend.ApiClient;
import sg.valnedor.meradio.managers.data.DataManager;
import sg.valnedor.meradio.models.analytics.PageData;
import sg.valnedor.meradio.models.podcast.Content;
import sg.valnedor.meradio.utils.ShareHelper;

public class InteractiveContentViewModel extends FeedItemStandardViewModel {
  private int stationId;

  public InteractiveContentViewModel(Context context, Content content, ApiClient apiClient, DataManager dataManager, int stationId) {
    super(context, content, apiClient, dataManager);
    this.stationId = stationId;
  }

  @Override
  public int getType() {
    // Matches case 18 in FeedViewModel.buildFeedItemViewModel.
    return 18;
  }

  @Override
  public String getItemId() {
    // Requires content and its id to be non-null.
    return content.getId().toString();
  }

  @Override
  public String getContentType() {
    return context.getString(R.string.feed_category_survey);
  }

  @Override
  public String getCommentsString() {
    return null;
  }

  @Override
  public String getShareData() {
    return ShareHelper.prepareShareContentText(context, content.getDescription(), content.getLink());
  }

  @Override
  public int getStationId() {
    return stationId;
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

  public String getUrl() {
    // Returns the content's service id unchanged; no URL is assembled here.
    return content.getServiceId();
  }

  public int getContentHeight() {
    // Gives 0 when the content carries no height, instead of unboxing a null Integer.
    int result = 0;
    if (content.getContentHeight() != null) {
      result = content.getContentHeight();
    }
    return result;
  }
}
