/*
 * Sets FeedFragment's two view fields from a root view by id, and unbind sets them back to null; a
 * second unbind throws IllegalStateException.
 */
package sg.valnedor.meradio.fragments.feed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.valnedor.meradio.R;

public class FeedFragment_ViewBinding implements Unbinder {
  private FeedFragment target;

  public FeedFragment_ViewBinding(FeedFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is not found or has another type; the quoted text
    // names the field in that error.
    target.contentsList = Utils.findRequiredViewAsType(source, R.id.feed_contents_list, "field 'contentsList'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.feed_swipe_to_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FeedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes any later unbind call throw.
    this.target = null;

    target.contentsList = null;
    target.swipeRefreshLayout = null;
  }
}
