/*
 * Subtype of SuggestedPodcastViewHolder that adds no fields or behaviour, giving adapters a
 * separate row class.
 */
package sg.valnedor.meradio.adapters.podcast_queue;

import android.view.View;

public class SuggestedPodcastSpaceViewHolder extends SuggestedPodcastViewHolder {
    public SuggestedPodcastSpaceViewHolder(View itemView) {
        super(itemView);
    }
}
