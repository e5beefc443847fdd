/*
 * Runs the main screen and home feed jobs from the app's launch. Each test starts a BackendServer
 * on the sample data, or on a changed copy. start() signs in, registers the given push tags as
 * follows and walks from StartActivity to MainActivity. The helpers read the feed list: types()
 * gives each row's view type, row() scrolls a row to the top and forces a layout so its holder
 * exists, and texts() flattens a row's visible text for whole-row comparisons. injected() reads
 * managers from BaseActivity's private fields, and EventsTest reuses start() to open links.
 */
package sg.valnedor.meradio.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.TestApp;
import sg.valnedor.meradio.activities.BaseActivity;
import sg.valnedor.meradio.activities.GalleryActivity;
import sg.valnedor.meradio.activities.MainActivity;
import sg.valnedor.meradio.activities.StartActivity;
import sg.valnedor.meradio.fragments.content_block.ContentBlockFragment;
import sg.valnedor.meradio.fragments.event.EventsFragment;
import sg.valnedor.meradio.fragments.feed.FeedFragment;
import sg.valnedor.meradio.fragments.podcast.PodcastEpisodeProfileFragment;
import sg.valnedor.meradio.fragments.podcast.PodcastsDiscoverFragment;
import sg.valnedor.meradio.fragments.radio.RadioScheduleFragment;
import sg.valnedor.meradio.fragments.radio.SelectedRadioFragment;
import sg.valnedor.meradio.fragments.settings.UserProfileFragment;
import sg.valnedor.meradio.managers.data.DataManager;
import sg.valnedor.meradio.managers.notifications.PushHandler;
import sg.valnedor.meradio.models.likes.LikeItemModel;
import standin.BackendServer;

/**
 * The main screen and home feed jobs, each from the app's start signed in, against the back-end
 * stand-in with the sample data (stations 1 and 2, the podcast "Tech Talk").
 */
@RunWith(RobolectricTestRunner.class)
public class FeedJobsTest {
    /**
     * Push tags the tests follow. The feed's station and podcast rows are built from the tags
     * registered when it loads.
     */
    public static final String STATION_1 = "pushtag_radio_1";
    static final String STATION_2 = "pushtag_radio_2";
    static final String TECH_TALK = "pushtag_podcastplaylist_Tech Talk";

    private BackendServer server;

    @Before
    public void startServer() throws IOException {
        // A new server for each test, stopped in stopServer. Tests that swap the data stop this
        // one and start another.
        server = TestApp.startServer(TestApp.SAMPLE_DATA);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Signs in with the given follows, starts the app as the launcher does and follows it to the main screen. */
    public static MainActivity start(Intent launch, String... follows) {
        // Follows go straight into PushHandler after sign-in and before any screen starts, so the
        // first feed load already sees them.
        TestApp.signIn("user-1", "Alex");
        for (String tag : follows) {
            PushHandler.getInstance().add(tag);
        }
        Activity screen = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        TestApp.settle();
        // Each screen opens the next once its server calls have answered.
        for (int wait = 0; screen != null && !(screen instanceof MainActivity) && wait < 20; wait++) {
            Activity next = TestApp.next(screen);
            if (next == null) {
                TestApp.settle();
            } else {
                screen = next;
            }
        }
        return (MainActivity) screen;
    }

    public static MainActivity start(String... follows) {
        return start(new Intent(Intent.ACTION_MAIN), follows);
    }

    static RecyclerView feed(Activity main) {
        return main.findViewById(R.id.feed_contents_list);
    }

    static List<Integer> types(RecyclerView list) {
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            types.add(list.getAdapter().getItemViewType(i));
        }
        return types;
    }

