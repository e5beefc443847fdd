/*
 * Tests of the profile screen and the things reached from it, built on SettingsTestSupport, whose
 * helpers (openApp, youTab, page, data, openSettings, click, waitUntil) are used throughout. Each
 * test signs in, seeds state where needed through PushHandler tags or the cache, drives the screen
 * by clicking views, and checks the text shown, adapter counts, push registrations and launched
 * activities. The profile's pager pages are used by index: 0 for stations, 1 for podcasts and
 * topics together, 2 for rewards and 3 for downloads. Some tests wait on data the backend returns
 * before they open the profile.
 */
package sg.valnedor.meradio.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.TestApp;
import sg.valnedor.meradio.activities.LoginActivity;
import sg.valnedor.meradio.activities.MainActivity;
import sg.valnedor.meradio.activities.StartActivity;
import sg.valnedor.meradio.activities.WebLinksActivity;
import sg.valnedor.meradio.fragments.login.OnboardingRadiostationFragment;
import sg.valnedor.meradio.fragments.podcast.PodcastProfileFragment;
import sg.valnedor.meradio.fragments.settings.UserProfileFragment;
import sg.valnedor.meradio.managers.alarm.AlarmRadioTriggerManager;
import sg.valnedor.meradio.managers.notifications.PushHandler;
import sg.valnedor.meradio.models.cache.AlarmCacheData;
import sg.valnedor.meradio.models.offline.OfflineFileData;
import sg.valnedor.meradio.models.podcast.Audio;
import sg.valnedor.meradio.ui.onboarding.OnBoardDialog;
import sg.valnedor.meradio.utils.CacheHelper;

public class ProfileTest extends SettingsTestSupport {

    @Test
    public void theYouTabShowsTheUserAndPagesThroughWhatTheyFollow() {
        TestApp.signIn("user-1", "Alex");
        // Follows are seeded as push tags: station "1", the Tech Talk podcast and the Technology
        // topic.
        PushHandler.getInstance().add("pushtag_radio_1");
        PushHandler.getInstance().add("pushtag_podcastplaylist_Tech Talk");
        PushHandler.getInstance().add("pushtag_podcastcategory_Technology");
        Audio episode = new Gson().fromJson("{\"id\":101,\"title\":\"Phones of the year\",\"duration\":60}", Audio.class);
        // One downloaded episode is stored in the cache, so the downloads page has a single row.
        new CacheHelper(RuntimeEnvironment.getApplication()).setDownloadedPodcasts(Collections.singletonList(new OfflineFileData(episode)));
        openApp();
        // The listening total comes from the backend, so the test waits for it before opening the
        // profile.
        waitUntil(() -> data().getLikesFollowManager().getListenSeconds() > 0);
        UserProfileFragment profile = youTab();

        assertEquals("Alex", text(profile.requireView(), R.id.user_profile_username));
        // The listening total is shown as hours and minutes.
        assertEquals("1h 0m", text(profile.requireView(), R.id.user_profile_hours_listened));
        String[] expected = {"Radio One", "Tech Talk", "Technology", "Phones of the year"};
        int[] pages = {0, 1, 1, 3};
        int[] labels = {R.id.user_profile_radio_station_item_top_label, R.id.user_profile_podcast_subscription_item_title,
                R.id.user_profile_category_subscription_item_label, R.id.user_profile_download_description};
        // Each row gives the pager page, the label's view id and the expected text. Page 1 holds
        // both the podcast and the topic, so it has 2 items; for the topic (row 2) the label is
        // read from child 1, and for every other row from child 0.
        for (int row = 0; row < 4; row++) {
            RecyclerView list = page(profile, pages[row]);
            assertEquals(pages[row] == 1 ? 2 : 1, list.getAdapter().getItemCount());
            assertEquals(expected[row], text(list.getChildAt(row == 2 ? 1 : 0), labels[row]));
        }

        // Tapping the followed podcast opens its page as a child fragment of the profile.
        click(page(profile, 1).getChildAt(0).findViewById(R.id.user_profile_podcast_subscription_item_text_layout));
        assertTrue(profile.getChildFragmentManager().findFragmentByTag(PodcastProfileFragment.TAG).isAdded());
        // Back closes the podcast's page, not the app.
        main.onBackPressed();
        TestApp.settle();
        assertFalse(main.isFinishing());
        assertNull(profile.getChildFragmentManager().findFragmentByTag(PodcastProfileFragment.TAG));
        // After Back the selected menu item is still index 4.
        assertEquals(4, main.getSelectedMenuItem());
        // Unfollowing the topic removes its row, leaving 1 item, and removes its push tag.
        click(page(profile, 1).getChildAt(1).findViewById(R.id.user_profile_category_subscription_item_following_button));
        assertEquals(1, page(profile, 1).getAdapter().getItemCount());
        assertFalse(PushHandler.getInstance().isRegisteredFor("pushtag_podcastcategory_Technology"));
        // Unfollowing the only station empties page 0 and removes its push tag.
        click(page(profile, 0).getChildAt(0).findViewById(R.id.user_profile_radio_station_item_following_button));
        assertEquals(0, page(profile, 0).getAdapter().getItemCount());
        assertFalse(PushHandler.getInstance().isRegisteredFor("pushtag_radio_1"));
    }

