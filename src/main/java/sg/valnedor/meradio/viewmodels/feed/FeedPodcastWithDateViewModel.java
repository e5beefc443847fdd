/*
 * Presents an event feed item built from a Content record. The constructor parses the content's
 * start date once into a Calendar fixed to the Asia/Singapore zone. The day, month and
 * remind-button getters all read that Calendar, while the picture, share, analytics and text
 * getters read the Content on every call.
 */
package sg.valnedor.meradio.viewmodels.feed;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.backend.ApiClient;
import sg.valnedor.meradio.managers.data.DataManager;
import sg.valnedor.meradio.models.analytics.PageData;
import sg.valnedor.meradio.models.general.Image;
import sg.valnedor.meradio.models.podcast.Content;
import sg.valnedor.meradio.utils.DateHelper;
import sg.valnedor.meradio.utils.ShareHelper;
import sg.valnedor.meradio.utils.UrlHelper;

public class FeedPodcastWithDateViewModel extends FeedItemStandardViewModel {
    private int stationId;
    /**
     * Event start in Asia/Singapore time; getDayOnMonth and getMonth both read it, so they always
     * describe the same calendar day.
     */
    private Calendar startDate;
    private long startTime;

    public FeedPodcastWithDateViewModel(Context context, int stationId, Content content, ApiClient apiClient, DataManager dataManager) {
        super(context, content, apiClient, dataManager);
        this.stationId = stationId;
        startDate = Calendar.getInstance(TimeZone.getTimeZone("Asia/Singapore"));
        // getStartData runs after super(...) has returned. When content or its start date is null
        // it gives 0, which puts startDate at the epoch: the item then shows day 1 of January and
        // the remind button stays hidden.
        startTime = getStartData();
        startDate.setTimeInMillis(startTime);
    }

    @Override
    public int getType() {
        // Matches case 15 in FeedViewModel.buildFeedItemViewModel, which creates this class for
        // event content.
        return 15;
    }

    @Override
    public int getStationId() {
        return stationId;
    }

    @Override
    public String getShareData() {
        return ShareHelper.prepareShareContentText(context, getContentsText(), content.getLink());
    }

    /**
     * Gives 0 when the content has no height, instead of unboxing a null Integer.
     */
    public int getContentHeight() {
        int result = 0;
        if (content.getContentHeight() != null) {
            result = content.getContentHeight();
        }
        return result;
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
        return context.getString(R.string.feed_category_event);
    }

    @Override
    public String getCommentsString() {
        return "NOT IN API";
    }

    @Override
    public String getItemId() {
        return content == null ? "" : content.getId().toString();
    }

    public int getContentId() {
        return content.getId();
    }

    public Content getContent() {
        return content;
    }

    public String getDayOnMonth() {
        return String.valueOf(startDate.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Compares epoch milliseconds, so neither the device zone nor the Singapore zone affects the
     * result.
     */
    public boolean isRemindButtonVisible() {
        //Show remind button only for future events
        return startDate.getTimeInMillis() > Calendar.getInstance().getTimeInMillis();
    }

    public String getMonth() {
        // MMMM with Locale.US gives the full English month name, such as March. Setting the
        // formatter to startDate's zone keeps the month consistent with getDayOnMonth near
        // midnight.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMMM", Locale.US);
        simpleDateFormat.setTimeZone(startDate.getTimeZone());
        return simpleDateFormat.format(startDate.getTimeInMillis());
    }

    /**
     * Uses the first photo entry of the first image, and returns an empty string when any step of
     * that path is missing or null.
     */
    public String getPictureUrl() {
        String url = "";
        if (content.getImages() != null && content.getImages().size() > 0) {
            Image image = content.getImages().get(0);
            if (image != null && image.getPhoto() != null && image.getPhoto().size() > 0 && image.getPhoto().get(0) != null) {
                url = UrlHelper.prepareUrl(image.getPhoto().get(0).getLink());
            }
        }
        return url;
    }

    public String getPictureFullSizeUrl() {
        String url = "";
        if (content.getImages() != null && content.getImages().size() > 0) {
            Image image = content.getImages().get(0);
            if (image != null && image.getPhoto() != null && !image.getPhoto().isEmpty()) {
                // Prefers the second photo entry as the full-size version and falls back to the
                // first when there is only one entry or the second is null.
                if (image.getPhoto().size() > 1 && image.getPhoto().get(1) != null) {
                    url = UrlHelper.prepareUrl(image.getPhoto().get(1).getLink());
                } else if (image.getPhoto().get(0) != null) {
                    url = UrlHelper.prepareUrl(image.getPhoto().get(0).getLink());
                }
            }
        }
        return url;
    }

    public String getPushTag() {
        return content.getPushTag();
    }

    public String getTitle() {
        return content.getTitle();
    }

    public String getContentsText() {
        return content.getDescription();
    }

    public String getWebLink() {
        return content.getWebLink();
    }

    /**
     * DateHelper turns the content's start date into epoch milliseconds; 0 means there is no start
     * date.
     */
    public long getStartData() {
        long result = 0;

        if (content != null && content.getStartDate() != null) {
            result = DateHelper.parseDateWithTimeZoneToMillis(content.getStartDate());
        }
        return result;
    }
}
