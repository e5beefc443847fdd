/*
 * Shows a list of radio station logos, one of which is highlighted as selected. The selection
 * lives in each ItemData's selected flag together with previousPosition. A tap moves the flag,
 * refreshes the old and new rows, and reports the station title and podcast parent id through
 * BrowseCategoryCallback. setFirstTimeClick reports the first station without touching any flag.
 */
package sg.valnedor.meradio.adapters.podcastdiscover;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.callbacks.podcast.BrowseCategoryCallback;
import sg.valnedor.meradio.models.podcast.ItemData;
import sg.valnedor.meradio.ui.click_listener.OnSingleClickListener;
import sg.valnedor.meradio.utils.image.ImageHelper;

public class BrowseByRadioStatioAdapter extends RecyclerView.Adapter<BrowseRadioStationViewModel> {
    private List<ItemData> radioStationTimeLine = new ArrayList<>();
    /**
     * Index of the item selected last. It starts at 0, so the first tap on another item clears
     * item 0's flag.
     */
    int previousPosition = 0;
    Context context;
    BrowseCategoryCallback categoryCallback;

    public BrowseByRadioStatioAdapter(List<ItemData> radioStationTimeLine, Context context, BrowseCategoryCallback categoryCallback) {
        this.radioStationTimeLine = radioStationTimeLine;
        this.context = context;
        this.categoryCallback = categoryCallback;
    }

    @Override
    public BrowseRadioStationViewModel onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_browse_by_radio_station, parent, false);
        BrowseRadioStationViewModel browseRadioStationViewModel = new BrowseRadioStationViewModel(view);
        return browseRadioStationViewModel;
    }

    @Override
    public void onBindViewHolder(BrowseRadioStationViewModel holder, final int position) {
        int squarSide = context.getResources().getDimensionPixelSize(R.dimen.timeline_hours_item_height);

        // Computes half the side times root two, using integer halving. For a 100px side: 50
        // squared is 2500, doubled is 5000, and its root 70.71 truncates to 70. The margin is then
        // (100 - 70) / 2 = 15px on every edge.
        int hypotenuse = (int) Math.sqrt(2.0 * Math.pow(squarSide / 2, 2));
        int margin = (squarSide - hypotenuse) / 2;
        holder.imageLogo.setPadding(margin, margin, margin, margin);

        Glide.with(context).load(ImageHelper.prepareGlideUrl(radioStationTimeLine.get(position).getFavicon())).into(holder.imageLogo);

        holder.imageLogo.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Tapping a new position clears the old flag, sets the new one, and refreshes both
                // rows so their backgrounds update. Tapping the selected item again only reasserts
                // its flag.
                if (previousPosition != position) {
                    radioStationTimeLine.get(previousPosition).setSelected(false);
                    radioStationTimeLine.get(position).setSelected(true);
                    notifyItemChanged(previousPosition);
                    previousPosition = position;
                    notifyItemChanged(previousPosition);
                } else {
                    radioStationTimeLine.get(position).setSelected(true);
                    previousPosition = position;
                }
                // The callback fires on every tap, including a repeat tap on the item already
                // selected.
                categoryCallback.CategoryClick(radioStationTimeLine.get(position).getTitle(), radioStationTimeLine.get(position).getPodcastParentId());
            }
        });
        // A null flag counts as not selected.
        if (radioStationTimeLine.get(position).getSelected() != null && radioStationTimeLine.get(position).getSelected()) {
            holder.llparent.setBackground(context.getResources().getDrawable(R.drawable.background_shadow));

        } else {
            holder.llparent.setBackground(null);

        }

    }

    @Override
    public int getItemCount() {
        return radioStationTimeLine.size();
    }

    public void setFirstTimeClick() {
        // Does nothing when the list is empty or there is no callback.
        if (radioStationTimeLine.size() > 0 && categoryCallback != null) {
            categoryCallback.CategoryClick(radioStationTimeLine.get(0).getTitle(), radioStationTimeLine.get(0).getPodcastParentId());

        }
    }
}
