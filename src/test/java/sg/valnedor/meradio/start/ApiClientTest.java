/*
 * Calls ApiClient, wired the way ApiModule builds it, against a BackendServer serving the sample
 * data, and checks from the results that filters, pages and ids reach the server. Both schedulers
 * are trampoline, so each blockingGet runs its request on the test thread. JUnit creates one
 * instance per test, so every test gets its own server from the field initializer, and that server
 * is stopped in @After.
 */
package sg.valnedor.meradio.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sg.valnedor.meradio.TestApp;
import sg.valnedor.meradio.backend.ApiClient;
import sg.valnedor.meradio.models.event.Event;
import sg.valnedor.meradio.models.podcast.Audio;
import sg.valnedor.meradio.models.podcast.Content;
import sg.valnedor.meradio.models.podcast.Playlist;
import sg.valnedor.meradio.modules.ApiModule;
import sg.valnedor.meradio.rx.SchedulersProvider;
import standin.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    /**
     * Field initializers run in order inside the constructor, so the server is up before the
     * client is built.
     */
    private final BackendServer server = TestApp.startServer(TestApp.SAMPLE_DATA);
    private final ApiClient api = client();

    /**
     * Exists only to declare the exception that startServer can throw from the field initializer.
     */
    public ApiClientTest() throws Exception {
    }

    @After
    public void stop() {
        server.stop();
    }

    private static ApiClient client() {
        ApiModule module = new ApiModule();
        // Builds the chain OkHttp client, then Retrofit, then service, then manager, with the
        // test's schedulers.
        return module.provideApiManager(module.provideApiService(module.provideRetrofit(module.provideOkHttpClient())), new SchedulersProvider() {
            @Override
            public Scheduler provideObserverScheduler() {
                // Trampoline keeps observation on the calling thread, so results are ready when
                // blockingGet returns.
                return Schedulers.trampoline();
            }

            @Override
            public Scheduler provideSubscriberScheduler() {
                return Schedulers.trampoline();
            }
        });
    }

    @Test
    public void stationsAndPagesReachTheServerForTheFeed() {
        // Station "2", page 0: seven items, each tagged with station 2.
        List<Content> stationTwo = api.getContentData(Collections.singletonList("2"), 0).blockingGet();
        assertEquals(7, stationTwo.size());
        for (Content content : stationTwo) assertEquals(2, content.getStations().get(0).getId());
        // Stations 1 and 2 together give 10 items on page 0 and 5 on page 1.
        assertEquals(10, api.getContentData(Arrays.asList("1", "2"), 0).blockingGet().size());
        assertEquals(5, api.getContentData(Arrays.asList("1", "2"), 1).blockingGet().size());
    }

    @Test
    public void eventFiltersAndIdsReachTheServer() {
        // Events filtered by the "Art" category; the third argument is left null.
        List<Event> art = api.getEventsData(0, Collections.singletonList("Art"), null).blockingGet();
        assertTrue(art.size() > 0);
        for (Event event : art) assertEquals("Art", event.getEventCategories());
        List<Event> byId = api.getEventsById(Arrays.asList("3002", "3005")).blockingGet();
        // The first event returned for ids 3002 and 3005 is 3002.
        assertEquals(3002, byId.get(0).getId());
        assertEquals(2, byId.size());
    }

    @Test
    public void episodesAndPlaylistsComeBackByIdParentAndNewestFirst() {
        Audio audio = api.getAudioById(102).blockingGet();
        assertEquals("The cloud explained", audio.getTitle());
        assertEquals(11, audio.getPlaylist().getId());
        // Media URLs in the sample data point at the local server.
        assertTrue(audio.getUrl().startsWith(server.getUrl()));

        List<Audio> latest = api.getLatestEpisodes(Arrays.asList("11", "12"), 0).blockingGet();
        assertEquals(5, latest.size());
        // Latest episodes of playlists 11 and 12 come newest first, with episode 201 at the head.
        assertEquals(201, latest.get(0).getId().intValue());

        List<Playlist> stationOne = api.getPodcastListByPodcastParentId("p1").blockingGet();
        // Parent "p1" gives playlists 11 and 13, in that order.
        assertEquals(Arrays.asList(11, 13), Arrays.asList(stationOne.get(0).getId(), stationOne.get(1).getId()));
    }
}
