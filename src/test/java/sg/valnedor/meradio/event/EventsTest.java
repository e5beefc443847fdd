/*
 * Drives the events tab of the running app end to end against a BackendServer started on a data
 * folder. It checks the list rows, filters, details, likes, sharing and reminders. openEventsTab
 * starts the server and either signs in and walks from the start screen to MainActivity, or opens
 * MainActivity signed out; then it taps the events tab. Each test calls it, and stopServer stops
 * that server afterwards. dataWith copies the sample data to a temporary folder and replaces the
 * events and likes files, so a test fixes exactly which events exist. Rows are read through row(),
 * which scrolls first so a holder exists.
 */
package sg.valnedor.meradio.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.valnedor.mobilesso.MCMobileSSO;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Locale;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.TestApp;
import sg.valnedor.meradio.activities.LoginActivity;
import sg.valnedor.meradio.activities.MainActivity;
import sg.valnedor.meradio.activities.SplashActivity;
import sg.valnedor.meradio.activities.StartActivity;
import sg.valnedor.meradio.adapters.event.view_holder.EventFeaturedViewHolder;
import sg.valnedor.meradio.adapters.event.view_holder.EventFilterViewHolder;
import sg.valnedor.meradio.adapters.event.view_holder.EventGoogleAdViewHolder;
import sg.valnedor.meradio.adapters.event.view_holder.EventHeaderViewHolder;
import sg.valnedor.meradio.adapters.event.view_holder.EventItemFeaturedViewHolder;
import sg.valnedor.meradio.adapters.event.view_holder.EventMainViewHolder;
import sg.valnedor.meradio.feed.FeedJobsTest;
import sg.valnedor.meradio.receivers.LocalNotificationsReceiver;
import standin.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class EventsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer server;
    private MainActivity main;

    @After
    public void stopServer() {
        // Each test starts its own server through openEventsTab, and this stops it once the test
        // ends.
        server.stop();
    }

    /** Starts the app against the stand-in server (signed in as user-1, or not) and selects its events tab. */
    private RecyclerView openEventsTab(File data, boolean signedIn) throws IOException {
        server = TestApp.startServer(data);
        if (signedIn) {
            TestApp.signIn("user-1", "Alex");
            // Starting StartActivity with ACTION_MAIN follows the launcher's path, so whatever the
            // start screens load before the main screen is in place.
            Activity screen = Robolectric.buildActivity(StartActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
            TestApp.settle();
            // The next screen may still wait for the server when the looper first goes quiet.
            for (int i = 0; i < 20 && !(screen instanceof MainActivity); i++) {
                Activity next = TestApp.next(screen);
                if (next != null) {
                    screen = next;
                } else {
                    TestApp.settle();
                }
            }
            main = (MainActivity) screen;
        } else {
            // Signs out explicitly, because the sign-in library keeps one instance across tests
            // and this path must start with no user.
            MCMobileSSO.getInstance().signOut();
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            TestApp.settle();
        }
        // Tapping the tab's button layout selects the events page as a user would. settle then
        // lets the list load.
        main.findViewById(R.id.main_events_button_layout).performClick();
        TestApp.settle();
        return main.findViewById(R.id.events_list);
    }

    private RecyclerView openEventsTab() throws IOException {
        return openEventsTab(TestApp.SAMPLE_DATA, true);
    }

    /** The sample data with these events and user-1's likes instead. */
    private File dataWith(String events, String likes) throws IOException {
        File data = folder.newFolder();
        // Only plain files are copied; subfolders of the sample data are not.
        for (File file : TestApp.SAMPLE_DATA.listFiles()) {
            if (file.isFile()) {
                Files.copy(file.toPath(), new File(data, file.getName()).toPath());
            }
        }
        // Single quotes are turned into double quotes so the JSON can be written in Java without
        // escapes. As a result, no value written this way may contain an apostrophe.
        Files.write(new File(data, "events.json").toPath(), events.replace('\'', '"').getBytes(StandardCharsets.UTF_8));
        // The likes file maps the signed-in user's id to the app's list of likes. An empty likes
        // string gives an empty list, so no event starts liked.
        Files.write(new File(data, "likes.json").toPath(), ("{'user-1':{'meradio':{'Likes':[" + likes + "]}}}")
                .replace('\'', '"').getBytes(StandardCharsets.UTF_8));
        return data;
    }

    /**
     * Builds one event in the single-quoted form dataWith expects. Timed events pass start and end
     * with a zone offset, date-only events pass a bare date, and an empty price string means no
     * price.
     */
    private static String event(int id, String start, String end, String priceFrom, String priceTo) {
        return "{'id':" + id + ",'title':'Event " + id + "','description':'About " + id + ".','eventCategories':'Art',"
                + "'eventLocation':'City Hall','startDate':'" + start + "','endDate':'" + end + "','priceFrom':'"
                + priceFrom + "','priceTo':'" + priceTo + "','eventCurrency':'S$'}";
    }

    /** The view types of the list's rows, one digit each. */
    private static String types(RecyclerView list) {
        // Joining the view types as digits turns the whole row order into one string, for example
        // "1237". This reads correctly only while every type is a single digit.
        StringBuilder types = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            types.append(list.getAdapter().getItemViewType(i));
        }
        return types.toString();
    }

    @SuppressWarnings("unchecked")
    private static <T extends RecyclerView.ViewHolder> T row(RecyclerView list, int position) {
        // Scrolling and settling lays that position out, so a holder exists for it. Without this,
        // findViewHolderForAdapterPosition returns null for rows off screen.
        list.scrollToPosition(position);
        TestApp.settle();
        // The holder type the caller expects is not checked here. A wrong type throws
        // ClassCastException where the result is assigned.
        return (T) list.findViewHolderForAdapterPosition(position);
    }

    private View screen(String tag) {
        // Finds the screen by fragment tag. requireView throws if that fragment has no view.
        return main.getSupportFragmentManager().findFragmentByTag(tag).requireView();
    }

    private static String text(View screen, int id) {
        View view = screen.findViewById(id);
        // A view that is not shown, through itself or an ancestor, reads as "(hidden)". This lets
        // assertions tell a hidden field from an empty one.
        return view.isShown() ? ((TextView) view).getText().toString() : "(hidden)";
    }

    @Test
    public void theTabShowsHeaderFeaturedFilterAndEventsWithAnAdAfterEveryThirdAndLoadsTheNextPageAtTheEnd() throws IOException {
        RecyclerView list = openEventsTab();

        // Header 1, featured 2 and filter 3, then ten events of type 4 with an ad of type 5 after
        // the first event and after every third one that follows, then a final type 6 row.
        assertEquals("123" + "45444544454445" + "6", types(list));
        assertEquals(10, ((EventFeaturedViewHolder) row(list, 1)).featuredList.getAdapter().getItemCount());
        EventMainViewHolder first = row(list, 3);
        assertEquals("Event 1", first.title.getText().toString());
        assertEquals("FEB 02", first.monthStart.getText() + " " + first.dayStart.getText());
        assertEquals("7:30 PM-10:00 PM · City Hall", first.subtitle.getText().toString());
        PublisherAdView ad = (PublisherAdView) ((EventGoogleAdViewHolder) row(list, 4)).adContainer.getChildAt(0);
        assertTrue(ad.getAdUnitId().startsWith("/4654/MeRadioApp-android/Events"));

        // Scrolling to the last row, the type 6 row, loads the next page. That row gives way to
        // four more events, with an ad after the third.
        row(list, list.getAdapter().getItemCount() - 1);
        assertEquals("123" + "45444544454445" + "44454", types(list));
    }

    @Test
    public void choosingACategoryOrATimeReloadsTheListWithOnlyThoseEvents() throws IOException {
        RecyclerView list = openEventsTab();
        EventFilterViewHolder filter = row(list, 2);
        View concerts = row(filter.categoriesList, 1).itemView;
        View art = row(filter.categoriesList, 2).itemView;
        // Two category entries are tapped in turn before the list settles. The reloaded list holds
        // five events with the same ad spacing.
        concerts.performClick();
        art.performClick();
        TestApp.settle();

        assertEquals("123" + "4544454", types(list));
        assertEquals("Event 11", ((EventMainViewHolder) row(list, 9)).title.getText().toString());

        // The filter holder is fetched again after each tap, because the reload may bind position
        // 2 to a different holder.
        filter = row(list, 2);
        filter.timeChooserAnytimeButton.performClick();
        filter = row(list, 2);
        filter.timeChooserTodayButton.performClick();
        TestApp.settle();
        // With the time set to today, only header, featured and filter remain, followed by a
        // single type 7 row and no events.
        assertEquals("1237", types(list));
    }

    @Test
    public void tappingAnEventOpensItsDetailsWithMapTicketLinkAndSimilarEvents() throws IOException {
        RecyclerView list = openEventsTab();
        row(list, 3).itemView.performClick();
        TestApp.settle();
        View details = screen("EventDetailsFragment");

        // One joined string compares category, title, description, date, time, price, location and
        // address in a single assertion.
        assertEquals("Art|Event 1|An evening of art.|02 Feb 2027|7:30 PM-10:00 PM|SGD20-SGD80|City Hall|1 Main Street",
                String.join("|", text(details, R.id.event_details_category), text(details, R.id.event_details_title),
                        text(details, R.id.event_details_description), text(details, R.id.item_event_main_date),
                        text(details, R.id.item_event_main_time), text(details, R.id.item_event_main_price),
                        text(details, R.id.item_event_main_location), text(details, R.id.item_event_main_location_details)));
        assertEquals(View.VISIBLE, details.findViewById(R.id.event_detail_map_container).getVisibility());
        details.findViewById(R.id.event_details_show_more).performClick();
        assertEquals("Read less", text(details, R.id.event_details_show_more_text));
        assertEquals(2, ((RecyclerView) details.findViewById(R.id.event_details_similar_events_list)).getAdapter().getItemCount());

        // The buy button starts a VIEW intent on the event's ticket link, which is read from the
        // activity's started intents.
        details.findViewById(R.id.event_detail_buy_button).performClick();
        Intent ticket = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, ticket.getAction());
        assertEquals("https://www.listenapp.example/tickets/3001", ticket.getDataString());
    }

    @Test
    public void aLikedEventIsListedWithTheLikedOnesToComeAndUnlikingThereRemovesIt() throws IOException {
        RecyclerView list = openEventsTab();
        ((EventMainViewHolder) row(list, 5)).likeButton.performClick();
        ((EventHeaderViewHolder) row(list, 0)).likesButton.performClick();
        TestApp.settle();
        View liked = screen("likedevents");
        RecyclerView likedList = liked.findViewById(R.id.event_liked_list);
        // The liked screen covers the tab and takes the tap on the tab's liked button under it.
        TestApp.tapWhere(((EventHeaderViewHolder) row(list, 0)).likesButton);
        assertSame(liked, screen("likedevents"));

        // Event 1 is already liked in the sample likes and Event 2 was just liked, so both are
        // listed, in that order.
        assertEquals("Event 1|Event 2", titles(likedList));
        assertEquals(1, ((RecyclerView) liked.findViewById(R.id.event_liked_recommended)).getAdapter().getItemCount());
        ((EventMainViewHolder) row(likedList, 1)).likeButton.performClick();
        TestApp.settle();
        assertEquals("Event 1", titles(liked.findViewById(R.id.event_liked_list)));
    }

    private static String titles(RecyclerView list) {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each title comes through row(), which scrolls the list to that position first.
            // Titles are joined with "|" and have no trailing separator.
            titles.append(i > 0 ? "|" : "").append(((EventMainViewHolder) row(list, i)).title.getText());
        }
        return titles.toString();
    }

    @Test
    public void sharingAnEventOffersItsTextToTheChosenApp() throws IOException {
        RecyclerView list = openEventsTab();
        ((EventMainViewHolder) row(list, 3)).shareButton.performClick();

        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("An evening of art. "));
        // The shared text is the description, a space, then the link. The greedy ".* " removes
        // everything up to the last space, which leaves the link.
        String link = share.getStringExtra(Intent.EXTRA_TEXT).replaceAll(".* ", "");
        // Opening that link as a VIEW intent through the signed-in launch path must land on the
        // same event's details.
        main = FeedJobsTest.start(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        assertEquals("Event 1", text(screen("EventDetailsFragment"), R.id.event_details_title));
    }

    @Test
    public void theReminderIsScheduledBeforeTheStartFiresIntoTheAppAndCanBeTurnedOff() throws Exception {
        RecyclerView list = openEventsTab();
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        remind(list, "Remind me");
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // The event starts at 19:30 in +0800, and the alarm is expected 24 × 3600 × 1000 =
        // 86,400,000 ms earlier.
        long start = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).parse("2027-02-02T19:30:00+0800").getTime();
        assertEquals(start - 24 * 3600 * 1000L, alarm.triggerAtTime);
        // The featured card's reminder button is selected while a reminder is set.
        assertTrue(featuredCard(list).remindButton.isSelected());

        // The dialog's button text follows the reminder state, and remind() checks that text
        // before pressing it.
        remind(list, "Turn off reminder");
        assertNull(alarms.getNextScheduledAlarm());
        assertFalse(featuredCard(list).remindButton.isSelected());

        remind(list, "Remind me");
        // The alarm's pending intent is handed to the receiver by hand, as the system would do at
        // trigger time. The notification it posts must open the splash screen when tapped.
        new LocalNotificationsReceiver().onReceive(app, shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent());
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("Event 1 starts at 7:30 PM", shadowOf(notification).getContentText().toString());
        assertEquals(SplashActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    private EventItemFeaturedViewHolder featuredCard(RecyclerView list) {
        return row(((EventFeaturedViewHolder) row(list, 1)).featuredList, 0);
    }

    /** Opens the first featured event's reminder dialog and presses its button, which must read so. */
    private void remind(RecyclerView list, String button) {
        featuredCard(list).remindButton.performClick();
        TextView dialogButton = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_event_notification_button);
        assertEquals(button, dialogButton.getText().toString());
        dialogButton.performClick();
        TestApp.settle();
    }

    @Test
    public void withoutASignInTheReminderAsksToSignInAndSchedulesNothing() throws IOException {
        // Signed-out path: the dialog still offers "Remind me", but pressing it starts the login
        // screen instead of scheduling.
        RecyclerView list = openEventsTab(TestApp.SAMPLE_DATA, false);
        remind(list, "Remind me");

        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm());
    }

    @Test
    public void rowsAndDetailsShowSingaporeDatesTimesAndPricesAndDateOnlyEventsWithoutTimes() throws IOException {
        // Event 1 spans three days with times in +0800. Event 2 is date-only, on one day, with no
        // lower price.
        RecyclerView list = openEventsTab(dataWith("[" + event(1, "2027-02-02T12:30:00+0800", "2027-02-04T22:00:00+0800", "10", "50")
                + "," + event(2, "2027-03-03", "2027-03-03", "", "50") + "]", ""), true);

        EventMainViewHolder noon = row(list, 3);
        // The row shows the start and end month-day pairs, then the time range before the
        // location.
        assertEquals("FEB 02-FEB 04|12:30 PM-10:00 PM · City Hall", noon.monthStart.getText() + " " + noon.dayStart.getText()
                + "-" + noon.monthEnd.getText() + " " + noon.dayEnd.getText() + "|" + noon.subtitle.getText());
        EventMainViewHolder dateOnly = row(list, 5);
        // For a date-only event on a single day, the end date block is gone and the subtitle holds
        // only the location.
        assertEquals(View.GONE, dateOnly.dateEndContainer.getVisibility());
        assertEquals("City Hall", dateOnly.subtitle.getText().toString());

        noon.itemView.performClick();
        TestApp.settle();
        // For currency "S$" with prices 10 and 50, the details read "$10-$50".
        assertEquals("$10-$50", text(screen("EventDetailsFragment"), R.id.item_event_main_price));
        // Goes back to the list before opening the second event's details.
        main.onBackPressed();
        row(list, 5).itemView.performClick();
        TestApp.settle();
        View details = screen("EventDetailsFragment");
        // Date-only event: the date shows, while the time and the price (which has no lower bound)
        // are hidden.
        assertEquals("03 Mar 2027|(hidden)|(hidden)", text(details, R.id.item_event_main_date) + "|"
                + text(details, R.id.item_event_main_time) + "|" + text(details, R.id.item_event_main_price));
    }

    @Test
    public void theLikedScreenLeavesOutEventsThatHaveStartedButKeepsDateOnlyOnesToCome() throws IOException {
        // Event 1 is long past, event 2 is timed and later, and event 3 is a later date-only day.
        // The replaced likes file marks all three as liked.
        RecyclerView list = openEventsTab(dataWith("[" + event(1, "2020-01-01T10:00:00+0800", "2020-01-01T12:00:00+0800", "", "")
                        + "," + event(2, "2027-03-03T19:30:00+0800", "", "", "") + "," + event(3, "2027-04-04", "", "", "") + "]",
                "{'id':'event_1','status':true},{'id':'event_2','status':true},{'id':'event_3','status':true}"), true);
        ((EventHeaderViewHolder) row(list, 0)).likesButton.performClick();
        TestApp.settle();
        RecyclerView likedList = screen("likedevents").findViewById(R.id.event_liked_list);

        // Only the event that has already started is left out.
        assertEquals("Event 2|Event 3", titles(likedList));
    }
}
