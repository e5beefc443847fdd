/*
 * Builds the paged news feed. getFeedRadioData requests one page of Content for the followed
 * station ids. prepareData maps each Content to a typed item view model and interleaves ad and
 * recommendation items. updateData then publishes the page and keeps it as lastLoadFeedData.
 * prepareDefaultContent builds the fixed header block separately. Paging state and the ad counter
 * persist between loads until resetFeedData clears them.
 */
package sg.valnedor.meradio.viewmodels.feed;

import android.content.Context;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.backend.ApiClient;
import sg.valnedor.meradio.managers.data.DataManager;
import sg.valnedor.meradio.models.analytics.PageData;
import sg.valnedor.meradio.models.podcast.Content;
import sg.valnedor.meradio.models.podcast.ItemData;
import sg.valnedor.meradio.models.podcast.Show;
import sg.valnedor.meradio.models.podcast.StationData;
import sg.valnedor.meradio.models.settings.BackEndSettings_Data;
import sg.valnedor.meradio.utils.format.FormatUtils;
import sg.valnedor.meradio.viewmodels.BaseViewModel;
import sg.valnedor.meradio.viewmodels.feed.radio.FeedRadioSectionItemViewModel;

public class FeedViewModel  extends BaseViewModel {

    /**
     * Values of Content.getType() that getContentType maps to view types; the Votigo value is
     * compared with the content's app type instead, ignoring case.
     */
    protected final String BASIC_TYPE = "MCRadioPhotoGallery";
    protected final String RADIO_EVENT_TYPE = "MCRadioEvent";
    protected final String SOCIAL_TYPE = "MCRadioSocial";
    protected final String INTERACTIVE_TYPE = "MCRadioSurvey";
    protected final String INTERACTIVE_VOTIGO_TYPE = "Votigo";

    private final int AD_FREQUENCY = 3;
    private final int CONTENT_PODCAST_POSITION = 5;
    private final int CONTENT_CXENSE_POSITION = 8;
    private final int PATTERN_START_POS = 2;
    private final int PATTERN_START_TYPES = 5;
    private final int AD_PATTERN_POS = 4;
    private final int OUTBRAIN_PATTERN_POS = 2;

    /**
     * Zero-based page index sent with the next request; it advances only after a successful
     * response.
     */
    private int page = 0;
    /**
     * When above 0 it overrides each content's own station in getRadioStationIdData; the
     * constructor without a station id leaves it 0.
     */
    private int stationId = 0;

    /**
     * Counts content items plus the ad and recommendation slots added after them, and carries over
     * between pages so the pattern continues across loads.
     */
    private int viewCounter = 0;

    /**
     * Index given to each recommendation item; resetFeedData leaves it as is, so it keeps rising
     * for the life of this view model.
     */
    private int outbrainCounter = 0;

    private boolean loadingData;
    private boolean lastPage;
    private Disposable feedRequest;

    protected List<FeedItemBaseViewModel> lastLoadFeedData = new ArrayList<>();

    protected List<FeedItemBaseViewModel> headerData = new ArrayList<>();

    /**
     * Emits each newly prepared page only to observers already subscribed; a later observer can
     * read getLastLoadFeedData instead.
     */
    protected PublishSubject<List<FeedItemBaseViewModel>> feedDataChangedPublisher = PublishSubject.create();

    private DataManager dataManager;

    protected ApiClient apiClient;

    public FeedViewModel(Context context, String stationId, DataManager dataManager, ApiClient apiClient, boolean isPreviousContentAvailable) {
        super(context);
        this.dataManager = dataManager;
        this.stationId = FormatUtils.parseIdToInt(stationId);
        this.apiClient = apiClient;
        // The header block is built only when requested; otherwise headerData stays an empty list.
        if(isPreviousContentAvailable) {
            headerData = prepareDefaultContent();
        }
    }

    public FeedViewModel(Context context, DataManager dataManager, ApiClient apiClient, boolean isPreviousContentAvailable) {
        super(context);
        this.dataManager = dataManager;
        this.apiClient = apiClient;
        if (isPreviousContentAvailable) {
            headerData = prepareDefaultContent();
        }
    }

    /**
     * Resets paging and the ad counter so the next load starts at page 0 with the ad pattern
     * restarted, and drops the request still running.
     */
    public void resetFeedData() {
        if (feedRequest != null) {
            composite.remove(feedRequest);
        }
        page = 0;
        viewCounter = 0;
        lastPage = false;
        loadingData = false;
        lastLoadFeedData = new ArrayList<>();
    }

