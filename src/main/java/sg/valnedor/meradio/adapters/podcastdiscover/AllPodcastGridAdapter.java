/*
 * Adapter that shows a grid of podcast cards from a list of PodcastItemViewModel, inflating each
 * card from item_large_podcast into a DiscoverPopularViewHolder. Binding loads the thumbnail with
 * Glide and fills in the episode count and the podcast name. A tap goes to PlaylistItemCallback
 * with the item's playlist. setData swaps the whole list and redraws every row.
 */
package sg.valnedor.meradio.adapters.podcastdiscover;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.callbacks.podcast.PlaylistItemCallback;
import sg.valnedor.meradio.viewmodels.podcastDiscover.PodcastItemViewModel;

public class AllPodcastGridAdapter extends RecyclerView.Adapter<DiscoverPopularViewHolder> {


    private List<PodcastItemViewModel> podcastItemViewModels;
    private PlaylistItemCallback playlistItemCallback;
    Boolean isAllPodcast = false;

    /**
     * Private, so an instance can only be made with the list and callback supplied.
     */
    private AllPodcastGridAdapter() {
    }

    public AllPodcastGridAdapter(List<PodcastItemViewModel> podcastItemViewModels, PlaylistItemCallback playlistItemCallback, Boolean isAllPodcast) {
        this.podcastItemViewModels = podcastItemViewModels;
        this.playlistItemCallback = playlistItemCallback;
        this.isAllPodcast = isAllPodcast;
    }

    @Override
    public DiscoverPopularViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = (LayoutInflater.from(parent.getContext()).inflate(R.layout.item_large_podcast, parent, false));

        DiscoverPopularViewHolder discoverPopularViewHolder = new DiscoverPopularViewHolder(view);
        return discoverPopularViewHolder;
    }

    @Override
    public void onBindViewHolder(DiscoverPopularViewHolder holder, int position) {
        PodcastItemViewModel podcastItemViewModel = podcastItemViewModels.get(position);
        // The image and the episode label need a context, for Glide and for the string resource,
        // so both are skipped when the holder has none.
        if (holder != null && holder.getContext() != null) {
            Glide.with(holder.getContext()).load(podcastItemViewModel.getThumbnailUrl()).into(holder.thumbnail);
            StringBuilder episodeString = new StringBuilder();
            // For 12 episodes the label is "12 " followed by the episodes string resource.
            episodeString.append(podcastItemViewModel.getTotalEpisodes()).append(" ").append(holder.getContext().getString(R.string.podcasts_discover_episodes_level));
            holder.podcastBottomLabel.setText(episodeString.toString());
        }
        holder.podcastTopLabel.setText(podcastItemViewModel.getPodcastName());
        // The lambda captures this position's view model, so a recycled holder gets a fresh
        // listener for its new item on each bind.
        holder.itemView.setOnClickListener(v -> playlistItemCallback.onPlaylistItemClick(podcastItemViewModel.getPlaylist()));
    }

    @Override
    public int getItemCount() {
        return this.podcastItemViewModels.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public void setData(List<PodcastItemViewModel> data) {
        // Keeps the caller's list by reference and redraws all rows, with no per-item change
        // notifications.
        this.podcastItemViewModels = data;
        notifyDataSetChanged();
    }
}
