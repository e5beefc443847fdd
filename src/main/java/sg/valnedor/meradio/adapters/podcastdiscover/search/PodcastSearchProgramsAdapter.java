/*
 * Lists podcast program search results, one row per entry, each showing a title and a thumbnail.
 * The list is kept by reference, so its size and contents at bind time decide what is shown.
 * Tapping a row passes that entry's object ID to the callback's onPodcastItemClick.
 */
package sg.valnedor.meradio.adapters.podcastdiscover.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.callbacks.podcast.SearchItemClickCallback;
import sg.valnedor.meradio.models.search.PodcastSearchResult;
import sg.valnedor.meradio.ui.click_listener.OnSingleClickListener;

public class PodcastSearchProgramsAdapter extends RecyclerView.Adapter<PodcastSearchProgramsViewHolder> {

    private List<PodcastSearchResult> searchPodcastResultsArray;
    private SearchItemClickCallback callback;

    public PodcastSearchProgramsAdapter(List<PodcastSearchResult> searchPodcastResultsArray,SearchItemClickCallback callback)
    {
        this.searchPodcastResultsArray = searchPodcastResultsArray;
        this.callback = callback;

    }

    @NonNull
    @Override
    public PodcastSearchProgramsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is not read.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_podcast_search_programs, parent, false);
        return new PodcastSearchProgramsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PodcastSearchProgramsViewHolder holder, final int position) {
        holder.podcastSearchTitle.setText(searchPodcastResultsArray.get(position).getTitle());

        // Glide is started with the title view's context, and the image is loaded into the
        // thumbnail of the same row.
        if (holder != null && holder.podcastSearchTitle != null && holder.podcastSearchTitle.getContext() != null) {
            Glide.with(holder.podcastSearchTitle.getContext())
                    .load(searchPodcastResultsArray.get(position).getPicture())
                    .into(holder.podcastSearchThumbnail);
        }

        holder.podcastSearchProgramsRootLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The entry is read from the list when the tap happens, using the position
                // captured at bind time, and only its object ID goes to the callback.
                callback.onPodcastItemClick(searchPodcastResultsArray.get(position).getObjectID());
            }
        });
    }

    @Override
    public int getItemCount() {
        return searchPodcastResultsArray.size();
    }
}
