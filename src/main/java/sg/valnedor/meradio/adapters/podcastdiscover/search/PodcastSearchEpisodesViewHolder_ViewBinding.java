/*
 * Connects a PodcastSearchEpisodesViewHolder to the views of its row. The constructor looks up
 * each view by id and assigns it to the matching holder field. unbind sets those fields back to
 * null, and it can run only once per binding.
 */
package sg.valnedor.meradio.adapters.podcastdiscover.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.ui.text_view.CustomTextView;

public class PodcastSearchEpisodesViewHolder_ViewBinding implements Unbinder {
  private PodcastSearchEpisodesViewHolder target;

  @UiThread
  public PodcastSearchEpisodesViewHolder_ViewBinding(PodcastSearchEpisodesViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType looks up the view by id and casts it to the given class, failing with
    // the quoted field name if the view is missing. Every field is therefore non-null once the
    // constructor returns.
    target.podcastSearchEpisodesThumbnail = Utils.findRequiredViewAsType(source, R.id.podcast_search_episodes_item_thumbnail, "field 'podcastSearchEpisodesThumbnail'", ImageView.class);
    target.podcastSearchEpisodesTitle = Utils.findRequiredViewAsType(source, R.id.podcast_search_episodes_item_title, "field 'podcastSearchEpisodesTitle'", CustomTextView.class);
    target.podcastSearchEpisodesDatetime = Utils.findRequiredViewAsType(source, R.id.podcast_search_episodes_item_date, "field 'podcastSearchEpisodesDatetime'", CustomTextView.class);
    target.podcastSearchEpisodesRootLayout = Utils.findRequiredViewAsType(source, R.id.podcast_search_episodes_item_whole_view, "field 'podcastSearchEpisodesRootLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PodcastSearchEpisodesViewHolder target = this.target;
    // target is cleared before the fields are nulled, so a second unbind call fails here with
    // IllegalStateException rather than quietly running again. Because of @CallSuper, a subclass
    // that overrides unbind must call this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.podcastSearchEpisodesThumbnail = null;
    target.podcastSearchEpisodesTitle = null;
    target.podcastSearchEpisodesDatetime = null;
    target.podcastSearchEpisodesRootLayout = null;
  }
}
