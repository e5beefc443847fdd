/*
 * Looks up the three views of a podcast search row by id and stores them in the holder, casting
 * only the title to CustomTextView. unbind nulls the fields and fails if it is called a second
 * time.
 */
package sg.valnedor.meradio.adapters.podcastdiscover.search;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.ui.text_view.CustomTextView;

public class SearchPodcastViewHolder_ViewBinding implements Unbinder {
  private SearchPodcastViewHolder target;

  public SearchPodcastViewHolder_ViewBinding(SearchPodcastViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.search_podcast_item_title, "field 'title'", CustomTextView.class);
    // bottomLine and rootView are plain Views, so findRequiredView only checks that each id
    // exists.
    target.bottomLine = Utils.findRequiredView(source, R.id.discover_podcast_search_podcast_bottom_line, "field 'bottomLine'");
    target.rootView = Utils.findRequiredView(source, R.id.root_view, "field 'rootView'");
  }

  @Override
  public void unbind() {
    SearchPodcastViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.bottomLine = null;
    target.rootView = null;
  }
}
