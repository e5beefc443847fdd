/*
 * Marks the header row of the event list as row type 1.
 */
package sg.valnedor.meradio.viewmodels.event;

public class EventHeaderViewModel extends EventItemViewModel {

    @Override
    public int getType() {
        return 1;
    }
}
