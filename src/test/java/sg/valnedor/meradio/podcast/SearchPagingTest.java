package sg.valnedor.meradio.podcast;

import static org.junit.Assert.assertEquals;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import sg.valnedor.meradio.R;

/** Podcast search on the sample data with 25 more "Bonus" episodes (two pages of hits). */
public class SearchPagingTest extends PodcastTestSupport {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Override
    File dataDir() throws Exception {
        return sampleWithMoreEpisodes(folder.newFolder(), 0, 25, (episode, i) -> {
            episode.addProperty("id", 500 + i);
            episode.addProperty("title", "Bonus " + i);
        });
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
