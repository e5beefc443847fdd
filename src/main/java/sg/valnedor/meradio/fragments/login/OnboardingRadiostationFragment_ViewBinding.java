/*
 * Connects OnboardingRadiostationFragment to its layout through ButterKnife. The constructor looks
 * up five views by id and stores them in the fragment's fields. It then attaches debounced click
 * listeners to the back and next buttons, which call the fragment's handlers. The two button views
 * are kept so unbind can remove their listeners before it clears the fragment's fields and drops
 * the target.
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

public class OnboardingRadiostationFragment_ViewBinding implements Unbinder {
  private OnboardingRadiostationFragment target;

  private View view2131362986;

  private View view2131362987;

  public OnboardingRadiostationFragment_ViewBinding(final OnboardingRadiostationFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails at bind time if the id is absent or the view is of another class. The
    // quoted text names the field in the error.
    target.radiostationText = Utils.findRequiredViewAsType(source, R.id.onboarding_radiostation_text, "field 'radiostationText'", CustomTextView.class);
    target.stepOne = Utils.findRequiredViewAsType(source, R.id.step_one_text, "field 'stepOne'", CustomTextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.onboarding_step_one_profile_image, "field 'image'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.onboarding_radiostation_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.chooseOneRadiostation = Utils.findRequiredViewAsType(source, R.id.choose_one_radiostation, "field 'chooseOneRadiostation'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.step_one_back_button, "method 'onStepOneBackButtonClick'");
    view2131362986 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStepOneBackButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.step_one_next_button, "method 'onStepOneNextButtonClick'");
    view2131362987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStepOneNextButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    OnboardingRadiostationFragment target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radiostationText = null;
    target.stepOne = null;
    target.image = null;
    target.recyclerView = null;
    target.chooseOneRadiostation = null;

    // Listeners are removed so the buttons stop calling into the released fragment.
    view2131362986.setOnClickListener(null);
    view2131362986 = null;
    view2131362987.setOnClickListener(null);
    view2131362987 = null;
  }
}
