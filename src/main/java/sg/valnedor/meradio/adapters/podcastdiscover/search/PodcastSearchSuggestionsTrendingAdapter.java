/*
 * Shows trending search terms, one row per entry, in the same row layout as search history but
 * with the remove control hidden. Tapping a row passes that entry's search string to the
 * callback's onItemClick, the same method the history rows use. CacheHelper is stored but not read
 * by any code here.
 */
package sg.valnedor.meradio.adapters.podcastdiscover.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.callbacks.podcast.SearchItemClickCallback;
import sg.valnedor.meradio.models.algoliasearch.TrendingSearchItemModel;
import sg.valnedor.meradio.ui.click_listener.OnSingleClickListener;
import sg.valnedor.meradio.utils.CacheHelper;

public class PodcastSearchSuggestionsTrendingAdapter extends RecyclerView.Adapter<PodcastSearchSuggestionsViewHolder> {

    private List<TrendingSearchItemModel> searchPodcastTrendingArray;
    private SearchItemClickCallback callback;
    CacheHelper cachehelper;

    public PodcastSearchSuggestionsTrendingAdapter(List<TrendingSearchItemModel> searchPodcastTrendingArray,CacheHelper cachehelper,SearchItemClickCallback callback)
    {
        this.searchPodcastTrendingArray = searchPodcastTrendingArray;
        this.cachehelper = cachehelper;
        this.callback = callback;
    }

    @NonNull
    @Override
    public PodcastSearchSuggestionsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This is the history row layout, which is why each bind has to hide its remove control.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_podcast_search_history, parent, false);
        return new PodcastSearchSuggestionsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PodcastSearchSuggestionsViewHolder holder, final int position) {


        // Set on every bind so that no trending row shows a remove control.
        holder.podcastSearchRemove.setVisibility(View.GONE);

        holder.podcastSearchTitle.setText(searchPodcastTrendingArray.get(position).getSearch());

        holder.podcastSearchProgramsRootLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The text passed on is getSearch() of the tapped entry, the same value shown in
                // the row's title.
                callback.onItemClick(searchPodcastTrendingArray.get(position).getSearch());
            }
        });
    }

    @Override
    public int getItemCount() {
        return searchPodcastTrendingArray.size();
    }
}
