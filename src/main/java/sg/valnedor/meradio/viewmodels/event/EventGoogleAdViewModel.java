/*
 * Marks an ad slot in the event list as row type 5.
 */
package sg.valnedor.meradio.viewmodels.event;

public class EventGoogleAdViewModel extends EventItemViewModel {

    public EventGoogleAdViewModel() {
    }

    @Override
    public int getType() {
        return 5;
    }
}
