/*
 * Binds hourly timeline models to rows, each showing the formatted hour and a pointer placed at
 * the model's current-time position. When detailsAdapter is set, each row also gets 11sp text and
 * a transparent background. In that mode a spacer is shown only before the first hour.
 */
package sg.valnedor.meradio.adapters.timeline;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.viewmodels.timeline.TimelineHourViewModel;

public class TimeLineAdapter extends RecyclerView.Adapter<TimeLineViewHolder> {

    /**
     * Starts empty, so a null list from the constructor yields zero rows.
     */
    private List<TimelineHourViewModel> timelineViewModels = new ArrayList<>();
    private boolean detailsAdapter;


    public TimeLineAdapter(List<TimelineHourViewModel> timelineViewModels, boolean detailsAdapter) {
        if (timelineViewModels != null) {
            this.timelineViewModels = timelineViewModels;
        }
        this.detailsAdapter = detailsAdapter;
    }

    @Override
    public TimeLineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_timeline, parent, false);
        return new TimeLineViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(TimeLineViewHolder holder, int position) {
        TimelineHourViewModel model = timelineViewModels.get(position);
        holder.hourText.setText(model.getTimeFormatted());
        // The pointer position is set on every row, not only on the current hour's row, so each
        // model must supply a value.
        holder.timeNowViewPointer.setLinePosition(model.getCurrentTimeLinePosition());
        if (detailsAdapter) {
            holder.hourText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            holder.mianView.setBackgroundColor(holder.mianView.getContext().getResources().getColor(android.R.color.transparent));
            // Example: at position 0 the spacer is VISIBLE; at position 1 and later it is GONE and
            // takes no space.
            holder.spaceItem.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return timelineViewModels.size();
    }

}
