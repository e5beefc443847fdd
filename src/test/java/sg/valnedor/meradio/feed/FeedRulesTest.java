package sg.valnedor.meradio.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import sg.valnedor.meradio.TestApp;
import sg.valnedor.meradio.activities.BaseActivity;
import sg.valnedor.meradio.activities.GalleryActivity;
import sg.valnedor.meradio.backend.ApiClient;
import sg.valnedor.meradio.managers.data.DataManager;
import sg.valnedor.meradio.managers.notifications.PushHandler;
import sg.valnedor.meradio.models.podcast.Content;
import sg.valnedor.meradio.models.settings.BackEndSettings;
import sg.valnedor.meradio.viewmodels.feed.FeedItemBaseViewModel;
import sg.valnedor.meradio.viewmodels.feed.FeedViewModel;
import standin.BackendServer;

/**
 * The rules the feed jobs rest on: which row each content kind gives, where ads and
 * recommendations go, when paging stops, and which header rows the user's follows give.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedRulesTest {
    private static final String ITEMS = "[{id:1,type:MCRadioPhotoGallery},{id:2,type:MCRadioPhotoGallery,images:[{}]},"
            + "{id:3,type:MCRadioPhotoGallery,images:[{},{}]},{id:4,type:MCRadioEvent},{id:5,type:MCRadioSocial},"
            + "{id:6,type:MCRadioSurvey,appType:Votigo},{id:7,type:MCRadioSurvey,appType:Other},{id:8,type:Unknown},"
            + "{id:9,type:MCRadioPhotoGallery},{id:10,type:MCRadioPhotoGallery},{id:11,type:MCRadioPhotoGallery},"
            + "{id:12,type:MCRadioPhotoGallery}]";

    private BackendServer server;
    private BaseActivity screen;
    private DataManager dataManager;
    private ApiClient apiClient;

    @Before
    public void start() throws Exception {
        server = TestApp.startServer(TestApp.SAMPLE_DATA);
        screen = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        dataManager = (DataManager) FeedJobsTest.injected(screen, "dataManager");
        apiClient = (ApiClient) FeedJobsTest.injected(screen, "apiClient");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private List<Integer> rows(FeedViewModel model, Runnable load) {
        List<Integer> types = new ArrayList<>();
        model.getFeedDataChangedPublisher().subscribe(rows -> {
            for (FeedItemBaseViewModel row : rows) {
                types.add(row.getType());
            }
        });
        load.run();
        TestApp.settle();
        return types;
    }

    private List<Integer> rows(String items) {
        FeedViewModel model = new FeedViewModel(screen, dataManager, apiClient, false);
        List<Content> contents = new Gson().fromJson(items, new TypeToken<List<Content>>() { }.getType());
        return rows(model, () -> model.prepareData(contents));
    }

    private void loadCatalogue() {
        apiClient.getRadioData().subscribe(dataManager.getRadioDataManager()::setRadioData);
        apiClient.getPodcastData().subscribe(dataManager.getPodcastDataManager()::setPodcastData);
        TestApp.settle();
    }

    private List<Integer> header() {
        List<Integer> types = new ArrayList<>();
        for (FeedItemBaseViewModel row : new FeedViewModel(screen, dataManager, apiClient, true).getHeaderData()) {
            types.add(row.getType());
        }
        return types;
    }

    @Test
    public void eachKindGivesItsRowWithAnAdAfterTheFirstAndRecommendationsBetweenUnlessSwitchedOff() {
        // text, large picture, gallery, event, social, Votigo survey; other surveys and kinds are left out
        assertEquals("[3, 13, 1, 9, 21, 15, 13, 16, 18, 21, 3, 13, 3, 3, 21, 3, 13]", rows(ITEMS).toString());

        dataManager.getBackendManager().setBackendAndroid(new Gson().fromJson("{android:{outbrain:false}}", BackEndSettings.class));
        // without recommendations the ads come every fourth row
        assertEquals("[3, 13, 1, 9, 15, 16, 13, 18, 3, 3, 3, 13, 3]", rows(ITEMS).toString());
    }

    @Test
    public void pagingStopsAfterAShortPageOrAFailedOne() {
        loadCatalogue();
        FeedViewModel model = new FeedViewModel(screen, dataManager, apiClient, false);
        List<Integer> rows = rows(model, model::getFeedRadioData);
        assertTrue(model.isLoadMoreAllowed());
        int firstPage = rows.size();
        model.getFeedRadioData();
        TestApp.settle();
        assertTrue(rows.size() > firstPage);
        // the second page held 5 of the 15 contents: the last one
        assertFalse(model.isLoadMoreAllowed());
        int bothPages = rows.size();
        model.getFeedRadioData();
        TestApp.settle();
        assertEquals(bothPages, rows.size());

        server.stop();
        FeedViewModel failing = new FeedViewModel(screen, dataManager, apiClient, false);
        assertTrue(rows(failing, failing::getFeedRadioData).isEmpty());
        assertFalse(failing.isLoadMoreAllowed());
    }

    @Test
    public void headerRowsFollowTheFollowedStationsAndSubscribedPodcasts() {
        loadCatalogue();
        assertEquals("[17, 20, 19]", header().toString());
        PushHandler.getInstance().add(FeedJobsTest.STATION_1);
        assertEquals("[17, 20, 19, 7, 19]", header().toString());
        PushHandler.getInstance().add(FeedJobsTest.TECH_TALK);
        assertEquals("[17, 20, 19, 7, 8, 19]", header().toString());
    }
}
