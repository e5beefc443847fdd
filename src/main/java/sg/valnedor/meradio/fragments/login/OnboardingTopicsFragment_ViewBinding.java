/*
 * Binds OnboardingTopicsFragment's fields to views in its layout with ButterKnife. It wires
 * debounced click listeners on the see-more, back and next buttons to the fragment's handlers. The
 * three button views are stored so unbind can detach their listeners. unbind also nulls each bound
 * field and releases the target, and it throws if it has already run.
 */
package sg.valnedor.meradio.fragments.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.ui.text_view.CustomTextView;

public class OnboardingTopicsFragment_ViewBinding implements Unbinder {
  private OnboardingTopicsFragment target;

  private View view2131362992;

  private View view2131362646;

  private View view2131362993;

  public OnboardingTopicsFragment_ViewBinding(final OnboardingTopicsFragment target, View source) {
    this.target = target;

    View view;
    target.topicsText = Utils.findRequiredViewAsType(source, R.id.onboarding_topics_text, "field 'topicsText'", CustomTextView.class);
    target.stepTwo = Utils.findRequiredViewAsType(source, R.id.step_two_text, "field 'stepTwo'", CustomTextView.class);
    target.topicsFlexBox = Utils.findRequiredViewAsType(source, R.id.topics_flex_layout, "field 'topicsFlexBox'", FlexboxLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.onboarding_step_two_profile_image, "field 'image'", ImageView.class);
    // The see-more view is both a bound field and a click target, so it is found once, cast to
    // CustomTextView for the field, and then given its listener.
    view = Utils.findRequiredView(source, R.id.onboarding_see_more_button, "field 'seeMore' and method 'onSeeMoreButtonClick'");
    target.seeMore = Utils.castView(view, R.id.onboarding_see_more_button, "field 'seeMore'", CustomTextView.class);
    view2131362646 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSeeMoreButtonClick();
      }
    });
    target.chooseOneTopic = Utils.findRequiredViewAsType(source, R.id.choose_one_topic, "field 'chooseOneTopic'", CustomTextView.class);
    target.topicsScrollView = Utils.findRequiredViewAsType(source, R.id.topics_flow_container, "field 'topicsScrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.step_two_back_button, "method 'onStepTwoBackButtonClick'");
    view2131362992 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStepTwoBackButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.step_two_next_button, "method 'onStepTwoNextButtonClick'");
    view2131362993 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStepTwoNextButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    OnboardingTopicsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topicsText = null;
    target.stepTwo = null;
    target.topicsFlexBox = null;
    target.image = null;
    target.seeMore = null;
    target.chooseOneTopic = null;
    target.topicsScrollView = null;

    // Each listener is cleared before its reference is dropped, so no button keeps calling the
    // released fragment.
    view2131362646.setOnClickListener(null);
    view2131362646 = null;
    view2131362992.setOnClickListener(null);
    view2131362992 = null;
    view2131362993.setOnClickListener(null);
    view2131362993 = null;
  }
}
