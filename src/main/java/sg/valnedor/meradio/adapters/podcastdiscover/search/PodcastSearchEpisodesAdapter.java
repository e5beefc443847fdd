/*
 * Lists episode search results, turning each non-null entry of the list into a row with title,
 * publication date, duration and thumbnail, and each null entry into a progress row.
 * getItemViewType picks the row kind from the entry, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder fills it based on the holder's class. The list is kept by reference
 * and never copied, so entries the owner adds or removes appear only after it notifies the
 * adapter. Tapping an episode row passes that entry's object ID to the callback.
 */
package sg.valnedor.meradio.adapters.podcastdiscover.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.callbacks.podcast.SearchItemClickCallback;
import sg.valnedor.meradio.models.search.PodcastSearchResult;
import sg.valnedor.meradio.ui.click_listener.OnSingleClickListener;

public class PodcastSearchEpisodesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    private List<PodcastSearchResult> searchPodcastResultsArray;
    private SearchItemClickCallback callback;

    public PodcastSearchEpisodesAdapter(List<PodcastSearchResult> searchPodcastResultsArray, SearchItemClickCallback callback)
    {
        this.searchPodcastResultsArray = searchPodcastResultsArray;
        this.callback = callback;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any viewType other than VIEW_TYPE_ITEM, not just VIEW_TYPE_LOADING, gets the progress
        // layout and a LoadingViewHolder.
        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_podcast_search_episodes, parent, false);
            return new PodcastSearchEpisodesViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_layout, parent, false);
            return new LoadingViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The branch follows the holder's class rather than the view type, so binding always
        // matches whichever holder onCreateViewHolder built for that row.
        if(holder instanceof PodcastSearchEpisodesViewHolder)
        {
            populateItemRows((PodcastSearchEpisodesViewHolder) holder, position);
        }
        else if(holder instanceof LoadingViewHolder)
        {
            showLoadingView((LoadingViewHolder) holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return searchPodcastResultsArray.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry marks a progress row, so with the list [a, b, null] position 2 returns
        // VIEW_TYPE_LOADING and positions 0 and 1 return VIEW_TYPE_ITEM.
        return searchPodcastResultsArray.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    private void populateItemRows(PodcastSearchEpisodesViewHolder holder, final int position) {
        holder.podcastSearchEpisodesTitle.setText(searchPodcastResultsArray.get(position).getTitle());

        SimpleDateFormat outdateFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
        // The publication date is multiplied by 1000 because SimpleDateFormat.format reads a
        // number as milliseconds, so a value of 1,600,000,000 becomes 1,600,000,000,000 ms. The
        // long literal keeps the product from overflowing int.
        String dateString = outdateFormat.format(searchPodcastResultsArray.get(position).getPublicationDate()*1000L);
        // Produces text of the form "<date> | Duration: 12 mins" when getDurationFormatted returns
        // "12".
        holder.podcastSearchEpisodesDatetime.setText(dateString+ " | Duration: " + searchPodcastResultsArray.get(position).getDurationFormatted() + " mins");

        if (holder != null && holder.podcastSearchEpisodesTitle != null && holder.podcastSearchEpisodesTitle.getContext() != null) {
            Glide.with(holder.podcastSearchEpisodesTitle.getContext())
                    .load(searchPodcastResultsArray.get(position).getPicture())
                    .into(holder.podcastSearchEpisodesThumbnail);
        }

        holder.podcastSearchEpisodesRootLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The entry is looked up when the tap happens, using the position captured when
                // the row was bound.
                callback.onEpisodeItemClick(searchPodcastResultsArray.get(position).getObjectID());
            }
        });
    }

    private void showLoadingView(LoadingViewHolder viewHolder, int position) {

    }

    private class LoadingViewHolder extends RecyclerView.ViewHolder {

        ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar);
        }
    }
}
