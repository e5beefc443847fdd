/*
 * Holds the featured events carousel as a single list row of type 2. Each non-null Event is
 * wrapped in an EventMainItemViewModel whose reminder flag is read from LocalNotificationManager.
 * When a reminder changes, updateItemRemainderState re-reads that one item's flag and returns its
 * position in the list.
 */
package sg.valnedor.meradio.viewmodels.event;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import sg.valnedor.meradio.managers.notifications.LocalNotificationManager;
import sg.valnedor.meradio.models.event.Event;

public class EventFeaturedViewModel extends EventItemViewModel {

    private List<EventMainItemViewModel> eventsData = new ArrayList<>();
    private Context context;
    private LocalNotificationManager localNotificationManager;

    public EventFeaturedViewModel(Context context, LocalNotificationManager localNotificationManager) {
        this.context = context;
        this.localNotificationManager = localNotificationManager;
    }

    /**
     * Rebuilds the whole list on each call and drops null events.
     */
    public void setFeaturedEvents(List<Event> events){
        List<EventMainItemViewModel> result = new ArrayList<>();
        for(Event event : events){
            if(event != null){
                EventMainItemViewModel item = new EventMainItemViewModel(context, event);
                boolean isNotificationSet = localNotificationManager.isNotificationSet(event.getId());
                item.setReminderSet(isNotificationSet);
                result.add(item);
            }
        }
        eventsData = result;
    }

    /**
     * Finds the first item with the given id, re-reads its reminder state, and returns its index.
     * Returns -1 when no item matches.
     */
    public int updateItemRemainderState(int eventId){
        for (int i = 0; i < eventsData.size(); i++){
            EventMainItemViewModel item = eventsData.get(i);
            if(item.getItemId() == eventId){
                boolean isReminderSet = localNotificationManager.isNotificationSet(eventId);
                item.setReminderSet(isReminderSet);
                return i;
            }
        }
        return -1;
    }

    public List<EventMainItemViewModel> getFeaturedItems() {
        return eventsData;
    }

    /**
     * Row type 2 tells this row apart from the header (1), filter (3) and ad (5) rows.
     */
    @Override
    public int getType() {
        return 2;
    }
}
