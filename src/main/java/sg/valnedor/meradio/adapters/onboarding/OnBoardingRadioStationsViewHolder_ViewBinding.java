/*
 * Fills the radio station holder's three fields by looking up their ids in the item view, and
 * clears them again on unbind. Each lookup goes through ButterKnife's required-view helper, so a
 * missing id or a view of another type fails in the constructor, and the quoted field name appears
 * in that error.
 */
package sg.valnedor.meradio.adapters.onboarding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.valnedor.meradio.R;

public class OnBoardingRadioStationsViewHolder_ViewBinding implements Unbinder {
  private OnBoardingRadioStationsViewHolder target;

  public OnBoardingRadioStationsViewHolder_ViewBinding(
      OnBoardingRadioStationsViewHolder target, View source) {
    this.target = target;

    target.layout = Utils.findRequiredViewAsType(source, R.id.onboarding_radiostation_view, "field 'layout'", FrameLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.onboarding_radiostation_image, "field 'image'", ImageView.class);
    target.checkedLayout = Utils.findRequiredViewAsType(source, R.id.onboarding_radiostation_checked_view, "field 'checkedLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    OnBoardingRadioStationsViewHolder target = this.target;
    // Clearing target before nulling the fields makes a second unbind throw, so each binding can
    // be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.image = null;
    target.checkedLayout = null;
  }
}
