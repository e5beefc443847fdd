/*
 * Binds the onboarding fragment's root frame to its field when constructed and clears that field
 * on unbind. The lookup fails if the layout lacks the view, and a second unbind throws because the
 * stored target is already null.
 */
package sg.valnedor.meradio.fragments.onboarding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.valnedor.meradio.R;

public class OnboardingFragment_ViewBinding implements Unbinder {
  private OnboardingFragment target;

  @UiThread
  public OnboardingFragment_ViewBinding(OnboardingFragment target, View source) {
    this.target = target;

    target.dialogRootView = Utils.findRequiredViewAsType(source, R.id.on_board_root_view, "field 'dialogRootView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnboardingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogRootView = null;
  }
}
