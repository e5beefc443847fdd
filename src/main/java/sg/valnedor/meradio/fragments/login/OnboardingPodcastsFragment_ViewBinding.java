/*
 * Connects OnboardingPodcastsFragment to its layout. It looks up the podcasts text, step text,
 * profile image, recycler view and choose-one hint by id and stores each in its field. It attaches
 * debouncing click listeners that call onStepThreeBackButtonClick and onStepThreeNextButtonClick.
 * unbind clears those five fields, detaches both listeners and nulls the target, so a second call
 * throws IllegalStateException.
 */
package sg.valnedor.meradio.fragments.login;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.ui.text_view.CustomTextView;

public class OnboardingPodcastsFragment_ViewBinding implements Unbinder {
  private OnboardingPodcastsFragment target;

  /**
   * The back button view, kept so unbind can remove its listener.
   */
  private View view2131362989;

  /**
   * The next button view, kept so unbind can remove its listener.
   */
  private View view2131362990;

  public OnboardingPodcastsFragment_ViewBinding(final OnboardingPodcastsFragment target,
      View source) {
    this.target = target;

    View view;
    target.podcastsText = Utils.findRequiredViewAsType(source, R.id.onboarding_podcasts_text, "field 'podcastsText'", CustomTextView.class);
    target.stepThree = Utils.findRequiredViewAsType(source, R.id.step_three_text, "field 'stepThree'", CustomTextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.onboarding_step_three_profile_image, "field 'image'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.onboarding_podcasts_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.chooseOnePodcast = Utils.findRequiredViewAsType(source, R.id.choose_one_podcast, "field 'chooseOnePodcast'", CustomTextView.class);
    // Unlike the fields above, the buttons are looked up only to attach click handlers and are not
    // stored on the fragment.
    view = Utils.findRequiredView(source, R.id.step_three_back_button, "method 'onStepThreeBackButtonClick'");
    view2131362989 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStepThreeBackButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.step_three_next_button, "method 'onStepThreeNextButtonClick'");
    view2131362990 = view;
    // Debouncing keeps a quick double tap from calling onNextActivityOpen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStepThreeNextButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    OnboardingPodcastsFragment target = this.target;
    // Fails on a repeated unbind instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.podcastsText = null;
    target.stepThree = null;
    target.image = null;
    target.recyclerView = null;
    target.chooseOnePodcast = null;

    view2131362989.setOnClickListener(null);
    view2131362989 = null;
    view2131362990.setOnClickListener(null);
    view2131362990 = null;
  }
}
