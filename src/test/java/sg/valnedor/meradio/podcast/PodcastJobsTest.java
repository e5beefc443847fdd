package sg.valnedor.meradio.podcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.gson.Gson;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.TestApp;
import sg.valnedor.meradio.activities.MainActivity;
import sg.valnedor.meradio.adapters.podcast_queue.PodcastQueueAdapter;
import sg.valnedor.meradio.adapters.podcast_queue.SuggestedPodcastAdapter;
import sg.valnedor.meradio.data.podcast.PodcastTrackAction;
import sg.valnedor.meradio.fragments.podcast.PodcastBrowseRadioStationFragment;
import sg.valnedor.meradio.fragments.podcast.PodcastCategoryProfileFragment;
import sg.valnedor.meradio.fragments.podcast.PodcastEpisodeProfileFragment;
import sg.valnedor.meradio.fragments.podcast.PodcastProfileFragment;
import sg.valnedor.meradio.fragments.podcast.PodcastsDiscoverFragment;
import sg.valnedor.meradio.fragments.podcast.PodcastQueueFragment;
import sg.valnedor.meradio.fragments.settings.UserProfileFragment;
import sg.valnedor.meradio.managers.data.PodcastQueueManger;
import sg.valnedor.meradio.managers.notifications.PushHandler;
import sg.valnedor.meradio.managers.offline.PodcastDownloadManager;
import sg.valnedor.meradio.models.cache.CachedTracksData;
import sg.valnedor.meradio.models.podcast.Audio;
import sg.valnedor.meradio.services.player.PlayerService;
import sg.valnedor.meradio.utils.CacheHelper;
import sg.valnedor.meradio.utils.UrlHelper;

/** The podcast jobs, each from the app's start signed in. */
public class PodcastJobsTest extends PodcastTestSupport {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void podcastTabShowsTheDiscoverPage() throws Exception {
        openPodcastTab(TECH_TALK);
        assertEquals(2, list(R.id.popular_horizontal_list).getAdapter().getItemCount());
        assertEquals(3, list(R.id.explore_categories_horizontal_list).getAdapter().getItemCount());
        View techTalk = row(list(R.id.recommended_episodes_horizontal_list), 0);
        assertEquals("Tech Talk", text(techTalk, R.id.recommended_podcast_title));
        assertEquals(View.VISIBLE, techTalk.findViewById(R.id.recommended_episode_bottom).getVisibility());
        // The catalogue holds three podcasts for the six slots, newest first.
        assertTrue(text(view(R.id.discover_podcast_latest_top_left), R.id.latest_podcast_title).startsWith("Match Day"));
        assertEquals(View.INVISIBLE, view(R.id.discover_podcast_latest_bottom_left).getVisibility());
        // The followed podcast's episodes.
        assertEquals(3, list(R.id.podcast_profile_all_episodes_list).getAdapter().getItemCount());
    }

    @Test
    public void searchShowsResultsInTabsKeepsHistoryAndOpensCategories() throws Exception {
        openPodcastTab();
        search("kitchen");
        assertEquals("Kitchen Stories", text(row(results(), 0), R.id.podcast_search_programs_text));
        click(view(R.id.podcast_search_result_episodes));
        search("the");
        assertEquals(3, results().getAdapter().getItemCount());
        assertEquals("Phones of the year", text(row(results(), 0), R.id.podcast_search_episodes_item_title));
        ((ViewPager) view(R.id.podcast_search_viewpager)).setCurrentItem(1);
        settle();
        assertEquals("The derby", text(row(results(), 0), R.id.podcast_search_episodes_item_title));
        search("nothing like this");
        assertEquals(View.VISIBLE, view(R.id.no_results_layout).getVisibility());
        click(view(R.id.discover_podcast_search_x_icon));
        assertEquals(3, list(R.id.discover_podcast_history_list).getAdapter().getItemCount());
        click(view(R.id.podcast_search_suggestions_clear_all));
        assertEquals(View.GONE, view(R.id.history_layout).getVisibility());
        click(row(list(R.id.discover_podcast_search_categories_list), 0).findViewById(R.id.search_category_item_inside));
        assertEquals("Technology", text(child(PodcastCategoryProfileFragment.class), R.id.category_profile_label_name));
    }

