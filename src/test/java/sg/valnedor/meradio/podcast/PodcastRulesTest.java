package sg.valnedor.meradio.podcast;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import sg.valnedor.meradio.MeRadioApp;
import sg.valnedor.meradio.R;
import sg.valnedor.meradio.callbacks.podcast.SugestedPodcastTrackCallback;
import sg.valnedor.meradio.data.podcast.PodcastTrackAction;
import sg.valnedor.meradio.fragments.podcast.PodcastQueueFragment;
import sg.valnedor.meradio.managers.data.PodcastDataManager;
import sg.valnedor.meradio.managers.data.PodcastQueueManger;
import sg.valnedor.meradio.managers.offline.PodcastDownloadManager;
import sg.valnedor.meradio.models.cache.CachedTracksData;
import sg.valnedor.meradio.models.offline.OfflineFileData;
import sg.valnedor.meradio.models.podcast.Audio;
import sg.valnedor.meradio.models.podcast.ContentData;
import sg.valnedor.meradio.models.podcast.Playlist;
import sg.valnedor.meradio.utils.UrlHelper;

/** The rules the podcast jobs rest on, on the managers the app's component makes. */
public class PodcastRulesTest extends PodcastTestSupport {
    private PodcastDataManager podcasts;
    private PodcastQueueManger queue;
    private PodcastDownloadManager downloads;

    @Before
    public void injectManagers() {
        PodcastQueueFragment probe = new PodcastQueueFragment();
        ((MeRadioApp) RuntimeEnvironment.getApplication()).getComponent().inject(probe);
        podcasts = PodcastTestSupport.<sg.valnedor.meradio.managers.data.DataManager>field(probe, "dataManager").getPodcastDataManager();
        queue = podcasts.getPodcastQueueManger();
        downloads = field(probe, "podcastDownloadManager");
    }

    private static Audio episode(int id) {
        return new Gson().fromJson("{\"id\":" + id + ",\"duration\":60,\"url\":\"/files/episode" + id + ".mp3\",\"playlist\":{\"id\":11}}", Audio.class);
    }

    private List<Integer> queuedIds() {
        List<Integer> ids = new ArrayList<>();
        for (CachedTracksData track : queue.getCachedTracksData().getQueue()) {
            ids.add(track.getTrackId());
        }
        return ids;
    }

    @Test
    public void addingMovesATrackToTheEndSwapMovesOneAndThePlayingTrackStays() {
        for (int id : new int[]{1, 2, 3, 2, 1}) {
            queue.addToQueue(new CachedTracksData(episode(id)));
        }
        // 1 plays (the first), so adding it again changes nothing; 2 moved to the end.
        assertEquals(asList(1, 3, 2), queuedIds());
        queue.swapItems(0, 2);
        assertEquals(asList(3, 2, 1), queuedIds());
        queue.removeFromQueue(3);
        queue.removeFromQueue(2);
        assertEquals(asList(3, 1), queuedIds());
    }

    @Test
    public void previousStopsAtTheFirstTrackAndNextAfterTheLastIsASuggestion() throws Exception {
        queue.addToQueue(new CachedTracksData(episode(1)));
        queue.addToQueue(new CachedTracksData(episode(2)));
        int[] current = {0};
        SugestedPodcastTrackCallback callback = new SugestedPodcastTrackCallback() {
            @Override
            public void onTrackReady(CachedTracksData track) {
                current[0] = track.getTrackId();
            }

            @Override
            public void onError() {
                current[0] = -1;
            }
        };
        queue.changeCurrentTrack(PodcastTrackAction.PREV, callback);
        assertEquals(1, current[0]);
        queue.changeCurrentTrack(PodcastTrackAction.NEXT, callback);
        assertEquals(2, current[0]);
        // The recommendations hold episodes 102 and 201, fetched from the back-end.
        queue.changeCurrentTrack(PodcastTrackAction.NEXT, callback);
        waitUntil(() -> current[0] == 102 || current[0] == 201);
        assertEquals(current[0], queue.getCurrentTrack().getTrackId());
    }

    @Test
    public void playingAQueuedTrackPutsItAtTheCurrentPlace() {
        queue.addToQueue(new CachedTracksData(episode(1)));
        queue.addFirstToQueue(new CachedTracksData(episode(2)));
        // 2 plays; dragged below 1, it is last.
        queue.swapItems(0, 1);
        // The playing track, last in the queue, played again stays where it is.
        queue.addFirstToQueue(new CachedTracksData(episode(2)));
        assertEquals(asList(1, 2), queuedIds());
        assertEquals(2, queue.getCurrentTrack().getTrackId());
        // A track before the playing one goes in front of it and plays.
        queue.addFirstToQueue(new CachedTracksData(episode(1)));
        assertEquals(asList(1, 2), queuedIds());
        assertEquals(1, queue.getCurrentTrack().getTrackId());
    }

    @Test
    public void latestPodcastsAreTheSixNewestEachOnce() {
        // Two categories share podcasts 3 and 4; podcast n was changed on day n.
        StringJoiner categories = new StringJoiner(",", "[{\"categories\":{\"items\":[", "]}}]");
        for (int[] category : new int[][]{{1, 2, 3, 4}, {3, 4, 5, 6, 7}}) {
            StringJoiner playlists = new StringJoiner(",", "{\"playlists\":[", "]}");
            for (int id : category) {
                playlists.add("{\"id\":" + id + ",\"modifiedDate\":\"2026-12-0" + id + "T08:00:00+0800\"}");
            }
            categories.add(playlists.toString());
        }
        podcasts.setPodcastData(new Gson().fromJson(categories.toString(), new TypeToken<List<ContentData>>() {
        }.getType()));
        List<Integer> latest = new ArrayList<>();
        for (Playlist playlist : podcasts.getLatestPlaylists()) {
            latest.add(playlist.getId());
        }
        assertEquals(asList(7, 6, 5, 4, 3, 2), latest);
    }

    @Test
    public void downloadsWaitForWifiUntilMobileDataIsAllowedAndAFailureIsDropped() throws Exception {
        // Robolectric's network is mobile data; the mode is Wi-Fi only until the user allows data.
        File file = new File(UrlHelper.getOfflinePodcastPath(RuntimeEnvironment.getApplication(), 11, 101));
        OfflineFileData episode = new OfflineFileData(episode(101));
        episode.setUrl(server.getUrl() + "/files/episode101.mp3");
        downloads.addFileToQueue(episode);
        settle();
        assertEquals(0, downloads.getTrackProgress(101));
        assertFalse(file.exists());
        downloads.setDownloadMode(PodcastDownloadManager.DOWNLOAD_MODE_MOBILE);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // Downloading now still counts as on its way.
        assertEquals(0, downloads.getTrackProgress(101));
        waitUntil(() -> downloads.isFileDownloaded(101) && file.exists());
        // The back-end has no file for 102: it fails once, is reported and leaves the queue.
        OfflineFileData missing = new OfflineFileData(episode(102));
        missing.setUrl(server.getUrl() + "/files/episode102.mp3");
        downloads.addFileToQueue(missing);
        waitUntil(() -> downloads.getTrackProgress(102) == -1);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.generaL_error_message_text), ShadowToast.getTextOfLatestToast());
    }
}
