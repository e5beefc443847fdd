package sg.valnedor.meradio.podcast;

import static org.junit.Assert.assertEquals;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.TestApp;

/** Podcast search on the sample data with 25 more "Bonus" episodes (two pages of hits). */
public class SearchPagingTest extends PodcastTestSupport {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Override
    File dataDir() throws Exception {
        File data = folder.newFolder();
        for (File file : TestApp.SAMPLE_DATA.listFiles()) {
            if (file.isFile()) {
                Files.copy(file.toPath(), new File(data, file.getName()).toPath());
            }
        }
        File podcastsFile = new File(data, "podcasts.json");
        JsonArray podcasts = JsonParser.parseString(new String(Files.readAllBytes(podcastsFile.toPath()), StandardCharsets.UTF_8)).getAsJsonArray();
        JsonArray episodes = podcasts.get(0).getAsJsonObject().getAsJsonObject("categories").getAsJsonArray("items").get(0).getAsJsonObject()
                .getAsJsonArray("playlists").get(0).getAsJsonObject().getAsJsonArray("audio");
        for (int i = 0; i < 25; i++) {
            JsonObject episode = episodes.get(0).getAsJsonObject().deepCopy();
            episode.addProperty("id", 500 + i);
            episode.addProperty("title", "Bonus " + i);
            episodes.add(episode);
        }
        Files.write(podcastsFile.toPath(), podcasts.toString().getBytes(StandardCharsets.UTF_8));
        return data;
    }

    @Test
    public void scrollingEpisodeResultsToTheEndAppendsTheNextPage() throws Exception {
        openPodcastTab();
        EditText input = (EditText) view(R.id.podcast_discover_search_input_window);
        input.requestFocus();
        input.setText("bonus");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        click(view(R.id.podcast_search_result_episodes));
        ViewPager pager = (ViewPager) view(R.id.podcast_search_viewpager);
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        RecyclerView results = page.requireView().findViewById(R.id.fragment_podcast_search_result_recyclerview);
        assertEquals(20, results.getAdapter().getItemCount());
        row(results, 19);
        waitUntil(() -> results.getAdapter().getItemCount() == 25);
    }
}