    @Test
    public void eachFollowedPodcastAndTopicShowsInItsOwnRowAfterAPageChange() {
        TestApp.signIn("user-1", "Alex");
        // The Food topic is followed through its push tag before the app opens.
        PushHandler.getInstance().add("pushtag_podcastcategory_Food");
        openApp();
        // Tech Talk and Kitchen Stories, followed from their pages on the Podcasts tab.
        click(main.findViewById(R.id.main_podcast_button_layout));
        // The first two podcasts in the popular list are opened, followed and left with Back, in
        // that order.
        for (int position = 0; position < 2; position++) {
            click(((RecyclerView) main.findViewById(R.id.popular_horizontal_list)).getChildAt(position).findViewById(R.id.root_view));
            click(main.findViewById(R.id.podcast_profile_follow));
            main.onBackPressed();
            TestApp.settle();
        }
        UserProfileFragment profile = youTab();
        click(profile.requireView().findViewById(R.id.user_profile_tabbar_podcasts_button));
        // Swiped to the downloads and back.
        ViewPager pages = profile.requireView().findViewById(R.id.user_profile_menu);
        // Moving to page 3 and back to page 1 makes the podcasts page rebind its rows before they
        // are checked.
        pages.setCurrentItem(3);
        TestApp.settle();
        pages.setCurrentItem(1);
        TestApp.settle();

        RecyclerView podcasts = page(profile, 1);
        // The followed podcasts appear first, in the order they were followed, with the topic row
        // after them.
        assertEquals("Tech Talk", text(podcasts.getChildAt(0), R.id.user_profile_podcast_subscription_item_title));
        assertEquals("Kitchen Stories", text(podcasts.getChildAt(1), R.id.user_profile_podcast_subscription_item_title));
        assertEquals("Food", text(podcasts.getChildAt(2), R.id.user_profile_category_subscription_item_label));
    }

