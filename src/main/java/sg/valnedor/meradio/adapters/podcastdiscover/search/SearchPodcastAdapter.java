/*
 * Shows search results as title-only rows from item_search_podcast. Each title is set as spannable
 * text. Tapping a row passes the title string, not the result object, to SearchItemClickCallback.
 * The result list is kept by reference from the constructor.
 */
package sg.valnedor.meradio.adapters.podcastdiscover.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.callbacks.podcast.SearchItemClickCallback;
import sg.valnedor.meradio.models.algoliasearch.AlgoliaSearchResult;
import sg.valnedor.meradio.ui.click_listener.OnSingleClickListener;

public class SearchPodcastAdapter extends RecyclerView.Adapter<SearchPodcastViewHolder> {
    private List<AlgoliaSearchResult> searchPodcastViewModels;
    private SearchItemClickCallback callback;

    public SearchPodcastAdapter(List<AlgoliaSearchResult> searchPodcastViewModels,
                                SearchItemClickCallback callback) {
        this.searchPodcastViewModels = searchPodcastViewModels;
        this.callback = callback;
    }

    @Override
    public SearchPodcastViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_podcast, parent, false);
        return new SearchPodcastViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchPodcastViewHolder holder, int position) {
        AlgoliaSearchResult searchPodcastViewModel = searchPodcastViewModels.get(position);
        // Passing BufferType.SPANNABLE keeps the title in a form that can carry styled spans.
        holder.title.setSpannableText(searchPodcastViewModel.getTitle(), TextView.BufferType.SPANNABLE);
        // The last row's divider uses INVISIBLE rather than GONE, so it still takes up its space.
        // With three results, only position 2 hides its line.
        holder.bottomLine.setVisibility(position == getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);
        holder.rootView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                callback.onItemClick(searchPodcastViewModel.getTitle());
            }
        });
    }

    @Override
    public int getItemCount() {
        return searchPodcastViewModels.size();
    }
}
