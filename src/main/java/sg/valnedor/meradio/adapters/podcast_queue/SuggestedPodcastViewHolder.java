/*
 * Common base for the suggested podcast holders. It only forwards the row view to BaseViewHolder.
 */
package sg.valnedor.meradio.adapters.podcast_queue;

import android.view.View;

import sg.valnedor.meradio.adapters.BaseViewHolder;

public class SuggestedPodcastViewHolder extends BaseViewHolder {

    public SuggestedPodcastViewHolder(View itemView) {
        super(itemView);
    }
}
