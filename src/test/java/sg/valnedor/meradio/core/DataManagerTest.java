/*
 * Tests DataManager through the instance injected into a fragment hosted in a real activity.
 * start() builds a WebLinksActivity, adds ProbeFragment and returns the manager that fragment
 * received, so each test uses the app's own wiring. One test signs in, records a follow and a
 * like, then signs out. It checks that the token, the push tag and the like are gone, and that the
 * login screen is started while the host finishes. The other test loads the sample stations and
 * toggles one station's follow state twice through its view model.
 */
package sg.valnedor.meradio.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.valnedor.mobilesso.MCMobileSSO;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.FileReader;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sg.valnedor.meradio.TestApp;
import sg.valnedor.meradio.activities.LoginActivity;
import sg.valnedor.meradio.activities.WebLinksActivity;
import sg.valnedor.meradio.managers.data.DataManager;
import sg.valnedor.meradio.managers.notifications.PushHandler;
import sg.valnedor.meradio.models.likes.LikeItemModel;
import sg.valnedor.meradio.models.podcast.ContentData;
import sg.valnedor.meradio.viewmodels.selectedRadio.SelectedRadioItemViewModel;

@RunWith(RobolectricTestRunner.class)
public class DataManagerTest {
    // The sign-in library is one instance for the whole run: start each test signed out.
    @Before
    public void signedOut() {
        MCMobileSSO.getInstance().signOut();
    }

    /**
     * Kept as fields because signOut, the view model and the assertions need the same host and
     * fragment that start() created.
     */
    private WebLinksActivity activity;
    private ProbeFragment probe;

    private DataManager start() {
        activity = Robolectric.buildActivity(WebLinksActivity.class, new Intent()).setup().get();
        probe = new ProbeFragment();
        // commitNow adds the fragment before returning, so it is attached by the time its injected
        // manager is read.
        activity.getSupportFragmentManager().beginTransaction().add(probe, "probe").commitNow();
        return probe.dataManager();
    }

    @Test
    public void signingOutDropsTheTokenFollowsAndLikesAndOpensTheLoginScreen() {
        DataManager dataManager = start();
        // Sign-in comes first: without it the likes manager refuses both calls and opens the login
        // screen instead.
        TestApp.signIn("user-1", "Alex");
        dataManager.getLikesFollowManager().addFollowStatus(activity, new LikeItemModel("pushtag_radio_1", true));
        dataManager.getLikesFollowManager().addLikeStatus(activity, new LikeItemModel("event_3001", true));

        dataManager.signOut(probe, probe.localNotificationManager());

        assertNull(dataManager.getUserToken());
        assertFalse(PushHandler.getInstance().isRegisteredFor("pushtag_radio_1"));
        assertFalse(dataManager.getLikesFollowManager().isItemLiked("event_3001"));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aStationPageReadsAFollowOrUnfollowAsTheNewFollowState() throws Exception {
        DataManager dataManager = start();
        TestApp.signIn("user-1", "Alex");
        // The stations are loaded before the view model is built for station id "1". The tag
        // checked below is that station's push tag.
        List<ContentData> radio = new Gson().fromJson(new FileReader(TestApp.SAMPLE_DATA + "/radio.json"),
                new TypeToken<List<ContentData>>() {}.getType());
        dataManager.getRadioDataManager().setRadioData(radio);
        SelectedRadioItemViewModel station = new SelectedRadioItemViewModel(activity, "1", dataManager, probe.playerManager());

        // Each call flips the follow state and returns the new one. The first call returns true
        // and registers the tag, and the second returns false and drops it.
        assertTrue(station.changeRadioFollowState());
        assertTrue(PushHandler.getInstance().isRegisteredFor("pushtag_radio_1"));
        assertFalse(station.changeRadioFollowState());
        assertFalse(PushHandler.getInstance().isRegisteredFor("pushtag_radio_1"));
    }
}