    /** Scrolls the row to the top and lays the list out, as a user's scroll does. */
    static View row(RecyclerView list, int position) {
        ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        TestApp.settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static View rowOfType(RecyclerView list, int type) {
        // indexOf finds the first row of that type. A missing type gives -1, and row() then fails.
        return row(list, types(list).indexOf(type));
    }

    /** The texts the view shows, each followed by "|". */
    static String texts(View view) {
        // Views that are invisible or gone add nothing and their children are not visited. Empty
        // TextViews add nothing either, so a row reads like "Radio One|Post|…|".
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText().length() == 0 ? "" : ((TextView) view).getText() + "|";
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }

    /** A manager the app's component gave the screen. */
    public static Object injected(Activity screen, String name) throws ReflectiveOperationException {
        // The lookup is on BaseActivity itself, so name must be a field declared there, not in a
        // subclass. The caller casts the result.
        Field field = BaseActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(screen);
    }

    @Test
    public void mainScreenOpensOnTheFeedAndEachTabShowsItsPageMarked() {
        MainActivity main = start(STATION_1);
        ViewPager pager = main.findViewById(R.id.main_data_view_pager);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(((FragmentPagerAdapter) pager.getAdapter()).getItem(0) instanceof FeedFragment);
        // A row at least half in view for two checks of the feed is reported under the feed's page: the first
        // text post, 1001, short and whole at the top; 1003 below it shows less than its half.
        RecyclerView list = feed(main);
        row(list, types(list).indexOf(3));
        // Moves the main looper's clock six seconds ahead so the timed visibility checks run and
        // log their reports.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(log -> log.msg.equals("open feed/home/Home Page 1001")));
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream().noneMatch(log -> log.msg.equals("open feed/home/Home Page 1003")));

        // The arrays are parallel and indexed by tab: button, label, page class and expected
        // analytics page.
        int[] buttons = {R.id.main_feed_button_layout, R.id.main_radio_button_layout, R.id.main_podcast_button_layout,
                R.id.main_events_button_layout, R.id.main_you_button_layout};
        int[] labels = {R.id.main_feed_label, R.id.main_radio_label, R.id.main_podcast_label, R.id.main_events_label, R.id.main_you_label};
        Class<?>[] pages = {FeedFragment.class, RadioScheduleFragment.class, PodcastsDiscoverFragment.class, EventsFragment.class,
                UserProfileFragment.class};
        // The tabs with analytics page data make it the open page; the radio and podcasts pages have none.
        String[] openPages = {"feed/home/Home Page", null, null, "events/eventlanding/Home Page", "radio/profile/Home Page"};
        int marked = main.getColor(R.color.appThemeOrange);
        // Tabs are visited last to first, so the loop ends back on the feed. After each click, the
        // pager item, the selected menu item and the resumed page must all match the tab.
        for (int tab = buttons.length - 1; tab >= 0; tab--) {
            main.findViewById(buttons[tab]).performClick();
            TestApp.settle();
            assertEquals(tab, pager.getCurrentItem());
            assertEquals(tab, main.getSelectedMenuItem());
            Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
            assertTrue(pages[tab].isInstance(page) && page.isResumed());
            if (openPages[tab] != null) {
                // reduce keeps the last log line starting with "page ", which is the newest open
                // page. get() throws if there is none.
                assertEquals("page " + openPages[tab], ShadowLog.getLogsForTag("Analytics").stream()
                        .filter(log -> log.msg.startsWith("page ")).reduce((a, b) -> b).get().msg);
            }
            for (int other = 0; other < labels.length; other++) {
                // Exactly one label, the selected tab's, has the orange theme colour.
                assertEquals(other == tab, ((TextView) main.findViewById(labels[other])).getCurrentTextColor() == marked);
            }
        }
        // Back on the feed after the far tabs, its rows show again.
        assertTrue(feed(main).getChildCount() > 0);
    }

