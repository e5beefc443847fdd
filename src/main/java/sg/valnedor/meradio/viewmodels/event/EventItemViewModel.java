/*
 * Common base for event list rows, each reporting a numeric row type.
 */
package sg.valnedor.meradio.viewmodels.event;

public abstract class EventItemViewModel {
    public abstract int getType();
}
