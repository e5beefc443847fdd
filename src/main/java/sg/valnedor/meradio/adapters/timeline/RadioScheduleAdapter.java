/*
 * Binds a list of radio schedule view models to cards in a RecyclerView, sizing each card from its
 * model and highlighting the show on air today. The detailsAdapter flag picks one of two highlight
 * styles: fading the card's alpha, or setting its elevation and background colour. Taps go to an
 * optional callback. Every item shares one click time, so the throttle applies across all items.
 */
package sg.valnedor.meradio.adapters.timeline;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.ui.click_listener.OnSingleClickListener;
import sg.valnedor.meradio.viewmodels.timeline.RadioScheduleViewModel;

public class RadioScheduleAdapter extends RecyclerView.Adapter<RadioScheduleViewHolder> {

    /**
     * Starts empty, so a null list from the constructor still gives zero items instead of failing
     * in getItemCount.
     */
    private List<RadioScheduleViewModel> radioScheduleViewModels = new ArrayList<>();

    private ScheduleItemClickCallback callback;
    private final int MIN_SPACE_BETWEEN_CLICKS = 1000;
    /**
     * Held once per adapter rather than per item, so a tap on one card also blocks taps on any
     * other card for the next second.
     */
    private long lastClickTime = 0;
    private boolean detailsAdapter;


    public RadioScheduleAdapter(List<RadioScheduleViewModel> radioScheduleViewModels, ScheduleItemClickCallback callback, boolean detailsAdapter) {
        this.callback = callback;
        this.detailsAdapter = detailsAdapter;
        if (radioScheduleViewModels != null) {
            this.radioScheduleViewModels = radioScheduleViewModels;
        }
    }

    @Override
    public RadioScheduleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_radio_schedule, parent, false);
        return new RadioScheduleViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RadioScheduleViewHolder holder, int position) {
        RadioScheduleViewModel model = radioScheduleViewModels.get(position);
        // Each card gets its own width from its model, so cards for longer or shorter shows can
        // differ in size.
        holder.mainView.getLayoutParams().width = model.getItemSize();
        // Both title views get the same text because setTimeNowItem shows only one of them at a
        // time.
        holder.titleLive.setText(model.getItemText());
        holder.title.setText(model.getItemText());
        setTimeNowItem(holder, model, position);
        initItemClickCallback(model, holder.mainView, position);
    }

    private void setTimeNowItem(RadioScheduleViewHolder holder, RadioScheduleViewModel model, int position) {
        boolean isTimeNow = isNowPlaying(model);
        if (detailsAdapter) {
            holder.background.setAlpha(isTimeNow ? 1f : 0.5f);
        } else {
            holder.background.setCardElevation(model.getShadowSize());
            holder.background.setCardBackgroundColor(isTimeNow ? model.getItemBacgroundColorNowPlaying() : model.getItemBacgroundColor());
        }
        // INVISIBLE rather than GONE keeps both views' space, so switching between the live and
        // plain title does not shift the layout.
        holder.liveContainer.setVisibility(isTimeNow ? View.VISIBLE : View.INVISIBLE);
        holder.title.setVisibility(isTimeNow ? View.INVISIBLE : View.VISIBLE);
    }


    private void initItemClickCallback(final RadioScheduleViewModel itemData, View view, final int position) {
        // With no callback, no click listener is attached at all.
        if (callback != null) {
            view.setOnClickListener(new OnSingleClickListener() {
                // Example: a tap at 5000 ms and another at 5800 ms are 800 ms apart, which is not
                // over 1000, so the second is ignored. A tap at 6100 ms is 1100 ms after the
                // first, so it passes and resets the time.
                @Override
                public void onSingleClick(View v) {
                    // mis-clicking prevention, using threshold of 1000 ms
                    if (System.currentTimeMillis() - lastClickTime > MIN_SPACE_BETWEEN_CLICKS) {
                        lastClickTime = System.currentTimeMillis();
                        // The flag passed is isLiveNow, not the isTodayShow-and-isPlayingNow test
                        // that drives the highlight.
                        callback.OnItemClick(itemData, itemData.isLiveNow(), position);

                    }
                }
            });
        }
    }


    /**
     * True only when both hold, so a show marked as playing now but not today is not highlighted.
     */
    private boolean isNowPlaying(RadioScheduleViewModel model) {
        return model.isTodayShow() && model.isPlayingNow();
    }


    @Override
    public int getItemCount() {
        return radioScheduleViewModels.size();
    }


}
