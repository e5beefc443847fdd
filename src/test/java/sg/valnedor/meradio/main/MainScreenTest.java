package sg.valnedor.meradio.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.TestApp;
import sg.valnedor.meradio.activities.MainActivity;
import sg.valnedor.meradio.feed.FeedJobsTest;
import sg.valnedor.meradio.managers.player.PlayerManager;
import sg.valnedor.meradio.models.player.PlayerProgressModel;
import sg.valnedor.meradio.ui.dialog.connection.InternetInfoDialog;
import sg.valnedor.meradio.ui.dialog.otherstationsong.OtherStationSongDialog;
import sg.valnedor.meradio.utils.BroadcastHelper;
import standin.BackendServer;

/**
 * The main screen's mini players and the player service's broadcasts, from the app's start.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private BackendServer server;

    @Before
    public void startServer() throws IOException {
        server = TestApp.startServer(TestApp.SAMPLE_DATA);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void miniPlayersFollowThePlayerItsBroadcastsAndLostInternet() throws Exception {
        MainActivity main = FeedJobsTest.start(FeedJobsTest.STATION_1);
        PlayerManager player = (PlayerManager) FeedJobsTest.injected(main, "playerManager");
        assertEquals(View.VISIBLE, main.findViewById(R.id.radio_player_timeline).getVisibility());
        main.findViewById(R.id.radio_player_buttons).performClick();
        assertTrue(player.isPlaying());

        main.sendBroadcast(new Intent(BroadcastHelper.BROADCAST_BUFFERING_STATE).putExtra(BroadcastHelper.BROADCAST_DATA, Boolean.TRUE));
        main.sendBroadcast(new Intent(BroadcastHelper.BROADCAST_CHANNEL_PLAYER).putExtra(BroadcastHelper.BROADCAST_DATA, new PlayerProgressModel(65, 600)));
        TestApp.settle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.play_progress_icon).getVisibility());
        assertEquals("01:05", ((TextView) main.findViewById(R.id.podcast_timeline_progress)).getText().toString());
        assertEquals("10:00", ((TextView) main.findViewById(R.id.podcast_timeline_podcast_time)).getText().toString());

        player.getProblemWithInternetPublisher().onNext(true);
        InternetInfoDialog dialog = (InternetInfoDialog) ShadowDialog.getLatestDialog();
        player.getProblemWithInternetPublisher().onNext(true);
        assertSame(dialog, ShadowDialog.getLatestDialog());
        dialog.dismiss();

        main.sendBroadcast(new Intent(BroadcastHelper.BROADCAST_OPEN_OTHERSTATIONSONG_DIALOG).putExtra(BroadcastHelper.BROADCAST_DATA, "NONE"));
        TestApp.settle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof OtherStationSongDialog);
    }
}
