/*
 * Checks three app rules without working the settings UI. It checks how DeeplinkDataParser turns
 * link URLs into a numeric type and an id, with type 0 for anything it cannot match. It checks how
 * CacheHelper stores and reads SettingsData, where a directly written object loses autoplay on its
 * first read back. It also checks which pushes PushManager drops once the remote-config values
 * have been applied.
 */
package sg.valnedor.meradio.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.urbanairship.UAirship;
import com.urbanairship.push.PushManager;

import java.io.FileReader;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import sg.valnedor.meradio.TestApp;
import sg.valnedor.meradio.activities.WebLinksActivity;
import sg.valnedor.meradio.managers.data.DataManager;
import sg.valnedor.meradio.models.cache.SettingsData;
import sg.valnedor.meradio.models.deep_link.DeeplinkData;
import sg.valnedor.meradio.models.podcast.ContentData;
import sg.valnedor.meradio.utils.CacheHelper;
import sg.valnedor.meradio.utils.ForceUpdateChecker;
import sg.valnedor.meradio.utils.deep_link.DeeplinkDataParser;

@RunWith(RobolectricTestRunner.class)
public class SettingsRulesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void eachKindOfLinkGivesItsTypeAndId() throws Exception {
        // The activity is built only to get a wired DataManager out of its private dataManager
        // field by reflection.
        DataManager data = ReflectionHelpers.getField(Robolectric.buildActivity(WebLinksActivity.class, new Intent()).setup().get(), "dataManager");
        // Station slugs such as "one" are resolved against the radio list, so the sample
        // radio.json must be loaded before parsing.
        List<ContentData> radio = new Gson().fromJson(new FileReader(TestApp.SAMPLE_DATA + "/radio.json"), new TypeToken<List<ContentData>>() {}.getType());
        data.getRadioDataManager().setRadioData(radio);
        DeeplinkDataParser parser = new DeeplinkDataParser(data);
        // Each row holds the link, the expected type and the expected id. For example, the episode
        // link nested under playlist "tech-talk-11" gives type 3 and id 101 from its last segment,
        // and "/radio/one/a-story-55" gives type 5 and id 55.
        String[][] links = {
                {"https://link.radioapp.example/deeplink/radio/station?id=1", "1", "1"},
                {"https://www.listenapp.example/radio/one", "1", "1"},
                {"https://www.listenapp.example/podcast/playlist/tech-talk-11", "2", "11"},
                {"https://www.listenapp.example/podcast/playlist/tech-talk-11/phones-of-the-year-101", "3", "101"},
                {"https://link.radioapp.example/deeplink/podcast/category?id=21", "4", "21"},
                {"https://link.radioapp.example/deeplink/radio?id=55", "5", "55"},
                {"https://www.listenapp.example/radio/one/a-story-55", "5", "55"},
                {"https://www.listenapp.example/event/concert-night-3001", "6", "3001"}};
        for (String[] link : links) {
            DeeplinkData parsed = parser.parseDeeplinkDataFromUrl(Uri.parse(link[0]));
            // The link is the assertion message, so a failure names the row.
            assertEquals(link[0], Integer.parseInt(link[1]), parsed.getType());
            // getName holds the parsed id as a string.
            assertEquals(link[0], link[2], parsed.getName());
        }

        // A station link without its id query, a link on another host and a null Uri all yield
        // type 0 rather than an exception.
        assertEquals(0, parser.parseDeeplinkDataFromUrl(Uri.parse("https://link.radioapp.example/deeplink/radio/station")).getType());
        assertEquals(0, parser.parseDeeplinkDataFromUrl(Uri.parse("https://elsewhere.example/radio/one")).getType());
        assertEquals(0, parser.parseDeeplinkDataFromUrl(null).getType());
    }

    @Test
    public void settingsAreReadBackAsStoredAndOldOnesLoseAutoplayOnce() {
        SettingsData old = new SettingsData();
        old.setAutoplayOnLoadOn(true);
        old.setLiveQualityHigh(false);
        // A fresh SettingsData with autoplay on and live quality low is written.
        new CacheHelper(app).setSettings(old);

        SettingsData read = new CacheHelper(app).getSettings();
        // Autoplay comes back off while the other stored value is kept.
        assertFalse(read.isAutoplayOnLoadOn());
        assertFalse(read.isLiveQualityHigh());
        // A copy that has passed through getSettings keeps autoplay on when it is stored and read
        // again.
        read.setAutoplayOnLoadOn(true);
        new CacheHelper(app).setSettings(read);
        assertTrue(new CacheHelper(app).getSettings().isAutoplayOnLoadOn());
    }

    @Test
    public void aPushIsShownOnlyWhenTitleAndTextHaveMoreWordsThanRemoteConfigAsks() {
        // The main looper is idled after the check so that the remote-config values are in effect
        // before any push is delivered.
        ForceUpdateChecker.with(app).check();
        shadowOf(Looper.getMainLooper()).idle();
        PushManager push = UAirship.shared().getPushManager();

        // The five cases show that title and text are judged separately. A one-word text ("One")
        // or a one-word title ("News") blocks the push, while a missing title does not.
        assertNull(push.deliverPush(PushTest.message("News", "Two words", null, null)));
        assertNull(push.deliverPush(PushTest.message("Big news", "One", null, null)));
        assertNull(push.deliverPush(PushTest.message(null, "One", null, null)));
        assertNotNull(push.deliverPush(PushTest.message(null, "Two words", null, null)));
        assertNotNull(push.deliverPush(PushTest.message("Big news", "Two words", null, null)));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Only the two accepted pushes posted notifications.
        assertEquals(2, shadowOf(notifications).getAllNotifications().size());
    }
}
