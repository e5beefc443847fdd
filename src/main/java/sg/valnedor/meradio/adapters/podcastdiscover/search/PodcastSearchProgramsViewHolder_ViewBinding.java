/*
 * Connects a PodcastSearchProgramsViewHolder to the views of its row. The constructor finds each
 * required view by id and stores it in the holder, failing if a view is missing or has the wrong
 * type. unbind nulls the three fields and clears target.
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

public class PodcastSearchProgramsViewHolder_ViewBinding implements Unbinder {
  private PodcastSearchProgramsViewHolder target;

  @UiThread
  public PodcastSearchProgramsViewHolder_ViewBinding(PodcastSearchProgramsViewHolder target,
      View source) {
    this.target = target;

    target.podcastSearchTitle = Utils.findRequiredViewAsType(source, R.id.podcast_search_programs_text, "field 'podcastSearchTitle'", CustomTextView.class);
    target.podcastSearchThumbnail = Utils.findRequiredViewAsType(source, R.id.podcast_search_programs_thumbnail, "field 'podcastSearchThumbnail'", ImageView.class);
    target.podcastSearchProgramsRootLayout = Utils.findRequiredViewAsType(source, R.id.podcast_search_programs_rootview, "field 'podcastSearchProgramsRootLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PodcastSearchProgramsViewHolder target = this.target;
    // Clearing target first makes a repeated unbind fail here with IllegalStateException. Without
    // that check, the second call would dereference a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.podcastSearchTitle = null;
    target.podcastSearchThumbnail = null;
    target.podcastSearchProgramsRootLayout = null;
  }
}
