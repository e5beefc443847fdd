/*
 * Connects PodcastBrowseRadioStationFragment to its inflated layout. The constructor looks up each
 * annotated view by id, stores it in the matching field and routes back-arrow clicks to
 * onBackArrowClick. unbind undoes this and may run only once per binding.
 */
package sg.valnedor.meradio.fragments.podcast;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sg.valnedor.meradio.R;

public class PodcastBrowseRadioStationFragment_ViewBinding implements Unbinder {
  private PodcastBrowseRadioStationFragment target;

  /**
   * Keeps the back-arrow view so unbind can detach its click listener.
   */
  private View view7f0a0053;

  @UiThread
  public PodcastBrowseRadioStationFragment_ViewBinding(final PodcastBrowseRadioStationFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the layout lacks the id or the view has a different type, so
    // a missing view fails at bind time rather than later.
    target.radioStationList = Utils.findRequiredViewAsType(source, R.id.radio_statio_recycler, "field 'radioStationList'", RecyclerView.class);
    target.podcastRecyclerList = Utils.findRequiredViewAsType(source, R.id.podcast_recycler, "field 'podcastRecyclerList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.all_category_back_image, "field 'backArrowAllCategory' and method 'onBackArrowClick'");
    target.backArrowAllCategory = Utils.castView(view, R.id.all_category_back_image, "field 'backArrowAllCategory'", ImageView.class);
    view7f0a0053 = view;
    // The debouncing listener drops repeat taps that arrive before the previous one has been
    // handled, so a quick double tap does not go back twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackArrowClick();
      }
    });
    target.textView = Utils.findRequiredViewAsType(source, R.id.browse_title, "field 'textView'", TextView.class);
    target.podcastProgress = Utils.findRequiredViewAsType(source, R.id.all_podcast_progress, "field 'podcastProgress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PodcastBrowseRadioStationFragment target = this.target;
    // A second unbind finds target already null and throws instead of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioStationList = null;
    target.podcastRecyclerList = null;
    target.backArrowAllCategory = null;
    target.textView = null;
    target.podcastProgress = null;

    // Removing the listener stops the view from holding a reference to the fragment through its
    // anonymous click handler.
    view7f0a0053.setOnClickListener(null);
    view7f0a0053 = null;
  }
}