    @Test
    public void categoriesAllPodcastsAndStationsListTheirPodcasts() throws Exception {
        openPodcastTab();
        click(row(list(R.id.explore_categories_horizontal_list), 0).findViewById(R.id.root_view));
        View category = child(PodcastCategoryProfileFragment.class);
        assertEquals(1, ((RecyclerView) category.findViewById(R.id.category_profile_all_podcasts_list)).getAdapter().getItemCount());
        click(category.findViewById(R.id.follow_button));
        assertTrue(PushHandler.getInstance().isRegisteredFor("pushtag_podcastcategory_Technology"));
        main.onBackPressed();
        settle();
        assertNull(find(discover.getChildFragmentManager(), PodcastCategoryProfileFragment.class));
        click(view(R.id.txt_all_podcast));
        assertEquals(3, ((RecyclerView) child(PodcastCategoryProfileFragment.class).findViewById(R.id.category_profile_all_podcasts_list)).getAdapter().getItemCount());
        main.onBackPressed();
        click(view(R.id.llBrowseCategories));
        // The first station's podcasts: Tech Talk and Match Day.
        RecyclerView stationPodcasts = child(PodcastBrowseRadioStationFragment.class).findViewById(R.id.podcast_recycler);
        waitUntil(() -> stationPodcasts.getAdapter() != null && stationPodcasts.getAdapter().getItemCount() == 2);
    }

    @Test
    public void afterARotationEachCategoryPageShowsItsOwnAndBackClosesThePageOnTheTab() throws Exception {
        openPodcastTab("pushtag_podcastcategory_Technology");
        click(view(R.id.txt_all_podcast));
        // The followed topic's page opens from the You tab's Podcasts page.
        click(main.findViewById(R.id.main_you_button_layout));
        ViewPager profilePages = find(main.getSupportFragmentManager(), UserProfileFragment.class).requireView().findViewById(R.id.user_profile_menu);
        profilePages.setCurrentItem(1);
        click(row(profilePages.findViewWithTag(1), 0).findViewById(R.id.user_profile_category_subscription_item_label));
        ActivityController<?> screen = field(shadowOf(main), "controller");
        main = (MainActivity) screen.recreate().get();
        settle();
        click(main.findViewById(R.id.main_podcast_button_layout));
        discover = find(main.getSupportFragmentManager(), PodcastsDiscoverFragment.class);
        assertEquals(main.getString(R.string.all_podcast_label), text(child(PodcastCategoryProfileFragment.class), R.id.category_profile_label_name));
        main.onBackPressed();
        settle();
        assertFalse(main.isFinishing());
        assertNull(find(discover.getChildFragmentManager(), PodcastCategoryProfileFragment.class));
    }

