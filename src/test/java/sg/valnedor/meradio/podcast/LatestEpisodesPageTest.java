package sg.valnedor.meradio.podcast;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.fragments.podcast.LatestUserEpisodeFragment;
import sg.valnedor.meradio.models.player.PlayerProgressModel;

/** The latest episodes page, on the sample data with ten more Tech Talk episodes (two pages). */
public class LatestEpisodesPageTest extends PodcastTestSupport {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Override
    File dataDir() throws Exception {
        return sampleWithMoreEpisodes(folder.newFolder(), 2, 10, (episode, i) -> {
            episode.addProperty("id", 110 + i);
            episode.addProperty("updatedTime", "2026-11-1" + i + "T08:00:00+0800");
        });
    }

    @Test
    public void pagesThroughFollowedPodcastsAndKeepsShowingProgressAfterNavigating() throws Exception {
        openPodcastTab(TECH_TALK);
        click(view(R.id.latest_episodes_see_more));
        RecyclerView page = child(LatestUserEpisodeFragment.class).findViewById(R.id.podcast_profile_all_episodes_list);
        // Ten episodes and the loading row, then the last three.
        assertEquals(11, page.getAdapter().getItemCount());
        row(page, 10);
        waitUntil(() -> page.getAdapter().getItemCount() == 13);
        click(row(page, 0).findViewById(R.id.ll_suggested_podcast_item));
        click(main.findViewById(R.id.main_feed_button_layout));
        click(main.findViewById(R.id.main_podcast_button_layout));
        assertEquals(10, list(R.id.podcast_profile_all_episodes_list).getAdapter().getItemCount());
        main.sendBroadcast(new Intent("broadcast_channel_progress").putExtra("broadcast_data", new PlayerProgressModel(300, 1800)));
        settle();
        RecyclerView again = child(LatestUserEpisodeFragment.class).findViewById(R.id.podcast_profile_all_episodes_list);
        assertEquals(300, ((ProgressBar) row(again, 0).findViewById(R.id.song_progress)).getProgress());
    }
}
