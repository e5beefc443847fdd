/*
 * Holds the thumbnail, title and clickable root view of one program search row. The @BindView ids
 * tie each field to the row layout. The constructor only calls super, so any binding of these
 * fields has to come from BaseViewHolder or the binding class, not from this class.
 */
package sg.valnedor.meradio.adapters.podcastdiscover.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.adapters.BaseViewHolder;
import sg.valnedor.meradio.ui.text_view.CustomTextView;

public class PodcastSearchProgramsViewHolder extends BaseViewHolder {

    @BindView(R.id.podcast_search_programs_thumbnail)
    ImageView podcastSearchThumbnail;

    @BindView(R.id.podcast_search_programs_text)
    CustomTextView podcastSearchTitle;

    @BindView(R.id.podcast_search_programs_rootview)
    LinearLayout podcastSearchProgramsRootLayout;

    public PodcastSearchProgramsViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
