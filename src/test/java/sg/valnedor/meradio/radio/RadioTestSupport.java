/*
 * Base class for radio screen tests: it starts a backend server once per test class and, before
 * each test, signs a user in and walks the launch from the start activity through the splash to
 * MainActivity. Its helpers switch to the radio tab, open a station's page, lay out rows of that
 * page, and find attached fragments by type, and each UI action is followed by TestApp.settle() so
 * assertions see a settled screen. Robolectric queues the service starts the app requests rather
 * than running them, so service() drains that queue into one lazily created PlayerService.
 */
package sg.valnedor.meradio.radio;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.TestApp;
import sg.valnedor.meradio.activities.MainActivity;
import sg.valnedor.meradio.activities.StartActivity;
import sg.valnedor.meradio.fragments.radio.RadioScheduleFragment;
import sg.valnedor.meradio.fragments.radio.SelectedRadioFragment;
import sg.valnedor.meradio.managers.data.DataManager;
import sg.valnedor.meradio.managers.player.PlayerManager;
import sg.valnedor.meradio.models.podcast.ItemData;
import sg.valnedor.meradio.services.player.PlayerService;
import sg.valnedor.meradio.ui.timeline.SingleRadioStationView;
import standin.BackendServer;

/**
 * The app against the back-end stand-in, started signed in as the launcher starts it, with the
 * player service run as the system runs it: each command the app sends reaches one service.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class RadioTestSupport {
    static final TimeZone SINGAPORE = TimeZone.getTimeZone("Asia/Singapore");
    /**
     * Shared by every test in a subclass; it is set in startServer and stopped after the class.
     */
    static BackendServer backend;
    /**
     * Set by startSignedIn before each test; subclasses drive the UI through it.
     */
    MainActivity main;
    /**
     * Stays null until the first queued command is delivered, and is then reused for the rest of
     * the test.
     */
    private ServiceController<PlayerService> service;

    @BeforeClass
    public static void startServer() throws Exception {
        backend = TestApp.startServer(TestApp.SAMPLE_DATA);
    }

    @AfterClass
    public static void stopServer() {
        backend.stop();
    }

    @Before
    public void startSignedIn() throws InterruptedException {
        // Granted before the first activity launches.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH);
        TestApp.signIn("user-1", "Alex");
        // setup() runs the activity through create, start and resume.
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        TestApp.settle();
        Activity splash = TestApp.next(start);
        // The splash launches its successor only after network answers arrive, so the main looper
        // is run until it has done so.
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        // The cast fails the setup if the splash started anything other than MainActivity.
        main = (MainActivity) TestApp.next(splash);
    }

    /**
     * Switches tabs with the bottom button and returns the first attached RadioScheduleFragment,
     * or null.
     */
    RadioScheduleFragment radioTab() {
        click(main.findViewById(R.id.main_radio_button_layout));
        return find(RadioScheduleFragment.class);
    }

    /** Opens a station's page by its logo on the radio tab. */
    SelectedRadioFragment openStation(String id) {
        // The container's children are matched to getRadioData() by index, so both lists must be
        // in the same order.
        LinearLayout rows = radioTab().requireView().findViewById(R.id.radio_stations_container);
        List<ItemData> stations = dataManager().getRadioDataManager().getRadioData();
        for (int index = 0; index < stations.size(); index++) {
            if (stations.get(index).getStringId().equals(id)) {
                // If no station has the given id, nothing is clicked, and the result is whatever
                // SelectedRadioFragment is already attached, or null.
                click(((SingleRadioStationView) rows.getChildAt(index)).getRadioStationImage());
            }
        }
        return find(SelectedRadioFragment.class);
    }

    /** The page's header row, laid out. */
    static View header(SelectedRadioFragment page) {
        return row(page, 0);
    }

    static View lineup(SelectedRadioFragment page) {
        // The station's lineup is at adapter position 2.
        return row(page, 2);
    }

    private static View row(SelectedRadioFragment page, int position) {
        RecyclerView content = page.requireView().findViewById(R.id.selected_radio_content_view);
        // A RecyclerView lays out only visible rows; scrolling and settling first ensures
        // findViewByPosition does not return null for an off-screen row.
        content.scrollToPosition(position);
        TestApp.settle();
        return content.getLayoutManager().findViewByPosition(position);
    }

    DataManager dataManager() {
        // MainActivity's private fields are read by name, as they are in the service tests.
        return ReflectionHelpers.getField(main, "dataManager");
    }

    PlayerManager playerManager() {
        return ReflectionHelpers.getField(main, "playerManager");
    }

    /** Delivers the commands sent to the player service and returns the service. */
    PlayerService service() {
        Intent command;
        // Each started-service intent is taken from the application's queue in order and delivered
        // to the same service instance, so commands share its state.
        while ((command = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (service == null) {
                // The service is created on the first command, so a test that sends none gets
                // null.
                service = Robolectric.buildService(PlayerService.class).create();
            }
            service.withIntent(command).startCommand(0, 0);
            TestApp.settle();
        }
        return service == null ? null : service.get();
    }

    <T extends Fragment> T find(Class<T> type) {
        // Only fragments attached directly to MainActivity's manager are searched; child fragments
        // are not.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    static void click(View view) {
        view.performClick();
        TestApp.settle();
    }

    /** Runs the main thread until the condition holds; network answers arrive on their own threads. */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of idling the main looper and sleeping 20 ms, which is about ten
        // seconds, so posted callbacks from network threads can run.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // If the condition still fails after the last round, the test fails here.
        assertTrue(condition.getAsBoolean());
    }
}
