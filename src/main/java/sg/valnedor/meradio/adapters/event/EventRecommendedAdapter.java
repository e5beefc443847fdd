package sg.valnedor.meradio.adapters.event;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.adapters.event.view_holder.EventItemFeaturedViewHolder;
import sg.valnedor.meradio.utils.image.ImageHelper;
import sg.valnedor.meradio.viewmodels.event.EventMainItemViewModel;

/**
 * Horizontal event cards: the featured events, the recommended and the similar events. A card
 * opens its event, and its remind button shows while the event is still to come.
 */
public class EventRecommendedAdapter extends RecyclerView.Adapter<EventItemFeaturedViewHolder> {

    private List<EventMainItemViewModel> eventItems;
    private EventsUserActionCallback callback;

    public EventRecommendedAdapter(List<EventMainItemViewModel> eventItems, EventsUserActionCallback callback) {
        this.eventItems = eventItems;
        this.callback = callback;
    }

    @Override
    public EventItemFeaturedViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_event_featured_item, viewGroup, false);
        return new EventItemFeaturedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EventItemFeaturedViewHolder viewHolder, int position) {
        EventMainItemViewModel item = eventItems.get(position);
        bindEventData(item, viewHolder.eventImage, viewHolder.badgeView, viewHolder.monthStart, viewHolder.dayStart,
                viewHolder.dayEndContainer, viewHolder.dateDivider, viewHolder.monthEnd, viewHolder.dayEnd,
                viewHolder.title, viewHolder.subtitle);

        viewHolder.remindButton.setVisibility(item.isRemainderVisible() ? View.VISIBLE : View.GONE);
        viewHolder.remindButton.setSelected(item.isReminderSet());
        viewHolder.remindButton.setOnClickListener(view ->
                callback.onRemainderClicked(item, getImageBitmap(viewHolder.eventImage)));
        viewHolder.mainView.setOnClickListener(view -> callback.onEventClick(item.getEventData()));
    }

    @Override
    public int getItemCount() {
        return eventItems.size();
    }

    /**
     * Fills the picture, badge, start and end dates, title and subtitle that event rows and cards
     * share. The end date and its divider show only when it differs from the start.
     */
    static void bindEventData(EventMainItemViewModel item, ImageView image, TextView badge, TextView monthStart,
                              TextView dayStart, View endContainer, View divider, TextView monthEnd,
                              TextView dayEnd, TextView title, TextView subtitle) {
        Glide.with(image.getContext()).load(ImageHelper.prepareGlideUrl(item.getImageUrl())).into(image);
        badge.setVisibility(item.isBadgeVisible() ? View.VISIBLE : View.GONE);
        badge.setText(item.getBadgeText());
        badge.setBackgroundColor(item.getBadgeColor());
        monthStart.setText(item.getMothStart());
        dayStart.setText(item.getDayStart());
        int endVisibility = item.isEndDateVisible() ? View.VISIBLE : View.GONE;
        endContainer.setVisibility(endVisibility);
        divider.setVisibility(endVisibility);
        monthEnd.setText(item.getMothEnd());
        dayEnd.setText(item.getDayEnd());
        title.setText(item.getTitle());
        subtitle.setText(item.getSubtitle());
    }

    /**
     * The loaded picture, or null while it is still loading.
     */
    public static Bitmap getImageBitmap(ImageView imageView) {
        return imageView.getDrawable() instanceof BitmapDrawable
                ? ((BitmapDrawable) imageView.getDrawable()).getBitmap() : null;
    }
}
