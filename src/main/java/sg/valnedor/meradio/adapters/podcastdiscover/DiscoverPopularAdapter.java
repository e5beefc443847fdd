/*
 * Adapter for the popular podcasts list, showing each PopularPodcastViewModel in a large podcast
 * card. Binding prepares the item's playlist, loads the thumbnail, builds the tag label, sets the
 * listener text and the start and end margins, and wires a single-click handler. That handler
 * reports the playlist to RecommendedEpisodesCallback and records the click on the view model.
 * Items change only through the list passed in, which addData redraws.
 */
package sg.valnedor.meradio.adapters.podcastdiscover;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.callbacks.podcast.RecommendedEpisodesCallback;
import sg.valnedor.meradio.ui.click_listener.OnSingleClickListener;
import sg.valnedor.meradio.utils.SpecialChars;
import sg.valnedor.meradio.utils.image.ImageHelper;
import sg.valnedor.meradio.viewmodels.podcastDiscover.PopularPodcastViewModel;

public class DiscoverPopularAdapter extends RecyclerView.Adapter<DiscoverPopularViewHolder> {


    private List<PopularPodcastViewModel> popularPodcastViewModels;
    private RecommendedEpisodesCallback callback;
    Context context;


    public DiscoverPopularAdapter(Context context, List<PopularPodcastViewModel> popularPodcastViewModels, RecommendedEpisodesCallback callback) {
        DiscoverPopularAdapter.this.callback = callback;
        this.popularPodcastViewModels = popularPodcastViewModels;
        this.context = context;
    }

    @Override
    public DiscoverPopularViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = (LayoutInflater.from(parent.getContext()).inflate(R.layout.item_large_podcast, parent, false));

        DiscoverPopularViewHolder discoverPopularViewHolder = new DiscoverPopularViewHolder(view);
        return discoverPopularViewHolder;
    }

    @Override
    public void onBindViewHolder(DiscoverPopularViewHolder holder, int position) {
        PopularPodcastViewModel itemData = popularPodcastViewModels.get(position);
        // Called on every bind, ahead of the click listener that later reads getPlaylist.
        itemData.setPlaylist();

        if (context != null && context.getApplicationContext() != null) {
            // Uses the application context, so the image request is not tied to the lifecycle of
            // the context passed in.
            Glide.with(context.getApplicationContext()).load(ImageHelper.prepareGlideUrl(popularPodcastViewModels.get(position).getThumbnailUrl())).into(holder.thumbnail);
        }

        if (itemData != null && itemData.getTagString() != null) {
            StringBuilder sb = new StringBuilder(popularPodcastViewModels.get(position).getTagString());
            // A tag "News" becomes "News" followed by a non-breaking space and the right angle
            // bracket character. With no tag the label is cleared, so a recycled card shows no
            // stale text.
            sb.append(SpecialChars.nonBrakingWhiteSpace).append(SpecialChars.specialRightAngleBracket);
            holder.podcastTopLabel.setText(sb.toString());
        } else {
            holder.podcastTopLabel.setText("");
        }

        // Gives the holder this row's position and the list size along with the standard and extra
        // margin sizes. The holder uses these to set this row's start and end spacing.
        holder.setDifferentStartEndMargin(
                position,
                getItemCount(),
                holder.getResources().getDimensionPixelSize(R.dimen.discover_podcast_standard_margin), // Regular blank space
                holder.getResources().getDimensionPixelSize(R.dimen.podcast_item_margin) // Extra space
        );
        holder.podcastBottomLabel.setText(itemData.getListenersString());

        holder.rootView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // The click sets the listener label again from the view model, then reports the
                // playlist and records the click.
                holder.podcastBottomLabel.setText(itemData.getListenersString());
                callback.onPlaylistClick(itemData.getPlaylist());
                itemData.widgetTrackClick();
            }
        });
    }

    @Override
    public int getItemCount() {

        return popularPodcastViewModels.size();
    }

    /**
     * Takes no data itself. The caller must first change the list passed to the constructor, then
     * call this to redraw all rows.
     */
    public void addData() {
        notifyDataSetChanged();
    }

}
