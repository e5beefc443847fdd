/*
 * UI tests of the settings screen, reached from the profile ("You") tab through the
 * SettingsTestSupport helpers. The usual path is signIn, then openYouTab, which starts the app and
 * follows it to the main screen, then openSettings. Each click settles the app before the asserts
 * run. The tests cover the guest view, the signed-in details, toggles persisted through
 * CacheHelper and restored when the screen is reopened, info pages in the embedded web view, the
 * licence list, log out and the manage-account page.
 */
package sg.valnedor.meradio.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.urbanairship.UAirship;
import com.valnedor.mobilesso.MCMobileSSO;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.TestApp;
import sg.valnedor.meradio.activities.LoginActivity;
import sg.valnedor.meradio.activities.MainActivity;
import sg.valnedor.meradio.activities.SoftwareLicenseActivity;
import sg.valnedor.meradio.activities.WebLinksActivity;
import sg.valnedor.meradio.fragments.settings.SettingsFragment;
import sg.valnedor.meradio.models.cache.SettingsData;
import sg.valnedor.meradio.utils.CacheHelper;

public class SettingsTest extends SettingsTestSupport {

    @Test
    public void aGuestIsAskedToSignIn() {
        // Without a token the launcher would route to sign-in, so the guest test builds
        // MainActivity directly.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.settle();
        // youTab, not openYouTab, because the main screen already exists.
        View settings = openSettings(youTab());

        // The settings screen hides the profile under it.
        assertEquals(PixelFormat.OPAQUE, settings.getBackground().getOpacity());
        // Guest state: the not-signed-in message shows, and the user section keeps its space but
        // is hidden.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.settings_you_are_not_signed_in_message).getVisibility());
        assertEquals(View.INVISIBLE, settings.findViewById(R.id.settings_user_data_section).getVisibility());
        // Account management is removed entirely for guests.
        assertEquals(View.GONE, settings.findViewById(R.id.settings_manage_meconnect_account).getVisibility());
        click(settings.findViewById(R.id.settings_sign_in_button));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signedInItShowsTheUserTheVersionAndThePushChannel() {
        TestApp.signIn("user-1", "Alex");
        View settings = openSettings(openYouTab());

        // The first name shown is the one given to signIn.
        assertEquals("Alex", ProfileTest.text(settings, R.id.settings_first_name));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.settings_user_data_section).getVisibility());
        // The string comes from the build's version name and code, so changing either breaks this
        // assertion.
        assertEquals("Version 4.7.2 (2021021801)", ProfileTest.text(settings, R.id.app_version_text));
        // The shown channel id must be the push manager's own.
        assertEquals(UAirship.shared().getPushManager().getChannelId(), ProfileTest.text(settings, R.id.app_channelid_text));
    }

    @Test
    public void eachSettingIsKeptAndReadBackAfterARestart() {
        TestApp.signIn("user-1", "Alex");
        View settings = openSettings(openYouTab());
        // The order of this array matches the expected values below.
        int[] switches = {R.id.settings_mobile_data_switch, R.id.settings_autoplay_on_load_switch,
                R.id.settings_show_otherstation_songs_switch, R.id.slow_network_data_switch};
        // Choosing low quality and the speaker-on option clear the live-quality and unplug-stop
        // flags.
        click(settings.findViewById(R.id.settings_low_button));
        click(settings.findViewById(R.id.settings_speaker_on_button));
        // One click flips each switch. The stored values show mobile data going from on to off,
        // autoplay from off to on, other-station songs from on to off and slow network from off to
        // on.
        for (int id : switches) {
            click(settings.findViewById(id));
        }

        // Read straight from the cache while the screen is still open, so each tap is stored at
        // once.
        SettingsData stored = new CacheHelper(RuntimeEnvironment.getApplication()).getSettings();
        assertFalse(stored.isLiveQualityHigh());
        assertFalse(stored.isOnUnplugStopPlayingOn());
        assertFalse(stored.isUseMobileDataOn());
        assertTrue(stored.isAutoplayOnLoadOn());
        assertFalse(stored.isShowOtherStationSongs());
        assertTrue(stored.isSlowNetworkOnOn());

        click(settings.findViewById(R.id.settings_back_button));
        // Back removes the settings fragment from the main screen.
        assertNull(find(SettingsFragment.class));
        // Reopening builds a new settings view, whose switches are set from the stored settings.
        settings = openSettings(youTab());
        boolean[] expected = {false, true, false, true};
        for (int i = 0; i < switches.length; i++) {
            assertEquals(expected[i], ((CompoundButton) settings.findViewById(switches[i])).isChecked());
        }
    }

    @Test
    public void infoPagesOpenInTheSettingsWebViewAndClose() {
        TestApp.signIn("user-1", "Alex");
        View settings = openSettings(openYouTab());
        WebView web = settings.findViewById(R.id.settings_web_view);
        // Buttons and page URLs pair up by index.
        int[] buttons = {R.id.settings_terms_button, R.id.settings_policy_button, R.id.settings_about_button, R.id.settings_contactus_button};
        String[] pages = {"https://www.broadcaster.example/en/termsofuse", "https://www.broadcaster.example/en/privacypolicy",
                "https://www.station.example/user/about", "https://www.listen.example/user/contactus?noInstallBanner=1"};

        for (int i = 0; i < buttons.length; i++) {
            click(settings.findViewById(buttons[i]));
            // Each button shows the web view layer and loads its page into the one shared WebView.
            assertEquals(View.VISIBLE, settings.findViewById(R.id.settings_web_view_layout).getVisibility());
            assertEquals(pages[i], shadowOf(web).getLastLoadedUrl());
            // Closing hides the layer again, so the next button starts from the hidden state.
            click(settings.findViewById(R.id.settings_web_view_close));
            assertEquals(View.GONE, settings.findViewById(R.id.settings_web_view_layout).getVisibility());
        }
    }

    @Test
    public void licencesListTheLicensesFileAndARowOpensItsLink() throws Exception {
        TestApp.signIn("user-1", "Alex");
        click(openSettings(openYouTab()).findViewById(R.id.settings_open_source_button));
        // The licences screen is the next activity started from main.
        Activity licences = TestApp.next(main);
        RecyclerView list = licences.findViewById(R.id.licenses_list);
        // The path is relative to the module directory that the tests run in; the adapter shows
        // one row per entry in the file.
        JSONArray file = new JSONArray(new String(Files.readAllBytes(Paths.get("src/main/resources/licenses.json")), "UTF-8"));

        assertTrue(licences instanceof SoftwareLicenseActivity);
        assertEquals(file.length(), list.getAdapter().getItemCount());
        // Tapping the first row opens that entry's URL with a view intent.
        click(list.getChildAt(0));
        Intent link = shadowOf(licences).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(file.getJSONObject(0).getString("url"), link.getDataString());
    }

    @Test
    public void logOutSignsOutAndReturnsToSignIn() {
        TestApp.signIn("user-1", "Alex");
        click(openSettings(openYouTab()).findViewById(R.id.settings_log_out_button));

        // Logging out clears the sign-in token.
        assertNull(MCMobileSSO.getInstance().get_token());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Main finishes so that the sign-in screen replaces it.
        assertTrue(main.isFinishing());
    }

    @Test
    public void manageAccountOpensTheAutoSignInPageInTheWebLinksScreen() {
        // Signs in through the SSO service with the user-1 account registered in startServer. The
        // token arrives off the main thread, hence the wait.
        MCMobileSSO.getInstance().signIn("ann@example.com", "password1");
        waitUntil(() -> MCMobileSSO.getInstance().get_token() != null);
        click(openSettings(openYouTab()).findViewById(R.id.settings_manage_meconnect_account));
        // The auto-sign-in page is opened only after a network answer, so the test waits for the
        // start.
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Activity page = TestApp.next(main);

        assertTrue(page instanceof WebLinksActivity);
        // The page is the SSO server's account path with the token appended.
        assertTrue(shadowOf((WebView) page.findViewById(R.id.settings_web_view)).getLastLoadedUrl().startsWith(sso.getUrl() + "/account?token="));
        click(page.findViewById(R.id.settings_web_view_close));
        // Closing the web view finishes the whole WebLinksActivity.
        assertTrue(page.isFinishing());
    }
}
