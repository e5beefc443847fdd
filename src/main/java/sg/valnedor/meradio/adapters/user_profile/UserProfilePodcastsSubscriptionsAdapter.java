/*
 * Shows a user's podcast subscriptions in a RecyclerView, one row per view model in a list that
 * the caller supplies and this adapter changes. onCreateViewHolder inflates the row layout.
 * onBindViewHolder fills in the title, description and thumbnail and wires the clicks.
 * getItemCount reads the list size. Unfollowing removes the entry from the shared list, reports it
 * through the PlaylistItemCallback with the new count, then redraws every row. Tapping the text
 * area hands the row's playlist to the same callback.
 */
package sg.valnedor.meradio.adapters.user_profile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.callbacks.podcast.PlaylistItemCallback;
import sg.valnedor.meradio.utils.image.ImageHelper;
import sg.valnedor.meradio.viewmodels.userProfile.UserProfilePodcastSubscriptionViewModel;

public class UserProfilePodcastsSubscriptionsAdapter extends RecyclerView.Adapter<UserProfilePodcastsSubscriptionViewHolder> {

    /**
     * This is the same list object the caller passed in, not a copy, so removals made here are
     * visible to its owner and the reverse.
     */
    private List<UserProfilePodcastSubscriptionViewModel> podcastsSubscriptionViewModelList;
    private PlaylistItemCallback playlistItemCallback;

    public UserProfilePodcastsSubscriptionsAdapter(List<UserProfilePodcastSubscriptionViewModel> podcastsSubscriptionViewModelList,
                                                   PlaylistItemCallback playlistItemCallback) {
        this.podcastsSubscriptionViewModelList = podcastsSubscriptionViewModelList;
        this.playlistItemCallback = playlistItemCallback;
    }

    @NonNull
    @Override
    public UserProfilePodcastsSubscriptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_profile_podcast_subscription, parent, false);
        return new UserProfilePodcastsSubscriptionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UserProfilePodcastsSubscriptionViewHolder holder, int position) {
        final UserProfilePodcastSubscriptionViewModel podcastSubscriptionViewModel = podcastsSubscriptionViewModelList.get(position);
        holder.podcastDescription.setText(podcastSubscriptionViewModel.getDescription());
        holder.podcastTitle.setText(podcastSubscriptionViewModel.getTitle());
        // An empty view model still shows its title and description, but its thumbnail card and
        // follow button are hidden.
        if (!podcastSubscriptionViewModel.isEmpty()) {
            holder.podcastThumbnailCard.setVisibility(View.VISIBLE);
            holder.followButton.setVisibility(View.VISIBLE);
            if (holder != null && holder.podcastThumbnail != null &&
                    holder.podcastThumbnail.getContext() != null) {
                Glide.with(holder.podcastThumbnail.getContext())
                        .load(ImageHelper.prepareGlideUrl(podcastSubscriptionViewModel.getThumbnailUrl()))
                        .into(holder.podcastThumbnail);
            }
            holder.followButton.setOnClickListener(view -> {
                podcastsSubscriptionViewModelList.remove(podcastSubscriptionViewModel);
                // This runs after the removal, so getItemCount already reflects the shorter list:
                // three subscriptions become two and 2 is reported.
                playlistItemCallback.onItemRemoved(podcastSubscriptionViewModel.getPushTag(), getItemCount());
                notifyDataSetChanged();
            });
            holder.textLayout.setOnClickListener(view -> playlistItemCallback.onPlaylistItemClick(podcastSubscriptionViewModel.getPlaylist()));
        } else {
            holder.podcastThumbnailCard.setVisibility(View.GONE);
            holder.followButton.setVisibility(View.GONE);
            // Clearing the listener stops a recycled holder from keeping the click handler of an
            // earlier non-empty row.
            holder.textLayout.setOnClickListener(null);
        }

    }

    @Override
    public int getItemCount() {
        return podcastsSubscriptionViewModelList.size();
    }
}
