/*
 * Connects a RecommendedPodcastsViewHolder to its row views. The constructor resolves the title,
 * the listener label and the three episode slot containers under source and assigns them to the
 * holder. unbind nulls the same five fields and throws if it is called again after the first time.
 */
package sg.valnedor.meradio.adapters.podcastdiscover;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.valnedor.meradio.R;

public class RecommendedPodcastsViewHolder_ViewBinding implements Unbinder {
  private RecommendedPodcastsViewHolder target;

  public RecommendedPodcastsViewHolder_ViewBinding(RecommendedPodcastsViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.recommended_podcast_title, "field 'title'", TextView.class);
    target.listeners = Utils.findRequiredViewAsType(source, R.id.recommended_podcast_listeners, "field 'listeners'", TextView.class);
    // The three slot containers are cast to ViewGroup, which is the type getRecommendedEpisodeById
    // returns. The holder then searches inside each container for that slot's own child views.
    target.recommendedEpisodeTop = Utils.findRequiredViewAsType(source, R.id.recommended_episode_top, "field 'recommendedEpisodeTop'", ViewGroup.class);
    target.recommendedEpisodeMiddle = Utils.findRequiredViewAsType(source, R.id.recommended_episode_middle, "field 'recommendedEpisodeMiddle'", ViewGroup.class);
    target.recommendedEpisodeBottom = Utils.findRequiredViewAsType(source, R.id.recommended_episode_bottom, "field 'recommendedEpisodeBottom'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    RecommendedPodcastsViewHolder target = this.target;
    // The check relies on this.target being nulled just after it, which makes only the first
    // unbind succeed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.listeners = null;
    target.recommendedEpisodeTop = null;
    target.recommendedEpisodeMiddle = null;
    target.recommendedEpisodeBottom = null;
  }
}