    @Test
    public void feedShowsTheHeaderBlockAndTheFirstPageOfEachKindFromTheServer() {
        RecyclerView list = feed(start(STATION_1, TECH_TALK));
        List<Integer> types = types(list);
        // welcome, leaderboard, "What's new", followed stations, podcasts, "News feed"
        assertEquals("[17, 20, 19, 7, 8, 19]", types.subList(0, 6).toString());
        assertEquals("Hello, Alex!|", texts(row(list, 0)));
        assertTrue(texts(row(list, 3)).contains("Radio One ·"));
        assertTrue(texts(row(list, 4)).contains("Tech Talk"));
        // The news header row shows only the string resource's text.
        assertEquals(row(list, 5).getContext().getString(R.string.feed_news_feed) + "|", texts(row(list, 5)));
        // station 1's page: text, gallery, large picture, event, social post
        for (int type : new int[]{3, 9, 1, 15, 16}) {
            assertTrue(types + " has " + type, types.contains(type));
        }
        // A text row flattens to author, label, body, a like count of 0 and the share label.
        assertEquals("Radio One|Post|What happened on air this week, part 1.|0|Share|", texts(rowOfType(list, 3)));
        assertTrue(texts(rowOfType(list, 15)).contains("Summer concert|"));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageAndPullToRefreshRebuildsTheHeaderForTheFollows() throws Exception {
        MainActivity main = start(STATION_1, STATION_2);
        RecyclerView list = feed(main);
        // Type 18, the survey row, appears only on the second page. Its absence before the scroll
        // and presence after show the next page loaded.
        assertFalse(types(list).contains(18));
        row(list, list.getAdapter().getItemCount() - 1);
        TestApp.settle();
        assertTrue("second page with the survey: " + types(list), types(list).contains(18));

        // The follow is removed outside the feed, then a refresh is triggered, so the header must
        // be rebuilt from the current tags.
        PushHandler.getInstance().remove(STATION_2);
        SwipeRefreshLayout swipe = main.findViewById(R.id.feed_swipe_to_refresh);
        // The refresh listener is read from SwipeRefreshLayout's private mListener field and
        // called directly. The lookup depends on that field name in the library class.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        TestApp.settle();
        // With only station 1 followed, the header is welcome, leaderboard, heading, station strip
        // and heading, and the strip holds one station. The missing survey row shows the refresh
        // went back to the first page.
        assertEquals("[17, 20, 19, 7, 19]", types(list).subList(0, 5).toString());
        assertEquals(1, ((RecyclerView) row(list, 3).findViewById(R.id.feed_item_radio_section_radios_list)).getAdapter().getItemCount());
        assertFalse(types(list).contains(18));
    }

    @Test
    public void likeIsKeptAndCountedShareOffersTheTextAndAnItemWithoutShareSaysSo() throws Exception {
        MainActivity main = start(STATION_1);
        RecyclerView list = feed(main);
        View text = rowOfType(list, 3);
        // The like is checked both in the activity's likes manager and in the row's count label,
        // which rises to 1.
        text.findViewById(R.id.feed_item_bottom_bar_like_button).performClick();
        assertTrue(((DataManager) injected(main, "dataManager")).getLikesFollowManager().isItemLiked("1001"));
        assertEquals("1", ((TextView) text.findViewById(R.id.feed_item_bottom_bar_like_button_label)).getText().toString());

        text.findViewById(R.id.feed_item_bottom_bar_share_button).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The shared text is the body, a space, then the item's share link.
        assertTrue(shared, shared.startsWith("What happened on air this week, part 1. https://www.listenapp.example/share/news/1"));

        // The type 16 social post has nothing to share, so its share button shows the problem
        // toast instead.
        rowOfType(list, 16).findViewById(R.id.feed_item_bottom_bar_share_button).performClick();
        assertEquals(main.getString(R.string.feed_share_content_problem), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingAStationAPodcastOrAnImageOpensItsPage() {
        MainActivity main = start(STATION_1, TECH_TALK);
        RecyclerView list = feed(main);
        RecyclerView stations = row(list, 3).findViewById(R.id.feed_item_radio_section_radios_list);
        // Tapping the first station in the strip opens SelectedRadioFragment with that station's
        // id, "1", as an argument.
        row(stations, 0).performClick();
        TestApp.settle();
        Fragment station = main.getSupportFragmentManager().findFragmentByTag(SelectedRadioFragment.TAG);
        assertEquals("1", station.requireArguments().getString("selected_radio_station_id"));

        RecyclerView podcasts = row(list, 4).findViewById(R.id.feed_item_radio_section_radios_list);
        row(podcasts, 0).performClick();
        // The podcast page is added to the feed fragment's child manager, not the activity's. That
        // manager's pending transactions are run before looking the page up.
        FeedFragment feed = (FeedFragment) ((FragmentPagerAdapter)
                ((ViewPager) main.findViewById(R.id.main_data_view_pager)).getAdapter()).getItem(0);
        feed.getChildFragmentManager().executePendingTransactions();
        assertNotNull(feed.getChildFragmentManager().findFragmentByTag(PodcastEpisodeProfileFragment.TAG));

        RecyclerView pictures = rowOfType(list, 9).findViewById(R.id.item_feed_gallery_pictures_list);
        // Tapping the second picture starts GalleryActivity with all the picture URLs. Building it
        // from that intent shows two pages, opened at index 1.
        row(pictures, 1).performClick();
        Intent gallery = shadowOf(main).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        GalleryActivity opened = Robolectric.buildActivity(GalleryActivity.class, gallery).setup().get();
        ViewPager pager = opened.findViewById(R.id.gallery_view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertTrue(gallery.getStringArrayExtra("glide_urls")[1].endsWith("/images/photo2.png"));
    }

    @Test
    public void followingAStationElsewhereRefreshesTheStationStrip() throws Exception {
        MainActivity main = start(STATION_1);
        RecyclerView list = feed(main);
        LikeItemModel follow = new LikeItemModel(STATION_2, true);
        follow.setType(1);
        ((DataManager) injected(main, "dataManager")).getLikesFollowManager().addFollowStatus(main, follow);
        TestApp.settle();
        RecyclerView stations = row(list, 3).findViewById(R.id.feed_item_radio_section_radios_list);
        assertEquals(2, stations.getAdapter().getItemCount());
    }

    @Test
    public void contentBlockLinkOpensThatOneRowWithItsBackBar() {
        // Launching with a content link opens one content block instead of the feed.
        MainActivity main = start(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.listenapp.example/radio/radio-one/station-news-3-1003")));
        ContentBlockFragment block = (ContentBlockFragment) main.getSupportFragmentManager().findFragmentByTag(ContentBlockFragment.TAG);
        // The block's root view is the list itself. Its first row is type 9 and shows the "part
        // 3." text.
        RecyclerView list = (RecyclerView) block.requireView();
        assertEquals(9, list.getAdapter().getItemViewType(0));
        View back = row(list, 0).findViewById(R.id.ll_back_feed);
        assertTrue(texts(row(list, 0)).contains("part 3.|"));
        assertEquals(View.VISIBLE, back.getVisibility());
        back.performClick();
        TestApp.settle();
        // The back bar removes the block fragment from the activity.
        assertNull(main.getSupportFragmentManager().findFragmentByTag(ContentBlockFragment.TAG));
    }

    @Test
    public void adsAndOutbrainRowsShowThroughTheirStandInsAndTheFeedWorksWithOutbrainOff() throws IOException {
        // With the sample settings, no type 21 row appears, and the type 13 row fills its
        // onboarding view.
        RecyclerView off = feed(start(STATION_1));
        assertFalse(types(off).contains(21));
        assertTrue(((ViewGroup) rowOfType(off, 13).findViewById(R.id.onboarding_radiostation_view)).getChildCount() > 0);
        // The first server is stopped before a second one starts on the changed copy. The @After
        // then stops the second.
        server.stop();

        File data = Files.createTempDirectory("feed").toFile();
        for (File file : TestApp.SAMPLE_DATA.listFiles()) {
            if (file.isFile()) {
                Files.copy(file.toPath(), new File(data, file.getName()).toPath());
            }
        }
        // The copied settings.json is replaced outright with one flag turned on, so no other
        // settings remain in this copy.
        Files.write(new File(data, "settings.json").toPath(), "{\"android\":{\"outbrain\":true}}".getBytes(StandardCharsets.UTF_8));
        server = TestApp.startServer(data);
        // The feed under the new settings shows both the type 13 and the type 21 rows.
        RecyclerView on = feed(start(STATION_1));
        assertTrue(types(on).contains(13));
        assertEquals(View.VISIBLE, rowOfType(on, 21).getVisibility());
    }

    @Test
    public void anEventRowShowsTheSingaporeDayAndMonthOnADeviceInAnotherZone() throws IOException {
        server.stop();
        File data = Files.createTempDirectory("feed").toFile();
        for (File file : TestApp.SAMPLE_DATA.listFiles()) {
            if (file.isFile()) {
                Files.copy(file.toPath(), new File(data, file.getName()).toPath());
            }
        }
        // 1 February in Singapore is still 31 January in UTC.
        File contents = new File(data, "contents.json");
        // The sample event's start moves to 07:00 +0800 on the first of the month, which is 23:00
        // of the previous day in UTC. The row must still show day 1.
        Files.write(contents.toPath(), new String(Files.readAllBytes(contents.toPath()), StandardCharsets.UTF_8)
                .replace("2027-01-20T19:00:00+0800", "2027-02-01T07:00:00+0800").getBytes(StandardCharsets.UTF_8));
        server = TestApp.startServer(data);
        TimeZone zone = TimeZone.getDefault();
        // The default zone is changed only after the server starts, and the finally block restores
        // it so later tests run in the original zone.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            View event = rowOfType(feed(start(STATION_1)), 15);
            assertEquals("1", ((TextView) event.findViewById(R.id.item_feed_with_date_day_of_month)).getText().toString());
            assertEquals("February", ((TextView) event.findViewById(R.id.item_feed_month)).getText().toString());
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
