/*
 * Keeps the title, divider and clickable root view of one podcast search row.
 * SearchPodcastViewHolder_ViewBinding fills them by id, and SearchPodcastAdapter reads them
 * directly.
 */
package sg.valnedor.meradio.adapters.podcastdiscover.search;

import android.view.View;

import butterknife.BindView;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.adapters.BaseViewHolder;
import sg.valnedor.meradio.ui.text_view.CustomTextView;

public class SearchPodcastViewHolder extends BaseViewHolder{
    @BindView(R.id.search_podcast_item_title)
    CustomTextView title;
    @BindView(R.id.discover_podcast_search_podcast_bottom_line)
    View bottomLine;
    @BindView(R.id.root_view)
    View rootView;

    public SearchPodcastViewHolder(View itemView) {
        super(itemView);
    }
}
