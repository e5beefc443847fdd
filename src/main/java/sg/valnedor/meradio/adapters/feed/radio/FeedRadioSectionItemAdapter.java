package sg.valnedor.meradio.adapters.feed.radio;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.adapters.feed.SectionItemViewHolder;
import sg.valnedor.meradio.models.podcast.ItemData;
import sg.valnedor.meradio.models.podcast.Show;
import sg.valnedor.meradio.utils.image.ImageHelper;
import sg.valnedor.meradio.viewmodels.feed.radio.FeedRadioSectionItemViewModel;

/**
 * The followed stations strip: each card shows the station's icon and its show on air; a tap
 * hands over the station and that show.
 */
public class FeedRadioSectionItemAdapter extends RecyclerView.Adapter<SectionItemViewHolder> {
    private List<FeedRadioSectionItemViewModel> items;
    private RadioClickListener listener;

    public FeedRadioSectionItemAdapter(List<FeedRadioSectionItemViewModel> items, RadioClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public SectionItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SectionItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed_section_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SectionItemViewHolder holder, int position) {
        FeedRadioSectionItemViewModel item = items.get(position);
        holder.title.setText(item.getTopLabel());
        holder.subtitle.setText(item.getBottomLabel());
        Glide.with(holder.image.getContext()).load(ImageHelper.prepareGlideUrl(item.getItemData().getFavicon())).into(holder.image);
        holder.itemView.setOnClickListener(view -> listener.onRadioClick(item.getItemData(), item.getCurrentShow()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface RadioClickListener {
        void onRadioClick(ItemData station, Show show);
    }
}