    @Test
    public void theRewardsTabShowsTheUsersRewardsAndOpensTheirLinksAndAGuestSeesNone() {
        TestApp.signIn("user-1", "Alex");
        openApp();
        // Rewards data comes from the backend, so the test waits for it before opening the
        // profile.
        waitUntil(() -> data().getMeRewardsManager().getMeRewardsUserdata() != null);
        UserProfileFragment profile = youTab();
        click(profile.requireView().findViewById(R.id.user_profile_tabbar_rewards_button));

        RecyclerView rewards = page(profile, 2);
        String[] numbers = {"$12.50", "3", "5"};
        // The first three rows of the rewards page show these values in this order.
        for (int row = 0; row < 3; row++) {
            assertEquals(numbers[row], text(rewards.getChildAt(row), R.id.user_profile_merewards_item_value));
        }
        // Tapping the second row must start WebLinksActivity with the page address in URL_DATA.
        click(rewards.getChildAt(1));
        Intent link = shadowOf(main).getNextStartedActivity();
        assertEquals(WebLinksActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("https://www.listenapp.example/merewards/surveys", link.getStringExtra(WebLinksActivity.URL_DATA));

        // Logging out from the settings reached from the profile opens the sign-in screen.
        click(openSettings(profile).findViewById(R.id.settings_log_out_button));
        Activity login = TestApp.next(main);
        click(login.findViewById(R.id.signin_close));
        // Closing sign-in continues without an account; three activity hops lead back to
        // MainActivity.
        main = (MainActivity) TestApp.next(TestApp.next(TestApp.next(login)));
        // Without an account the rewards page has no rows.
        assertEquals(0, page(youTab(), 2).getAdapter().getItemCount());
    }

    @Test
    public void editPreferencesOpensTheSignInScreenAtOnboarding() {
        TestApp.signIn("user-1", "Alex");
        click(openYouTab().requireView().findViewById(R.id.user_profile_edit_profile_button));

        Activity login = TestApp.next(main);
        assertTrue(login instanceof LoginActivity);
        // The edit button leads to LoginActivity, which shows the onboarding station step.
        assertNotNull(((LoginActivity) login).getSupportFragmentManager().findFragmentByTag(OnboardingRadiostationFragment.TAG));
    }

    @Test
    public void theWakeUpSwitchAndSummaryFollowTheAlarmSetting() {
        TestApp.signIn("user-1", "Alex");
        View profile = openYouTab().requireView();
        AlarmRadioTriggerManager alarm = data().getAlarmRadioTriggerManager();
        assertFalse(((SwitchButton) profile.findViewById(R.id.user_profile_wakeup_radio_switch)).isChecked());

        AlarmCacheData data = alarm.getAlarmData();
        data.setActive(true);
        data.setHour(7);
        data.setMinute(30);
        // Days are indexed from 0 for Sunday, so Monday to Friday are on; the summary is expected
        // to say "Weekdays".
        data.setAlarmDays(new boolean[]{false, true, true, true, true, true, false});
        alarm.updateAlarm(data);
        // The profile is already on screen; after settling, the switch and summary must reflect
        // the new alarm without the tab being reopened.
        TestApp.settle();
        assertTrue(((SwitchButton) profile.findViewById(R.id.user_profile_wakeup_radio_switch)).isChecked());
        assertEquals("7:30 AM", text(profile, R.id.user_profile_active_alarm_hour));
        assertEquals("Weekdays", text(profile, R.id.user_profile_active_alarm_days));

        // Tapping the switch must turn the stored alarm off and show the inactive hint.
        click(profile.findViewById(R.id.user_profile_wakeup_radio_switch));
        assertFalse(alarm.getAlarmData().isActive());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.user_profile_inactive_alarm_hint).getVisibility());
    }

    @Test
    public void theCoachMarksShowOnceOnTheFirstRunOfTheFeedAndTheProfile() {
        // Signed out at the first start, Cai signs in; Cai already follows a station, a topic and a podcast.
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class,
                shadowOf(Robolectric.buildActivity(StartActivity.class).setup().get()).getNextStartedActivity()).setup();
        click(login.get().findViewById(R.id.mepass_login));
        ((TextView) login.get().findViewById(R.id.login_email)).setText("cai@example.com");
        ((TextView) login.get().findViewById(R.id.login_password)).setText("password3");
        click(login.get().findViewById(R.id.login_next_button));
        // Sign-in waits on the backend, so the test waits for the welcome button to appear.
        waitUntil(() -> login.get().findViewById(R.id.welcome_next_button) != null);
        click(login.get().findViewById(R.id.welcome_next_button));
        // On through the start and the splash, which counts the run.
        main = (MainActivity) TestApp.next(TestApp.next(TestApp.next(login.get())));
        // The sign-in activity is destroyed once the app has moved on from it.
        login.destroy();
        // The splash counts this as the first run.
        assertEquals(1, new CacheHelper(main).getRunCounter());
        youTab();
        // The first visit to the profile shows two coach marks.
        assertEquals(2, coachMarks());

        click(main.findViewById(R.id.main_feed_button_layout));
        click(main.findViewById(R.id.main_you_button_layout));
        // coachMarks() counts every overlay shown since the test began, so an unchanged total of 2
        // means the second visit showed no new one.
        assertEquals(2, coachMarks());
    }

    /** The coach-mark overlays shown so far, each dismissed. */
    private static int coachMarks() {
        int count = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof OnBoardDialog) {
                // Each overlay is dismissed as it is counted, so none is left open for later
                // steps.
                dialog.dismiss();
                count++;
            }
        }
        return count;
    }

    static String text(View parent, int id) {
        // The view with this id must exist and be a TextView, or the cast or the lookup fails.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
