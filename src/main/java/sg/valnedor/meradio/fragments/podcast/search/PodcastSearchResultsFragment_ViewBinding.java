/*
 * Binds the fragment's three annotated views to their layout ids and clears them again. The
 * constructor looks up each view in the given source and assigns it to the target's field. unbind
 * nulls those fields and forgets the target, so unbind can run only once per binding.
 */
package sg.valnedor.meradio.fragments.podcast.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.ui.text_view.CustomTextView;

public class PodcastSearchResultsFragment_ViewBinding implements Unbinder {
    private PodcastSearchResultsFragment target;

    public PodcastSearchResultsFragment_ViewBinding(PodcastSearchResultsFragment target, View source) {
        this.target = target;

        // Each lookup is required and type-checked. The quoted field name is used in the error
        // raised when the view is absent or has the wrong type.
        target.searchResultRecyclerview = Utils.findRequiredViewAsType(source, R.id.fragment_podcast_search_result_recyclerview, "field 'searchResultRecyclerview'", RecyclerView.class);
        target.searchResultCountTextview = Utils.findRequiredViewAsType(source, R.id.fragment_podcast_search_result_count, "field 'searchResultCountTextview'", CustomTextView.class);
        target.searchResultTitleTextview = Utils.findRequiredViewAsType(source, R.id.fragment_podcast_search_result_title, "field 'searchResultTitleTextview'", CustomTextView.class);
    }

    @Override
    public void unbind() {
        PodcastSearchResultsFragment target = this.target;
        // A second unbind call throws, because target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchResultRecyclerview = null;
        target.searchResultCountTextview = null;
        target.searchResultTitleTextview = null;
    }
}
