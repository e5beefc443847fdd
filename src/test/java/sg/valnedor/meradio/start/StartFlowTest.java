/*
 * Follows the app from StartActivity through its routing: to sign-in without a token, through the
 * splash that loads server data into the main screen, and past failed calls, deep links and a
 * forced update. launch builds StartActivity with an intent and settles the app, and TestApp.next
 * follows the started activity. Each test starts its own BackendServer, some from a temporary
 * folder holding only one sample file so that the other call fails. Remote-config values and the
 * server are reset after every test.
 */
package sg.valnedor.meradio.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.facebook.FacebookSdk;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import sg.valnedor.meradio.TestApp;
import sg.valnedor.meradio.activities.BaseActivity;
import sg.valnedor.meradio.activities.LoginActivity;
import sg.valnedor.meradio.activities.MainActivity;
import sg.valnedor.meradio.activities.SplashActivity;
import sg.valnedor.meradio.activities.StartActivity;
import sg.valnedor.meradio.fragments.login.StartFragment;
import sg.valnedor.meradio.managers.data.DataManager;
import sg.valnedor.meradio.utils.CacheHelper;
import standin.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    // The sign-in library is one instance for the whole run: start each test signed out.
    @Before
    public void signedOut() {
        TestApp.signOut();
    }

    /**
     * Holds the reduced data sets; JUnit deletes it after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Stays null until a test starts a server; stop checks for that.
     */
    private BackendServer server;

    @After
    public void stop() {
        // Clears any forced-update minimum so that it does not affect later tests.
        FirebaseRemoteConfig.setRemoteValues(Collections.emptyMap());
        if (server != null) server.stop();
    }

    private Activity launch(Intent intent) {
        Activity start = Robolectric.buildActivity(StartActivity.class, intent).setup().get();
        // Settling runs the main thread, so StartActivity's routing has already happened when this
        // returns.
        TestApp.settle();
        return start;
    }

    private static Intent launcher() {
        // The same intent the home screen sends, so StartActivity takes its normal path.
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    @Test
    public void withoutATokenTheLauncherShowsTheSignInStartScreen() throws Exception {
        server = TestApp.startServer(TestApp.SAMPLE_DATA);
        Activity login = TestApp.next(launch(launcher()));

        assertTrue(login instanceof LoginActivity);
        // The sign-in flow opens on its start screen.
        assertTrue(((LoginActivity) login).getSupportFragmentManager().findFragmentByTag(StartFragment.TAG).isVisible());
    }

    @Test
    public void signedInTheSplashLoadsTheServersDataAndOpensTheMainScreen() throws Exception {
        server = TestApp.startServer(TestApp.SAMPLE_DATA);
        TestApp.signIn("user-1", "Alex");
        SplashActivity splash = (SplashActivity) TestApp.next(launch(launcher()));

        assertTrue(TestApp.next(splash) instanceof MainActivity);
        // dataManager is declared on BaseActivity, so it is read through field().
        DataManager dataManager = field(splash, "dataManager", DataManager.class);
        // The sample data gives 2 stations and 3 podcasts, and the liked items include event 3001
        // under the key "event_3001".
        assertEquals(2, dataManager.getRadioDataManager().getRadioData().size());
        assertEquals(3, dataManager.getPodcastDataManager().getPodcastData().size());
        assertTrue(dataManager.getLikesFollowManager().isItemLiked("event_3001"));
        // The first launch sets the run counter to 1.
        assertEquals(1, field(splash, "cacheHelper", CacheHelper.class).getRunCounter());
    }

    @Test
    public void aFailedRadioLoadShowsTheErrorButAFailedSettingsCallStillRoutesOnWithFacebookOn() throws Exception {
        // A server with settings.json only makes the radio load fail.
        File settingsOnly = folder.newFolder();
        Files.copy(new File(TestApp.SAMPLE_DATA, "settings.json").toPath(), new File(settingsOnly, "settings.json").toPath());
        server = TestApp.startServer(settingsOnly);
        TestApp.signIn("user-1", "Alex");
        SplashActivity splash = (SplashActivity) TestApp.next(launch(launcher()));
        assertTrue(shownAlert().isShowing());
        // The splash stays put behind the error.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // The first server is stopped before the next one starts.
        server.stop();

        File noSettings = folder.newFolder();
        // A server with radio.json only makes the settings call fail.
        Files.copy(new File(TestApp.SAMPLE_DATA, "radio.json").toPath(), new File(noSettings, "radio.json").toPath());
        server = TestApp.startServer(noSettings);
        // Turned off first, so the assertion below shows that the flow switched it back on.
        FacebookSdk.setAutoInitEnabled(false);
        // Start, then splash, then main, despite the failed settings call.
        assertTrue(TestApp.next(TestApp.next(launch(launcher()))) instanceof MainActivity);
        assertTrue(FacebookSdk.getAutoInitEnabled());
    }

    @Test
    public void aDeepLinkOpensTheMainScreenWithItAndALoginLinkWithoutATokenOpensSignIn() throws Exception {
        server = TestApp.startServer(TestApp.SAMPLE_DATA);
        Uri station = Uri.parse("https://www.listenapp.example/deeplink/radio/station?id=1");
        // Even without a token, a view intent goes from StartActivity straight to MainActivity
        // with the same Uri.
        Intent main = shadowOf(launch(new Intent(Intent.ACTION_VIEW, station))).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(station, main.getData());

        Activity linked = TestApp.next(launch(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.listenapp.example/login"))));
        // A login link opens sign-in after one intermediate activity.
        assertEquals(LoginActivity.class.getName(), shadowOf(linked).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDeepLinkLeavesNoStartScreenBehindTheMainScreen() throws Exception {
        server = TestApp.startServer(TestApp.SAMPLE_DATA);
        Activity start = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.listenapp.example/deeplink/radio/station?id=1")));
        // StartActivity finishes itself, so back from main does not return to it.
        assertTrue(start.isFinishing());
    }

    @Test
    public void aPushLinkDuringAForcedUpdateKeepsTheSplashAndItsDialog() throws Exception {
        server = TestApp.startServer(TestApp.SAMPLE_DATA);
        // Version code 2099010101 is above the app's own 2021021801, so an update is forced.
        FirebaseRemoteConfig.setRemoteValues(Collections.singletonMap("meradio_minimal_app_versioncode_android", "2099010101"));
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.listenapp.example/deeplink/radio/station?id=1"));
        // The splash is built with a view intent, as a push would start it.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, link).setup().get();
        TestApp.settle();

        assertTrue(shownAlert().isShowing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // The link does not move the app on while the update dialog is open.
        assertFalse(splash.isFinishing());
    }

    @Test
    public void aMinimalVersionAboveTheAppsShowsTheUpdateDialogAndKeepsTheSplash() throws Exception {
        server = TestApp.startServer(TestApp.SAMPLE_DATA);
        TestApp.signIn("user-1", "Alex");
        FirebaseRemoteConfig.setRemoteValues(Collections.singletonMap("meradio_minimal_app_versioncode_android", "2099010101"));
        SplashActivity splash = (SplashActivity) TestApp.next(launch(launcher()));

        AlertDialog dialog = shownAlert();
        assertTrue(dialog.isShowing());
        Intent opened;
        // Drains every started intent; none may be MainActivity, and intents without a component
        // are allowed.
        while ((opened = shadowOf(splash).getNextStartedActivity()) != null) {
            assertTrue(opened.getComponent() == null || !MainActivity.class.getName().equals(opened.getComponent().getClassName()));
        }
        // The positive button opens the store page for the app's package.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.settle();
        opened = shadowOf(splash).getNextStartedActivity();
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=sg.valnedor.meradio"), opened.getData());
    }

    /**
     * Returns the last AlertDialog shown, or null if none was shown.
     */
    private static AlertDialog shownAlert() {
        AlertDialog alert = null;
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof AlertDialog) alert = (AlertDialog) shown;
        }
        return alert;
    }

    private static <T> T field(Object owner, String name, Class<T> type) throws Exception {
        // Looks the field up on BaseActivity, so the owner must be a BaseActivity or a subclass of
        // it.
        Field field = BaseActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        return type.cast(field.get(owner));
    }
}
