/*
 * Connects PodcastCategoryProfileFragment to its inflated layout. The constructor assigns ten
 * annotated view fields by id and routes back-button clicks to onBackArrowClick. unbind clears
 * those fields and the click listener, and can run only once.
 */
package sg.valnedor.meradio.fragments.podcast;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sg.valnedor.meradio.R;

public class PodcastCategoryProfileFragment_ViewBinding implements Unbinder {
  private PodcastCategoryProfileFragment target;

  /**
   * The back button is bound only to a method, not to a field, so this reference is the only way
   * unbind can reach it to remove the listener.
   */
  private View view7f0a0119;

  @UiThread
  public PodcastCategoryProfileFragment_ViewBinding(
      final PodcastCategoryProfileFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view is of another type, so a
    // layout that drops one of these views fails as soon as binding runs.
    target.searchCategoryLabelName = Utils.findRequiredViewAsType(source, R.id.category_profile_label_name, "field 'searchCategoryLabelName'", TextView.class);
    target.searchCategoryPodcastListeners = Utils.findRequiredViewAsType(source, R.id.category_profile_label_podcasts_listeners, "field 'searchCategoryPodcastListeners'", TextView.class);
    target.categoryPodcastList = Utils.findRequiredViewAsType(source, R.id.category_profile_podcasts, "field 'categoryPodcastList'", RecyclerView.class);
    target.categoryFollowButton = Utils.findRequiredViewAsType(source, R.id.follow_button, "field 'categoryFollowButton'", CardView.class);
    target.searchCategoryFollowButton = Utils.findRequiredViewAsType(source, R.id.search_category_follow_button, "field 'searchCategoryFollowButton'", CardView.class);
    target.categoryFollowButtonText = Utils.findRequiredViewAsType(source, R.id.follow_button_text, "field 'categoryFollowButtonText'", TextView.class);
    target.categoryFollowButtonIcon = Utils.findRequiredViewAsType(source, R.id.current_audition_follow_plus_icon, "field 'categoryFollowButtonIcon'", ImageView.class);
    target.allPodcastList = Utils.findRequiredViewAsType(source, R.id.category_profile_all_podcasts_list, "field 'allPodcastList'", RecyclerView.class);
    target.podcastProgress = Utils.findRequiredViewAsType(source, R.id.all_podcast_progress, "field 'podcastProgress'", ProgressBar.class);
    target.headerText = Utils.findRequiredViewAsType(source, R.id.header_text, "field 'headerText'", TextView.class);
    // The lookup's description names only the method, because no fragment field receives this
    // view.
    view = Utils.findRequiredView(source, R.id.discover_podcast_chosen_category_back_button, "method 'onBackArrowClick'");
    view7f0a0119 = view;
    // Debouncing drops repeat taps that arrive before the previous one is handled, so a fast
    // double tap does not go back twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackArrowClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PodcastCategoryProfileFragment target = this.target;
    // target doubles as the bound flag: once unbind has cleared it, a second call throws instead
    // of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the fragment outlive its views without holding them. Code that runs
    // after unbind must not touch these fields.
    target.searchCategoryLabelName = null;
    target.searchCategoryPodcastListeners = null;
    target.categoryPodcastList = null;
    target.categoryFollowButton = null;
    target.searchCategoryFollowButton = null;
    target.categoryFollowButtonText = null;
    target.categoryFollowButtonIcon = null;
    target.allPodcastList = null;
    target.podcastProgress = null;
    target.headerText = null;

    // Detaching the listener breaks the view's link to the fragment through the anonymous handler,
    // which captured target.
    view7f0a0119.setOnClickListener(null);
    view7f0a0119 = null;
  }
}
