package sg.valnedor.meradio.podcast;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cxense.cxensesdk.CxenseSdk;
import com.cxense.cxensesdk.model.WidgetItem;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.TestApp;
import sg.valnedor.meradio.activities.MainActivity;
import sg.valnedor.meradio.activities.StartActivity;
import sg.valnedor.meradio.fragments.podcast.PodcastsDiscoverFragment;
import sg.valnedor.meradio.managers.data.DataManager;
import sg.valnedor.meradio.managers.notifications.PushHandler;
import standin.BackendServer;

/**
 * The app started signed in against the back-end stand-in, opened on its podcast tab, and ways to
 * work the podcast screens. The popular and recommended widgets name podcasts 11 and 12.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PodcastTestSupport {
    static final String TECH_TALK = "pushtag_podcastplaylist_Tech Talk";
    BackendServer server;
    MainActivity main;
    PodcastsDiscoverFragment discover;

    @Before
    public void startServer() throws Exception {
        server = TestApp.startServer(dataDir());
        List<WidgetItem> podcasts = new ArrayList<>();
        for (String id : new String[]{"11", "12"}) {
            podcasts.add(new WidgetItem(Collections.singletonMap("id", id)));
        }
        CxenseSdk.getInstance().setWidgetItems("YOUR_POPULAR_PODCASTS_WIDGET_ID", podcasts);
        CxenseSdk.getInstance().setWidgetItems("YOUR_RECOMMENDED_PODCASTS_WIDGET_ID", podcasts);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    File dataDir() throws Exception {
        return TestApp.SAMPLE_DATA;
    }

    /** Signs in, follows the podcasts with these push tags, starts the app and opens its podcast tab. */
    PodcastsDiscoverFragment openPodcastTab(String... followed) throws InterruptedException {
        TestApp.signIn("user-1", "Alex");
        for (String tag : followed) {
            PushHandler.getInstance().add(tag);
        }
        Activity screen = Robolectric.buildActivity(StartActivity.class).setup().get();
        while (!(screen instanceof MainActivity)) {
            Activity current = screen;
            waitUntil(() -> shadowOf(current).peekNextStartedActivity() != null);
            screen = TestApp.next(screen);
        }
        main = (MainActivity) screen;
        waitUntil(() -> ((ViewPager) main.findViewById(R.id.main_data_view_pager)).getAdapter() != null);
        click(main.findViewById(R.id.main_podcast_button_layout));
        discover = find(main.getSupportFragmentManager(), PodcastsDiscoverFragment.class);
        return discover;
    }

    DataManager dataManager() {
        return field(discover, "dataManager");
    }

    View view(int id) {
        return discover.requireView().findViewById(id);
    }

    RecyclerView list(int id) {
        return (RecyclerView) view(id);
    }

    /** The view of the page open over the podcast tab. */
    View child(Class<? extends Fragment> type) {
        return find(discover.getChildFragmentManager(), type).requireView();
    }

    static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The row at the position, laid out. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void click(View view) {
        view.performClick();
        settle();
    }

    /** Lets posted work and frames run. */
    static void settle() {
        TestApp.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Runs the main thread until the condition holds; network answers arrive on their own threads. */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            settle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** A field the app injected or keeps private, by name, on the object or its superclasses. */
    @SuppressWarnings("unchecked")
    static <T> T field(Object object, String name) {
        for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return (T) field.get(object);
            } catch (NoSuchFieldException e) {
                // look further up
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException(name);
    }

    /**
     * A copy of the sample data in the folder with `count` more Tech Talk episodes, each a copy of
     * its episode `source` that `edit` changes (given the copy and its number).
     */
    static File sampleWithMoreEpisodes(File data, int source, int count, BiConsumer<JsonObject, Integer> edit) throws Exception {
        for (File file : TestApp.SAMPLE_DATA.listFiles()) {
            if (file.isFile()) {
                Files.copy(file.toPath(), new File(data, file.getName()).toPath());
            }
        }
        File podcastsFile = new File(data, "podcasts.json");
        JsonArray podcasts = JsonParser.parseString(new String(Files.readAllBytes(podcastsFile.toPath()), StandardCharsets.UTF_8)).getAsJsonArray();
        JsonArray episodes = podcasts.get(0).getAsJsonObject().getAsJsonObject("categories").getAsJsonArray("items").get(0).getAsJsonObject()
                .getAsJsonArray("playlists").get(0).getAsJsonObject().getAsJsonArray("audio");
        for (int i = 0; i < count; i++) {
            JsonObject episode = episodes.get(source).getAsJsonObject().deepCopy();
            edit.accept(episode, i);
            episodes.add(episode);
        }
        Files.write(podcastsFile.toPath(), podcasts.toString().getBytes(StandardCharsets.UTF_8));
        return data;
    }
}
