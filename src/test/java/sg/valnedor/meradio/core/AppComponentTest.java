/*
 * Checks that the app's dependency component gives the same manager instances to an activity, a
 * fragment attached to it and the player service. It builds a WebLinksActivity with a URL extra,
 * adds a ProbeFragment without a container, grants Bluetooth and creates PlayerService. It then
 * reads private fields by reflection and compares identities.
 */
package sg.valnedor.meradio.core;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sg.valnedor.meradio.TestApp;
import sg.valnedor.meradio.activities.WebLinksActivity;
import sg.valnedor.meradio.services.player.PlayerService;

@RunWith(RobolectricTestRunner.class)
public class AppComponentTest {

    @Test
    public void theApplicationsComponentInjectsOneSetOfManagersIntoActivitiesFragmentsAndThePlayerService() throws Exception {
        WebLinksActivity activity = Robolectric.buildActivity(WebLinksActivity.class,
                new Intent().putExtra(WebLinksActivity.URL_DATA, "https://www.listenapp.example/about")).setup().get();
        ProbeFragment fragment = new ProbeFragment();
        // commitNow attaches the fragment at once, so it is injected before the checks.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "probe").commitNow();
        TestApp.settle();
        // Granted at install on a device, as the manifest asks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH);
        // The service is created only after the permission is granted.
        PlayerService service = Robolectric.buildService(PlayerService.class).create().get();

        Object dataManager = field(activity, "dataManager");
        assertNotNull(dataManager);
        // assertSame checks identity, so two equal but separate managers would fail.
        assertSame(dataManager, fragment.dataManager());
        assertSame(dataManager, field(service, "dataManager"));
        // The player manager must also be the activity's instance.
        assertSame(field(activity, "playerManager"), field(service, "playerManager"));
        assertNotNull(field(service, "apiClient"));
    }

    private static Object field(Object owner, String name) throws Exception {
        // Walks up through the superclasses, so a field declared in a base class is found; the
        // nearest declaration wins.
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner);
            } catch (NoSuchFieldException ignored) {
            }
        }
        // Reached only when no class in the hierarchy declares the name.
        throw new NoSuchFieldException(name);
    }
}
