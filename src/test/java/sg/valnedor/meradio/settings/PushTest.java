/*
 * Runs Urban Airship push delivery and opening under Robolectric and checks where the app goes
 * next. A push whose actions carry a deep link starts SplashActivity with that link as its data,
 * and the splash then hands on to MainActivity showing the linked screen. A push with only a "url"
 * extra starts MainActivity directly with that URL. Every test builds its push with message and
 * passes the value deliverPush returns straight to openNotification. The tests rely on the
 * inherited main field and the find and waitUntil helpers of SettingsTestSupport.
 */
package sg.valnedor.meradio.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.urbanairship.UAirship;
import com.urbanairship.push.PushManager;
import com.urbanairship.push.PushMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.TestApp;
import sg.valnedor.meradio.activities.MainActivity;
import sg.valnedor.meradio.activities.SplashActivity;
import sg.valnedor.meradio.fragments.podcast.PodcastCategoryProfileFragment;
import sg.valnedor.meradio.fragments.podcast.PodcastsDiscoverFragment;
import sg.valnedor.meradio.fragments.radio.SelectedRadioFragment;

public class PushTest extends SettingsTestSupport {
    /**
     * Opening a push starts the next screen without any activity of its own, so the started intent
     * is read from the application's shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void anOpenedPushWithADeepLinkOpensItsScreenThroughTheSplash() {
        TestApp.signIn("user-1", "Alex");
        String link = "https://www.listenapp.example/radio/one";
        PushManager push = UAirship.shared().getPushManager();

        // Deep link only, no "url" extra, so routing goes through the splash.
        push.openNotification(push.deliverPush(message("Live now on air", "The morning crew is on", link, null)));
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals(link, splash.getDataString());
        // The splash is built from the exact intent the push produced, so its data still carries
        // the link.
        Activity splashScreen = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
        // The splash routes on only after network answers arrive on other threads, so the main
        // looper is idled until it has started something (at most 10 s).
        waitUntil(() -> shadowOf(splashScreen).peekNextStartedActivity() != null);
        main = (MainActivity) TestApp.next(splashScreen);
        // "/radio/one" resolves to radio type 1 with id 1 (see SettingsRulesTest), which opens the
        // selected-radio screen.
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag(SelectedRadioFragment.TAG));
    }

    @Test
    public void anOpenedPushToAPodcastCategoryOpensItsPageOnThePodcastTab() {
        PushManager push = UAirship.shared().getPushManager();

        // The parser maps this link to type 4 (podcast category) with id 21.
        push.openNotification(push.deliverPush(message("New in Technology", "Three new shows", "https://link.radioapp.example/deeplink/podcast/category?id=21", null)));
        Activity splash = Robolectric.buildActivity(SplashActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        TestApp.settle();
        main = (MainActivity) TestApp.next(splash);
        // The category page is a child of the discover fragment, so it is looked up in that
        // fragment's child manager by tag.
        Fragment category = find(PodcastsDiscoverFragment.class).getChildFragmentManager().findFragmentByTag(PodcastCategoryProfileFragment.TAG);
        // "Technology" is the name that category 21 has in the sample data.
        assertEquals("Technology", ((TextView) category.requireView().findViewById(R.id.category_profile_label_name)).getText().toString());
    }

    @Test
    public void anOpenedPushWithAUrlOpensTheMainScreenWithIt() {
        PushManager push = UAirship.shared().getPushManager();

        // No deep-link action, only the "url" extra, so no splash is expected.
        push.openNotification(push.deliverPush(message("Live now on air", "The morning crew is on", null, "https://www.listenapp.example/event/night-3001")));
        Intent next = shadowOf(app).getNextStartedActivity();
        // A push carrying a URL goes straight to the main screen.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://www.listenapp.example/event/night-3001", next.getDataString());
    }

    /** A push as the service hands it over: title, text, a deep-link action and a "url" extra, each optional. */
    static PushMessage message(String title, String alert, String deepLink, String url) {
        Bundle extras = new Bundle();
        // A null title or alert is still put into the bundle as a null value, which the filtering
        // test in SettingsRulesTest uses for a push without a title.
        extras.putString(PushMessage.EXTRA_TITLE, title);
        extras.putString(PushMessage.EXTRA_ALERT, alert);
        if (deepLink != null) {
            // The link is inserted as-is into the JSON text, so it must not contain a quote or
            // backslash.
            extras.putString(PushMessage.EXTRA_ACTIONS, "{\"deep_link_action\":\"" + deepLink + "\"}");
        }
        if (url != null) {
            extras.putString("url", url);
        }
        return new PushMessage(extras);
    }
}