    public boolean isLoadMoreAllowed() {
        // Allows another page only when no request is running, the end has not been reached, and
        // the latest page held more than two items.
        return !loadingData && !lastPage && lastLoadFeedData.size() > 2;
    }

    public List<FeedItemBaseViewModel> getHeaderData() {
        return headerData;
    }

    public List<FeedItemBaseViewModel> getLastLoadFeedData() {
        return lastLoadFeedData;
    }

    public PublishSubject<List<FeedItemBaseViewModel>> getFeedDataChangedPublisher () {
        return feedDataChangedPublisher;
    }

    public PageData getContentPageData(int position) {
        PageData result = null;
        // Position indexes only the latest page, because updateData replaces lastLoadFeedData
        // rather than appending to it.
        if (position < lastLoadFeedData.size()) {
            result = lastLoadFeedData.get(position).getPageData();
        }
        return result;
    }

    public FeedItemBaseViewModel buildFeedItemViewModel(Content content, ApiClient apiClient) {
        FeedItemBaseViewModel result = null;
        // Type codes equal the getType values of the view models created below. Content that
        // getContentType does not recognise yields -1 and a null result, which both callers skip.
        int type = getContentType(content);

        switch (type) {
            case 3:
                result = new FeedTextViewModel(context, getRadioStationIdData(content.getStations()), content, apiClient, dataManager);
                break;
            case 1:
                result = new FeedLargePictureViewModel(context, getRadioStationIdData(content.getStations()), content, apiClient, dataManager);
                break;
            case 9:
                result = new FeedGalleryViewModel(context, getRadioStationIdData(content.getStations()), content, apiClient, dataManager);
                break;
            case 18:
                result = new InteractiveContentViewModel(context, content, apiClient, dataManager, getRadioStationIdData(content.getStations()));
                break;
            case 15:
                result = new FeedPodcastWithDateViewModel(context, getRadioStationIdData(content.getStations()), content, apiClient, dataManager);
                break;
            case 16:
                result = new SocialViewModel(context, content, apiClient, dataManager, getRadioStationIdData(content.getStations()));
            default:
                break;
        }
        return result;
    }

    public int getRadioStationIdData(List<StationData> stations) {
        int result = 0;
        // The feed's own station wins; otherwise the content's first station is used, and 0 when
        // it has none. For example, stationId 0 with stations [12, 40] gives 12.
        if (stationId > 0) {
            result = stationId;
        } else {
            if (stations != null && !stations.isEmpty()) {
                result = stations.get(0).getId();
            }
        }
        return result;
    }

    private int getContentType(Content content1) {
        int result = -1;
        // Photo-gallery content is split by image count: 0 gives a text item (3), 1 a large
        // picture (1), and 2 or more a gallery (9).
        if (BASIC_TYPE.equals(content1.getType())) {
            int pictureCount = content1.getImages().size();
            switch (pictureCount) {
                case 0:
                    result = 3;
                    break;
                case 1:
                    result = 1;
                    break;
                default:
                    result = 9;
                    break;
            }
        } else if (RADIO_EVENT_TYPE.equals(content1.getType())) {
            result = 15;
        } else if (SOCIAL_TYPE.equals(content1.getType())) {
            result = 16;
        } else if (INTERACTIVE_TYPE.equals(content1.getType()) && INTERACTIVE_VOTIGO_TYPE.equalsIgnoreCase(content1.getAppType())) {
            result = 18;
        }
        return result;
    }

    public int getContentTypeByItemIndex(int position) {
        int result = -1;
        if (position < lastLoadFeedData.size()) {
            result = lastLoadFeedData.get(position).getType();
        }
        return result;
    }

    public List<FeedItemBaseViewModel> prepareDefaultContent() {
        List<FeedItemBaseViewModel> result = new ArrayList<>();

        // The what's-new sub-header and radio section appear only when a followed station has a
        // show on air, and the podcast section only when a playlist is subscribed. The header,
        // leaderboard ad and closing sub-header are always added.
        List<FeedRadioSectionItemViewModel> radios = getRadios();
        result.add(new FeedHeaderViewModel(context, dataManager));
        result.add(new FeedGoogleLeaderbaordAdViewModel());
        if (!radios.isEmpty()) {
            result.add(new FeedSubHeaderViewModel(context.getString(R.string.feed_what_new_header)));
            result.add(new FeedRadioSectionViewModel(radios));
        }
        if (!dataManager.getPodcastDataManager().getSubscribedPlaylist().isEmpty()) {
            result.add(new FeedPodcastSectionViewModel(apiClient, dataManager));
        }
        result.add(new FeedSubHeaderViewModel(context.getString(R.string.feed_news_feed)));
        return result;
    }

