package sg.valnedor.meradio.settings;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.TestApp;
import sg.valnedor.meradio.activities.MainActivity;
import sg.valnedor.meradio.activities.StartActivity;
import sg.valnedor.meradio.fragments.settings.SettingsFragment;
import sg.valnedor.meradio.fragments.settings.UserProfileFragment;
import sg.valnedor.meradio.managers.data.DataManager;
import standin.BackendServer;
import standin.SsoServer;

/**
 * The app against the back-end and sign-in stand-ins, started as the launcher starts it, and ways
 * to reach and work the profile and settings screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SettingsTestSupport {
    static BackendServer backend;
    static SsoServer sso;
    MainActivity main;

    @BeforeClass
    public static void startServer() throws Exception {
        backend = TestApp.startServer(TestApp.SAMPLE_DATA);
        sso = new SsoServer().start();
        sso.addUser("user-1", "ann@example.com", "password1", "Ann", "Lee");
        sso.addUser("user-3", "cai@example.com", "password3", "Cai", "Tan");
        System.setProperty(SsoServer.SETTING, sso.getUrl());
    }

    @AfterClass
    public static void stopServer() {
        backend.stop();
        sso.stop();
    }

    /** The sign-in library outlives a test. */
    @Before
    @After
    public void startWithoutToken() {
        TestApp.signOut();
    }

    /** Starts the app signed in and follows it to the main screen, with the podcasts loaded. */
    void openApp() {
        Activity splash = TestApp.next(Robolectric.buildActivity(StartActivity.class).setup().get());
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        main = (MainActivity) TestApp.next(splash);
        waitUntil(() -> !data().getPodcastDataManager().getPodcastData().isEmpty());
    }

    UserProfileFragment openYouTab() {
        openApp();
        return youTab();
    }

    DataManager data() {
        return ReflectionHelpers.getField(main, "dataManager");
    }

    UserProfileFragment youTab() {
        click(main.findViewById(R.id.main_you_button_layout));
        return find(UserProfileFragment.class);
    }

    View openSettings(UserProfileFragment profile) {
        click(profile.requireView().findViewById(R.id.user_profile_settings_button));
        return find(SettingsFragment.class).requireView();
    }

    <T extends Fragment> T find(Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** The list of the profile's page at the position. */
    static RecyclerView page(UserProfileFragment profile, int position) {
        return profile.requireView().findViewById(R.id.user_profile_menu).findViewWithTag(position);
    }

    static void click(View view) {
        view.performClick();
        TestApp.settle();
    }

    /** Runs the main thread until the condition holds (at most 10 s); network answers arrive on their own threads. */
    static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
