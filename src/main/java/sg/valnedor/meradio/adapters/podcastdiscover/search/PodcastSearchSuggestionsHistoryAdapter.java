/*
 * Shows the user's past search terms, one row per entry, each with its title and a remove control.
 * Tapping the row passes the title to the callback's onItemClick. Tapping remove deletes the term
 * from the cache through CacheHelper and from the list, refreshes the rows, and reports the new
 * list size to the callback. The adapter changes the list passed to its constructor directly, so
 * the owner's reference sees each removal.
 */
package sg.valnedor.meradio.adapters.podcastdiscover.search;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.callbacks.podcast.SearchItemClickCallback;
import sg.valnedor.meradio.models.algoliasearch.AlgoliaSearchResult;
import sg.valnedor.meradio.ui.click_listener.OnSingleClickListener;
import sg.valnedor.meradio.utils.CacheHelper;

public class PodcastSearchSuggestionsHistoryAdapter extends RecyclerView.Adapter<PodcastSearchSuggestionsViewHolder> {

    private List<AlgoliaSearchResult> searchPodcastHistoryArray;
    private SearchItemClickCallback callback;

    CacheHelper cachehelper;

    public PodcastSearchSuggestionsHistoryAdapter(List<AlgoliaSearchResult> searchPodcastHistoryArray,CacheHelper cachehelper,SearchItemClickCallback callback)
    {
        this.searchPodcastHistoryArray = searchPodcastHistoryArray;
        this.cachehelper = cachehelper;
        this.callback = callback;
    }

    @NonNull
    @Override
    public PodcastSearchSuggestionsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_podcast_search_history, parent, false);
        return new PodcastSearchSuggestionsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PodcastSearchSuggestionsViewHolder holder, final int position) {
        // Both click listeners are set again on every bind, so a recycled holder always acts on
        // its current row.
        holder.podcastSearchTitle.setText(searchPodcastHistoryArray.get(position).getTitle());

        holder.podcastSearchProgramsRootLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                callback.onItemClick(searchPodcastHistoryArray.get(position).getTitle());
            }
        });

        holder.podcastSearchRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The object passed to removeSearchHistory is a new AlgoliaSearchResult carrying
                // only the title of the tapped row, not the list entry itself.
                AlgoliaSearchResult algoliaSearchResult = new AlgoliaSearchResult();
                algoliaSearchResult.setTitle(searchPodcastHistoryArray.get(position).getTitle());
                cachehelper.removeSearchHistory(algoliaSearchResult);
                // The list entry is removed and then notifyDataSetChanged runs, which rebinds
                // every row. Each listener captures its position at bind time, so without this
                // full refresh the rows after the removed one would keep positions that are now
                // off by one.
                searchPodcastHistoryArray.remove(position);
                notifyDataSetChanged();
                Log.e("array size",""+searchPodcastHistoryArray.size());
                // The size is read after the removal, so removing from a list of three reports 2,
                // and removing the last entry reports 0.
                callback.onRemoveItemClick(searchPodcastHistoryArray.size());
            }
        });
    }

    @Override
    public int getItemCount() {
        return searchPodcastHistoryArray.size();
    }
}
