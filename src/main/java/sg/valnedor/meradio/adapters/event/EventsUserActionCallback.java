package sg.valnedor.meradio.adapters.event;

import android.graphics.Bitmap;

import java.util.List;

import sg.valnedor.meradio.models.event.Event;
import sg.valnedor.meradio.viewmodels.event.EventMainItemViewModel;

/**
 * User actions on the events lists, handled by the hosting fragment.
 */
public interface EventsUserActionCallback {
    void onEventClick(Event event);

    void onFilterDataChanged(List<String> categories, String time);

    void onRemainderClicked(EventMainItemViewModel item, Bitmap image);

    /**
     * Returns whether the new like state was stored.
     */
    boolean onLikeClicked(String likeId, boolean status);

    void onShareClicked(String shareData);

    void onLikesListClicked();
}