    public List<String> getRadioStationsIds() {
        return dataManager.getRadioDataManager().getFeedRadioStationIds();
    }

    public void getFeedRadioData() {
        // Calls made while a request is running or after the last page do nothing, so loads never
        // overlap.
        if(!loadingData && !lastPage) {
            loadingData = true;
            composite.add(feedRequest = apiClient.getContentData(getRadioStationsIds(), page).subscribe((list, throwable) -> {
                if (throwable != null) {
                    // A failed request marks the feed as finished; only resetFeedData allows
                    // loading again.
                    lastPage = true;
                    loadingData = false;
                } else {
                    // A page shorter than 10 items is taken as the last one. For example, 7 items
                    // stops paging, while exactly 10 lets the next call request page + 1.
                    if (list.size() < 10) {
                        lastPage = true;
                    }
                    loadingData = false;
                    prepareData(list);
                    page++;
                }
            }));
        }
    }

    /**
     * Maps contents exactly as prepareData does, but adds no ads or recommendations, leaves the
     * counters untouched and publishes nothing.
     */
    public List<FeedItemBaseViewModel> prepareDataForSingleContentBlock(List<Content> contents) {
        List<FeedItemBaseViewModel> result = new ArrayList<>();
        for (Content content : contents){
            FeedItemBaseViewModel itemViewModel = buildFeedItemViewModel(content, apiClient);
            if (itemViewModel != null) {
                result.add(itemViewModel);

            }
        }
        return result;
    }

    public void prepareData(List<Content> contents) {
        List<FeedItemBaseViewModel> result = new ArrayList<>();

        for (Content content : contents) {
            FeedItemBaseViewModel itemViewModel = buildFeedItemViewModel(content, apiClient);

            if (itemViewModel != null) {
                viewCounter++;
                result.add(itemViewModel);
                // Trace from viewCounter 0: item 1 takes count 1 and gets an ad (2). Item 2 is 3,
                // and (3-2)%5=1 adds nothing. Item 3 is 4, remainder 2, and gets a recommendation
                // (5). Item 4 is 6, remainder 4, and gets an ad (7). From there the cycle of
                // nothing, recommendation, ad repeats every three items.
                if (viewCounter == 1) {
                    result.add(new FeedGoogleAdViewModel());
                    viewCounter++;
                } else if ((viewCounter - PATTERN_START_POS) % PATTERN_START_TYPES == AD_PATTERN_POS) {
                    result.add(new FeedGoogleAdViewModel());
                    viewCounter++;
                } else if ((viewCounter - PATTERN_START_POS) % PATTERN_START_TYPES == OUTBRAIN_PATTERN_POS) {
                    BackEndSettings_Data backendSettings =  dataManager.getBackendManager().getBackendAndroid();
                    // A missing backend setting or Outbrain flag counts as enabled. When disabled,
                    // no slot is added and viewCounter does not advance, so ads then follow every
                    // fourth item.
                    if (backendSettings == null || backendSettings.getOutbrain() == null || backendSettings.getOutbrain()) {
                        result.add(new FeedOutbrainRecommendationViewModel(outbrainCounter));
                        viewCounter++;
                        outbrainCounter++;
                    }
                }
            }
        }
        updateData(result);
    }

    public List<FeedRadioSectionItemViewModel> getRadios() {
        List<FeedRadioSectionItemViewModel> result = new ArrayList<>();
        // Each followed station is looked up at the current instant, and stations with no show at
        // that time are left out.
        List<ItemData> radios = dataManager.getRadioDataManager().getFollowedRadioStations();
        for (ItemData item : radios) {
            Show show = dataManager.getRadioDataManager().getShowForRadioStation(item.getStringId(), Calendar.getInstance(TimeZone.getTimeZone("Asia/Singapore")).getTimeInMillis());
            if (show != null) {
                result.add(new FeedRadioSectionItemViewModel(context, item, show));
            }
        }
        return result;
    }

    private void updateData(List<FeedItemBaseViewModel> data) {
        // Publishes before storing, so observers running inside onNext still see the previous page
        // from getLastLoadFeedData.
        feedDataChangedPublisher.onNext(data);
        lastLoadFeedData = data;
    }
}
