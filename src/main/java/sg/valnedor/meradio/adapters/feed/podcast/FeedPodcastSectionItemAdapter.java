package sg.valnedor.meradio.adapters.feed.podcast;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.adapters.feed.SectionItemViewHolder;
import sg.valnedor.meradio.models.PlaylistWithAudioModel;
import sg.valnedor.meradio.utils.image.ImageHelper;
import sg.valnedor.meradio.viewmodels.feed.podcast.FeedPodcastSectionItemViewModel;

/**
 * The podcast strip: each card shows an episode, its podcast and date; a tap hands over the
 * episode with its podcast.
 */
public class FeedPodcastSectionItemAdapter extends RecyclerView.Adapter<SectionItemViewHolder> {
    private List<FeedPodcastSectionItemViewModel> items;
    private PodcastClickListener listener;

    public FeedPodcastSectionItemAdapter(List<FeedPodcastSectionItemViewModel> items, PodcastClickListener listener) {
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
        FeedPodcastSectionItemViewModel item = items.get(position);
        holder.title.setText(item.getTitle());
        holder.subtitle.setText(item.getStation());
        holder.date.setText(item.getDateTimeString());
        Glide.with(holder.image.getContext()).load(ImageHelper.prepareGlideUrl(item.getThumbnailUrl())).into(holder.image);
        holder.itemView.setOnClickListener(view -> listener.onPodcastClick(item.getAudioData()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface PodcastClickListener {
        void onPodcastClick(PlaylistWithAudioModel item);
    }
}
