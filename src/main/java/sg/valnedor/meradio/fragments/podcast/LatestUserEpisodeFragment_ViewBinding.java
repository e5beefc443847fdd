/*
 * Binds six views of the latest-episodes layout to the fragment's fields when constructed and sets
 * them back to null on unbind. Each lookup is required, so a layout without one of these ids makes
 * construction fail with an error that names the field. unbind clears the target reference first,
 * so a second call throws instead of clearing twice.
 */
package sg.valnedor.meradio.fragments.podcast;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.valnedor.meradio.R;

public class LatestUserEpisodeFragment_ViewBinding implements Unbinder {
  private LatestUserEpisodeFragment target;

  @UiThread
  public LatestUserEpisodeFragment_ViewBinding(LatestUserEpisodeFragment target, View source) {
    this.target = target;

    target.latestEpisodesList = Utils.findRequiredViewAsType(source, R.id.podcast_profile_all_episodes_list, "field 'latestEpisodesList'", RecyclerView.class);
    target.addAllIcon = Utils.findRequiredViewAsType(source, R.id.podcast_profile_add_all_icon, "field 'addAllIcon'", ImageView.class);
    // These three are kept as plain views, so no cast is checked for them.
    target.queueButton = Utils.findRequiredView(source, R.id.podcast_profile_open_queue, "field 'queueButton'");
    target.closeViewButton = Utils.findRequiredView(source, R.id.podcast_profile_close_view, "field 'closeViewButton'");
    target.headerView = Utils.findRequiredView(source, R.id.podcast_profile_add_all_header_container, "field 'headerView'");
    target.latestListTitle = Utils.findRequiredViewAsType(source, R.id.latest_list_title, "field 'latestListTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LatestUserEpisodeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.latestEpisodesList = null;
    target.addAllIcon = null;
    target.queueButton = null;
    target.closeViewButton = null;
    target.headerView = null;
    target.latestListTitle = null;
  }
}
