/*
 * Looks up the podcast card's five views by id in the constructor and clears them on unbind. If a
 * view is missing, or a typed view has the wrong class, the constructor throws with the quoted
 * field name.
 */
package sg.valnedor.meradio.adapters.onboarding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.ui.text_view.CustomTextView;

public class OnboardingPodcastsViewHolder_ViewBinding implements Unbinder {
  private OnboardingPodcastsViewHolder target;

  public OnboardingPodcastsViewHolder_ViewBinding(OnboardingPodcastsViewHolder target,
      View source) {
    this.target = target;

    target.layout = Utils.findRequiredViewAsType(source, R.id.onboarding_podcasts_item, "field 'layout'", LinearLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.onboarding_podcasts_item_image, "field 'image'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.onboarding_podcasts_item_name, "field 'name'", CustomTextView.class);
    target.category = Utils.findRequiredViewAsType(source, R.id.onboarding_podcasts_item_category, "field 'category'", CustomTextView.class);
    // The overlay is declared as a plain View, so it is looked up without a type check.
    target.checkedLayout = Utils.findRequiredView(source, R.id.onboarding_podcasts_checked_view, "field 'checkedLayout'");
  }

  @Override
  public void unbind() {
    OnboardingPodcastsViewHolder target = this.target;
    // Clearing target before nulling the fields makes a repeated unbind throw instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.image = null;
    target.name = null;
    target.category = null;
    target.checkedLayout = null;
  }
}
