/*
 * Supplies the liked-events screen with two lists: upcoming liked events and recommended events.
 * getLikedEventsFromServer returns a Single whose success step keeps only events starting now or
 * later and stores them in likedEvents. The caller must subscribe for that step to run, then read
 * getLikedEvents. Recommendations load on construction: Cxense string ids are fetched through
 * ApiClient, and the wrapped events are emitted on recommendedEventsPublisher.
 */
package sg.valnedor.meradio.viewmodels.event;

import android.content.Context;

import com.cxense.cxensesdk.CxenseSdk;
import com.cxense.cxensesdk.LoadCallback;
import com.cxense.cxensesdk.model.WidgetItem;

import io.reactivex.Single;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import sg.valnedor.meradio.backend.ApiClient;
import sg.valnedor.meradio.data.cxense.CxenseUtils;
import sg.valnedor.meradio.managers.data.DataManager;
import sg.valnedor.meradio.models.event.Event;
import sg.valnedor.meradio.viewmodels.BaseViewModel;

public class EventLikedViewModel extends BaseViewModel{

    private DataManager dataManager;
    /**
     * Typed as the base row type but filled only with EventMainItemViewModel instances, which
     * removeEventItem relies on when it casts.
     */
    private List<EventItemViewModel> likedEvents = new ArrayList<>();
    private List<EventMainItemViewModel> recommendedEvents = new ArrayList<>();
    /**
     * Emits each successful recommendation load; subscribers that join later miss earlier
     * emissions.
     */
    private PublishSubject<List<EventMainItemViewModel>> recommendedEventsPublisher = PublishSubject.create();

    public EventLikedViewModel(Context context, ApiClient apiClient, DataManager dataManager) {
        super(context, apiClient);
        this.dataManager = dataManager;
        getRecommendedEventsFromServer();
    }

    public Single<List<Event>> getLikedEventsFromServer(){
        return apiClient.getEventsById(dataManager.getLikesFollowManager().getLikedEvents())
                .doOnSuccess(list -> {
                    List<EventItemViewModel> events = new ArrayList<>();
                    // The current instant in milliseconds, which is the same whatever zone the
                    // calendar uses.
                    long currentDate = Calendar.getInstance(TimeZone.getTimeZone("Asia/Singapore")).getTimeInMillis();
                    // Keep only events that have not started yet
                    for (Event event : list) {
                        if (event != null && event.getStartDate() != null) {
                            // The item's start falls back to the date-only form.
                            EventMainItemViewModel item = new EventMainItemViewModel(context, event, true);
                            // Events starting exactly now are kept.
                            if (item.getStartDateTime() >= currentDate)
                                events.add(item);
                        }
                    }
                    likedEvents = events;
                });
    }

    public PublishSubject<List<EventMainItemViewModel>> getRecommendedEventsPublisher(){
        return recommendedEventsPublisher;
    }

    public boolean isLikedListVisible(){
        return !likedEvents.isEmpty();
    }

    public List<EventItemViewModel> getLikedEvents() {
        return likedEvents;
    }

    public boolean isRecommendedEventsVisible(){
        return !recommendedEvents.isEmpty();
    }

    public List<EventMainItemViewModel> getRecommendedEvents() {
        return recommendedEvents;
    }

    /**
     * Builds "event_" plus each item's numeric id and removes the first case-insensitive match, so
     * "EVENT_42" removes the item with id 42. A null id removes nothing.
     */
    public void removeEventItem(String stringId){
        if(stringId != null){
            for (int i = 0; i < likedEvents.size(); i++) {
                EventItemViewModel item = likedEvents.get(i);
                String id = "event_" + ((EventMainItemViewModel)item).getItemId();
                if(stringId.equalsIgnoreCase(id)){
                    likedEvents.remove(i);
                    break;
                }
            }
        }
    }

    private void getRecommendedEventsFromServer(){
        // Null widget items are skipped. A Cxense error leaves the recommended list empty.
        CxenseSdk.getInstance().loadWidgetRecommendations("YOUR_LIKED_EVENTS_WIDGET_ID", CxenseUtils.getWidgetContext(), new LoadCallback<List<WidgetItem>>() {
            @Override
            public void onSuccess(List<WidgetItem> widgetItems) {
                List<String> recommendedList = new ArrayList<String>();
                for (WidgetItem item :  widgetItems) {
                    if (item != null) {
                        recommendedList.add(CxenseUtils.getStringIdFromProperties(item.getProperties()));
                    }
                }
                getRecommendedEvents(recommendedList);

            }

            @Override
            public void onError(Throwable error) {
            }
        });
    }

    /**
     * Wraps every returned event, replaces recommendedEvents, and emits the new list. API errors
     * are ignored.
     */
    private void getRecommendedEvents(List<String> recommendedList){
        apiClient.getEventsById(recommendedList)
                .subscribe(new DisposableSingleObserver<List<Event>>() {
                    @Override
                    public void onSuccess(List<Event> events) {
                        List<EventMainItemViewModel> recomEvents = new ArrayList<EventMainItemViewModel>();

                        for (Event item : events) {

                            EventMainItemViewModel itemViewModel = new EventMainItemViewModel(context, item, dataManager);
                            recomEvents.add(itemViewModel);

                        }

                        recommendedEvents = recomEvents;
                        recommendedEventsPublisher.onNext(recommendedEvents);
                    }
                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }
}
