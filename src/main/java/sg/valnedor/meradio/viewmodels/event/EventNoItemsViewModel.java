/*
 * Placeholder list item with no data, known only by its fixed view type.
 */
package sg.valnedor.meradio.viewmodels.event;

public class EventNoItemsViewModel extends EventItemViewModel {
    @Override
    public int getType() {
        return 7;
    }
}
