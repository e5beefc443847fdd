/*
 * Holds the title, remove control and clickable root of one suggestion row, used by both the
 * history and trending adapters. The constructor only calls super, so these @BindView fields are
 * filled by BaseViewHolder or the binding class, not by this class.
 */
package sg.valnedor.meradio.adapters.podcastdiscover.search;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.adapters.BaseViewHolder;
import sg.valnedor.meradio.ui.text_view.CustomTextView;

public class PodcastSearchSuggestionsViewHolder extends BaseViewHolder {

    @BindView(R.id.podcast_search_history_text)
    CustomTextView podcastSearchTitle;

    @BindView(R.id.podcast_search_remove_layout)
    LinearLayout podcastSearchRemove;

    @BindView(R.id.podcast_search_history_rootview)
    LinearLayout podcastSearchProgramsRootLayout;

    public PodcastSearchSuggestionsViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
