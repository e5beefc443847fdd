/*
 * Loads the events feed page by page and publishes each loaded page as a list of item view models.
 * getEventsData requests the current page with the stored category and time filters, and it is
 * ignored while a request runs or after the last page. Success turns events into list items with
 * ads interleaved and advances the page; an error ends paging and publishes an empty list. Only
 * resetFeedData clears lastPage and the page counter, so it must run before reloading from page 0.
 */
package sg.valnedor.meradio.viewmodels.event;

import android.content.Context;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import sg.valnedor.meradio.backend.ApiClient;
import sg.valnedor.meradio.managers.data.DataManager;
import sg.valnedor.meradio.managers.notifications.LocalNotificationManager;
import sg.valnedor.meradio.models.event.Event;
import sg.valnedor.meradio.viewmodels.BaseViewModel;

public class EventsViewModel extends BaseViewModel {

    /**
     * An ad follows the first event and then every third one after it, counted across pages.
     */
    private final static int AD_FREQUENCY = 3;

    private DataManager dataManager;
    private LocalNotificationManager localNotificationManager;

    /**
     * page is the next page to request and advances only after success; viewCounter runs across
     * pages so ad spacing continues.
     */
    private int page = 0;
    private int viewCounter = 0;

    private boolean loadingData;
    private boolean lastPage;
    private Disposable eventsRequest;

    private List<String> categories = new ArrayList<>();
    private String time = "Anytime";
    private List<EventItemViewModel> lastEventItems = new ArrayList<>();
    /**
     * Each emission carries only the newest page's items, not the accumulated feed.
     */
    private PublishSubject<List<EventItemViewModel>> lastEventChangePublisher = PublishSubject.create();

    public EventsViewModel(Context context, ApiClient apiClient, DataManager dataManager, LocalNotificationManager localNotificationManager) {
        super(context, apiClient);
        this.dataManager = dataManager;
        this.localNotificationManager = localNotificationManager;
    }

    /**
     * Stores the filters only; they apply from the next getEventsData call, and paging is not
     * reset here.
     */
    public void updateFilterData(List<String> categories, String time) {
        this.categories = categories;
        this.time = time;
    }

    public boolean isLoadMoreAllowed() {
        // Load-more stays visible while a request runs but is not allowed until it finishes.
        return !loadingData && !lastPage;
    }

    public boolean isLoadMoreVisible() {
        return !lastPage;
    }

    /**
     * @return header, featured and filter items
     */

    public List<EventItemViewModel> getHeaderItems() {
        List<EventItemViewModel> headerItems = new ArrayList<>();
        headerItems.add(new EventHeaderViewModel());

        headerItems.add(new EventFeaturedViewModel(context, localNotificationManager));

        headerItems.add(new EventFilterViewModel());
        return headerItems;
    }

    public PublishSubject<List<EventItemViewModel>> getLastEventChangePublisher() {
        return lastEventChangePublisher;
    }

    public void getEventsData() {
        if (loadingData || lastPage) {
            return;
        }
        loadingData = true;
        // Anytime, in any letter case, means no time filter and is sent as null.
        String timeFilter = "Anytime".equalsIgnoreCase(time) ? null : time;
        composite.add(eventsRequest = apiClient.getEventsData(page, categories, timeFilter)
                .subscribe((eventList, throwable) -> {
                    if (throwable != null) {
                        // An error counts as the end of the feed, so no further load happens until
                        // resetFeedData.
                        lastPage = true;
                        loadingData = false;
                        prepareErrorData();
                    } else {
                        // fewer than 10 events means there is no further page
                        if (eventList.size() < 10) {
                            lastPage = true;
                        }
                        loadingData = false;
                        prepareData(eventList);
                        page++;
                    }
                }));
    }

    /**
     * Returns paging and ad counting to their start, so the next load fetches page 0, and drops the
     * request still running. Filters are kept.
     */
    public void resetFeedData() {
        if (eventsRequest != null) {
            composite.remove(eventsRequest);
        }
        page = 0;
        viewCounter = 0;
        lastPage = false;
        loadingData = false;
        lastEventItems = new ArrayList<>();
    }

    private void prepareData(List<Event> eventList) {
        List<EventItemViewModel> items = new ArrayList<>();

        for (Event event : eventList) {
            // Null entries are skipped and do not advance viewCounter.
            if (event != null) {
                EventMainItemViewModel item = new EventMainItemViewModel(context, event, dataManager);
                viewCounter++;
                items.add(item);

                // Example: from 0, a page of 10 events gets ads after events 1, 4, 7 and 10; the
                // next page continues from 10, so its first ad follows event 13.
                if (viewCounter % AD_FREQUENCY == 1) {
                    items.add(new EventGoogleAdViewModel());
                }
            }
        }
        lastEventItems = items;
        lastEventChangePublisher.onNext(lastEventItems);
    }

    private void prepareErrorData() {
        // An empty list is still emitted, so subscribers get a result for the failed load.
        lastEventItems = new ArrayList<>();
        lastEventChangePublisher.onNext(lastEventItems);
    }

    /**
     * @return number of event items prepared since the last reset
     */
    public int getViewCounter() {
        return viewCounter;
    }

    public List<String> getCategories() {
        return categories;
    }
}