    @Test
    public void podcastAndEpisodeProfilesShowTheirActions() throws Exception {
        openPodcastTab();
        click(row(list(R.id.popular_horizontal_list), 0).findViewById(R.id.root_view));
        View profile = child(PodcastProfileFragment.class);
        assertEquals("Tech Talk", text(profile, R.id.podcast_profile_title));
        RecyclerView episodes = profile.findViewById(R.id.podcast_profile_all_episodes_list);
        waitUntil(() -> episodes.getAdapter().getItemCount() == 3);
        click(profile.findViewById(R.id.podcast_profile_follow));
        assertTrue(PushHandler.getInstance().isRegisteredFor(TECH_TALK));
        // An episode's details open over the podcast page, and their Back closes them, not the page.
        click(row(episodes, 0).findViewById(R.id.suggested_podcast_item_more_options));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.episode_details));
        click(find(main.getSupportFragmentManager(), PodcastEpisodeProfileFragment.class).requireView().findViewById(R.id.podcast_episode_profile_back));
        assertNull(find(main.getSupportFragmentManager(), PodcastEpisodeProfileFragment.class));
        assertEquals("Tech Talk", text(child(PodcastProfileFragment.class), R.id.podcast_profile_title));
        main.onBackPressed();
        click(row(list(R.id.recommended_episodes_horizontal_list), 0).findViewById(R.id.recommended_episode_top));
        View episode = child(PodcastEpisodeProfileFragment.class);
        waitUntil(() -> text(episode, R.id.podcast_episode_profile_title).equals("Phones of the year"));
        click(episode.findViewById(R.id.podcast_episode_profile_queue));
        assertTrue(dataManager().getPodcastDataManager().getPodcastQueueManger().isTrackOnQueue(101));
        click(episode.findViewById(R.id.podcast_episode_profile_played));
        assertTrue(((CacheHelper) field(discover, "cacheHelper")).isPodcastEpisodeMarkedAsPlayed("101"));
        assertEquals(main.getString(R.string.mark_as_unplayed_text_label), text(episode, R.id.podcast_episode_profile_played));
        click(episode.findViewById(R.id.podcast_episode_profile_share));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());
        assertEquals(View.VISIBLE, episode.findViewById(R.id.podcast_episode_profile_download).getVisibility());
    }

    @Test
    public void latestEpisodesListThePodcastsFollowedInTheApp() throws Exception {
        openPodcastTab();
        RecyclerView latest = list(R.id.podcast_profile_all_episodes_list);
        assertEquals(0, latest.getAdapter().getItemCount());
        // Tech Talk and Kitchen Stories, followed from their pages.
        for (int position = 0; position < 2; position++) {
            click(row(list(R.id.popular_horizontal_list), position).findViewById(R.id.root_view));
            click(child(PodcastProfileFragment.class).findViewById(R.id.podcast_profile_follow));
            main.onBackPressed();
            settle();
        }
        click(main.findViewById(R.id.main_feed_button_layout));
        click(main.findViewById(R.id.main_podcast_button_layout));
        waitUntil(() -> latest.getAdapter().getItemCount() == 5);
    }

    @Test
    public void latestEpisodesListAnEpisodeWithoutADuration() throws Exception {
        server.stop();
        server = TestApp.startServer(sampleWithMoreEpisodes(folder.newFolder(), 2, 1, (episode, i) -> {
            episode.addProperty("id", 104);
            episode.remove("duration");
        }));
        openPodcastTab(TECH_TALK);
        RecyclerView latest = list(R.id.podcast_profile_all_episodes_list);
        waitUntil(() -> latest.getAdapter().getItemCount() == 4);
        for (int position = 0; position < 4; position++) {
            assertEquals(View.GONE, row(latest, position).findViewById(R.id.suggested_podcast_item_podcast_played_text).getVisibility());
        }
    }

    @Test
    public void playingAnEpisodeDrivesThePlayerAndTheMiniPlayer() throws Exception {
        openPodcastTab(TECH_TALK);
        RecyclerView latest = list(R.id.podcast_profile_all_episodes_list);
        click(row(latest, 0).findViewById(R.id.ll_suggested_podcast_item));
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH);
        PlayerService player = Robolectric.buildService(PlayerService.class).create().get();
        SimpleExoPlayer exoPlayer = field(player, "exoPlayer");
        deliver(player);
        assertTrue(exoPlayer.getCurrentMediaItem().playbackProperties.uri.toString().startsWith(server.getUrl() + "/files/episode101.mp3"));
        View miniPlayer = main.findViewById(R.id.podcast_player_timeline);
        assertEquals("Phones of the year", text(miniPlayer, R.id.podcast_timeline_title));
        main.setCallback(60, 1800);
        deliver(player);
        assertEquals(60_000, exoPlayer.getCurrentPosition());
        assertEquals("01:00", text(miniPlayer, R.id.podcast_timeline_progress));
        click(main.findViewById(R.id.podcast_move_forward));
        deliver(player);
        assertEquals(70_000, exoPlayer.getCurrentPosition());
        click(main.findViewById(R.id.podcast_replay));
        deliver(player);
        assertEquals(60_000, exoPlayer.getCurrentPosition());
        click(main.findViewById(R.id.podcast_menu_speed));
        deliver(player);
        assertEquals(1.2f, exoPlayer.getPlaybackParameters().speed, 0.001f);
        // At the queue's end the next episode is the one the recommendations suggest.
        PodcastQueueManger queue = dataManager().getPodcastDataManager().getPodcastQueueManger();
        click(main.findViewById(R.id.podcast_next));
        waitUntil(() -> queue.getCurrentTrack().getTrackId() != 101);
        assertTrue(queue.getCurrentTrack().getTrackId() == 102 || queue.getCurrentTrack().getTrackId() == 201);
        click(main.findViewById(R.id.podcast_prev));
        assertEquals(101, queue.getCurrentTrack().getTrackId());
    }

    @Test
    public void anEpisodeUrlWithoutAQueryGetsTheParametersAsItsQuery() throws Exception {
        openPodcastTab();
        Audio episode = new Gson().fromJson("{\"id\":101,\"duration\":60,\"thumbnail\":\"\",\"url\":\"" + server.getUrl() + "/files/episode101.mp3\",\"playlist\":{\"id\":11}}", Audio.class);
        dataManager().getPodcastDataManager().getPodcastQueueManger().addFirstToQueue(new CachedTracksData(episode));
        dataManager().getPodcastDataManager().updateCurrentPlayingTrack(PodcastTrackAction.CURRENT);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH);
        PlayerService player = Robolectric.buildService(PlayerService.class).create().get();
        deliver(player);
        SimpleExoPlayer exoPlayer = field(player, "exoPlayer");
        assertEquals(server.getUrl() + "/files/episode101.mp3?dist=MPL&utm_source=meListenAndroid", exoPlayer.getCurrentMediaItem().playbackProperties.uri.toString());
    }

    @Test
    public void queueAddsRemovesReordersAndSuggests() throws Exception {
        openPodcastTab(TECH_TALK);
        click(view(R.id.podcast_profile_add_all_icon));
        assertEquals("All 3 episodes added to queue", ShadowToast.getTextOfLatestToast());
        click(view(R.id.discover_podcast_top_right_queue));
        PodcastQueueFragment queueFragment = find(main.getSupportFragmentManager(), PodcastQueueFragment.class);
        View queue = queueFragment.requireView();
        RecyclerView upNext = queue.findViewById(R.id.podcast_queue_up_next_list);
        assertEquals("Phones of the year", text(queue, R.id.podcast_queue_current_title));
        assertEquals(main.getString(R.string.date_formatter_hours_time, 1, 15), text(queue, R.id.podcast_queue_run_time));
        assertEquals(2, upNext.getAdapter().getItemCount());
        // A drag of the first episode up next below the second.
        ((PodcastQueueAdapter) field(queueFragment, "adapter")).onMoveItem(0, 1);
        settle();
        assertEquals("Robots at home", text(row(upNext, 0), R.id.item_podcast_queue_title));
        click(row(upNext, 0).findViewById(R.id.item_podcast_queue_delete_icon));
        assertEquals(1, upNext.getAdapter().getItemCount());
        // The recommendations suggest episodes 102 and 201; 201 joins the queue.
        RecyclerView suggested = queue.findViewById(R.id.podcast_queue_suggested_list);
        waitUntil(() -> suggested.getAdapter().getItemCount() == 2);
        int streetFood = ((SuggestedPodcastAdapter) suggested.getAdapter()).getSuggestedPodcastViewModels().get(0).getEpisodeId() == 201 ? 0 : 1;
        click(row(suggested, streetFood).findViewById(R.id.suggested_podcast_item_add_button));
        assertEquals("Street food", text(row(upNext, 1), R.id.item_podcast_queue_title));
    }

    @Test
    public void episodeDownloadsOnTheChosenNetworkAndPlaysFromTheFile() throws Exception {
        openPodcastTab(TECH_TALK);
        RecyclerView latest = list(R.id.podcast_profile_all_episodes_list);
        click(row(latest, 0).findViewById(R.id.suggested_podcast_item_download_icon));
        // Off Wi-Fi the user is asked, and allows mobile data.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.network_connection_continue_on_data));
        File file = new File(UrlHelper.getOfflinePodcastPath(main, 11, 101));
        waitUntil(file::exists);
        assertEquals(View.VISIBLE, row(latest, 0).findViewById(R.id.suggested_podcast_item_ok_icon).getVisibility());
        click(row(latest, 0).findViewById(R.id.ll_suggested_podcast_item));
        assertEquals(Uri.parse(file.getPath()), dataManager().getPodcastDataManager().getCurrentStreamData().getStreamUri());
        // The server has no file for episode 102: the failure is reported and the download dropped.
        click(row(latest, 1).findViewById(R.id.suggested_podcast_item_download_icon));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.network_connection_continue_on_data));
        waitUntil(() -> main.getString(R.string.generaL_error_message_text).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(-1, ((PodcastDownloadManager) field(discover, "podcastDownloadManager")).getTrackProgress(102));
        click(view(R.id.discover_podcast_downloads));
        Fragment profile = main.getSupportFragmentManager().findFragmentByTag(UserProfileFragment.TAG);
        ViewPager pages = profile.requireView().findViewById(R.id.user_profile_menu);
        assertEquals(3, pages.getCurrentItem());
        assertEquals("Phones of the year", text(row(pages.findViewWithTag(3), 0), R.id.user_profile_download_description));
        // Back closes a podcast page opened in that profile first.
        click(row(pages.findViewWithTag(1), 0).findViewById(R.id.user_profile_podcast_subscription_item_text_layout));
        main.onBackPressed();
        settle();
        assertTrue(profile.isAdded());
        assertNull(profile.getChildFragmentManager().findFragmentByTag(PodcastProfileFragment.TAG));
    }

    private void search(String text) {
        EditText input = (EditText) view(R.id.podcast_discover_search_input_window);
        input.requestFocus();
        input.setText(text);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
    }

    /** The list of the search results tab shown. */
    private RecyclerView results() {
        ViewPager pager = (ViewPager) view(R.id.podcast_search_viewpager);
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        return page.requireView().findViewById(R.id.fragment_podcast_search_result_recyclerview);
    }

    /** Hands the player service the commands the app sent it. */
    private void deliver(PlayerService player) {
        Intent command;
        while ((command = shadowOf(main.getApplication()).getNextStartedService()) != null) {
            player.onStartCommand(command, 0, 1);
        }
        settle();
    }
}
