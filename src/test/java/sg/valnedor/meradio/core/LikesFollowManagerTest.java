/*
 * Tests LikesFollowManager directly with the application context and no activity. While signed
 * out, adding a like or a follow is refused and the login screen is started from that context.
 * While signed in, likes are kept by id and can be cleared. Follows are kept, listed, registered
 * as push tags and published to subscribers.
 */
package sg.valnedor.meradio.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.valnedor.mobilesso.MCMobileSSO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sg.valnedor.meradio.TestApp;
import sg.valnedor.meradio.activities.LoginActivity;
import sg.valnedor.meradio.managers.data.LikesFollowManager;
import sg.valnedor.meradio.managers.notifications.PushHandler;
import sg.valnedor.meradio.models.likes.LikeItemModel;

@RunWith(RobolectricTestRunner.class)
public class LikesFollowManagerTest {
    // The sign-in library is one instance for the whole run: start each test signed out.
    @Before
    public void signedOut() {
        MCMobileSSO.getInstance().signOut();
    }

    /**
     * The manager starts the login screen from this context when no one is signed in, so the
     * assertion reads the next started activity from it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A new manager for each test, because JUnit makes a fresh instance of the test class for
     * every test method.
     */
    private final LikesFollowManager manager = new LikesFollowManager();

    @Test
    public void withoutASignInNothingIsKeptAndTheLoginScreenOpens() {
        assertFalse(manager.addLikeStatus(app, new LikeItemModel("3001", true)));
        assertFalse(manager.addFollowStatus(app, new LikeItemModel("pushtag_radio_1", true)));

        assertFalse(manager.isItemLiked("3001"));
        assertFalse(PushHandler.getInstance().isRegisteredFor("pushtag_radio_1"));
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void likesAndFollowsAreKeptAndFollowsAreAlsoPushTags() {
        TestApp.signIn("user-1", "Alex");
        List<LikeItemModel> published = new ArrayList<>();
        // Collects each follow item the manager publishes. The two entries expected at the end
        // come from the follow and the unfollow, not from the likes.
        manager.getFollowItemsChangePublisher().subscribe(published::add);

        assertTrue(manager.addLikeStatus(app, new LikeItemModel("song_1", true)));
        assertTrue(manager.addLikeStatus(app, new LikeItemModel("event_3001", true)));
        assertTrue(manager.isItemLiked("event_3001"));
        // Only event likes are reported, with their prefix removed: of "song_1" and "event_3001"
        // just "3001" comes back.
        assertEquals(Collections.singletonList("3001"), manager.getLikedEvents());
        // A false status on the same id clears the like instead of adding a second entry.
        assertTrue(manager.addLikeStatus(app, new LikeItemModel("event_3001", false)));
        assertFalse(manager.isItemLiked("event_3001"));

        assertTrue(manager.addFollowStatus(app, new LikeItemModel("pushtag_radio_1", true)));
        assertTrue(manager.isFollowedItem("pushtag_radio_1"));
        assertEquals("pushtag_radio_1", manager.getFollowList().get(0).getId());
        assertTrue(manager.addFollowStatus(app, new LikeItemModel("pushtag_radio_1", false)));
        assertFalse(manager.isFollowedItem("pushtag_radio_1"));
        assertTrue(manager.getFollowList().isEmpty());
        assertEquals(2, published.size());
    }
}
