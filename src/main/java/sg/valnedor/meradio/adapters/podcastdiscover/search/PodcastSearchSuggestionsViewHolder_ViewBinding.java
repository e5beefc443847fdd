/*
 * Connects a PodcastSearchSuggestionsViewHolder to its row's views. The constructor finds the
 * title, remove control and root layout by id and stores them in the holder. unbind nulls them,
 * and a second call throws IllegalStateException because target is already null.
 */
package sg.valnedor.meradio.adapters.podcastdiscover.search;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.ui.text_view.CustomTextView;

public class PodcastSearchSuggestionsViewHolder_ViewBinding implements Unbinder {
  private PodcastSearchSuggestionsViewHolder target;

  @UiThread
  public PodcastSearchSuggestionsViewHolder_ViewBinding(
      PodcastSearchSuggestionsViewHolder target, View source) {
    this.target = target;

    // Each lookup fails if the view is absent or not of the given class. This is why the trending
    // adapter can call setVisibility on podcastSearchRemove without a null check.
    target.podcastSearchTitle = Utils.findRequiredViewAsType(source, R.id.podcast_search_history_text, "field 'podcastSearchTitle'", CustomTextView.class);
    target.podcastSearchRemove = Utils.findRequiredViewAsType(source, R.id.podcast_search_remove_layout, "field 'podcastSearchRemove'", LinearLayout.class);
    target.podcastSearchProgramsRootLayout = Utils.findRequiredViewAsType(source, R.id.podcast_search_history_rootview, "field 'podcastSearchProgramsRootLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PodcastSearchSuggestionsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.podcastSearchTitle = null;
    target.podcastSearchRemove = null;
    target.podcastSearchProgramsRootLayout = null;
  }
}
