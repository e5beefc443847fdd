/*
 * Connects ForgotPasswordSuccessFragment to its layout. It stores the required email text view in
 * resetLintTextView and routes clicks on the OK button to onSuccessOkButtonClick through a
 * debouncing listener. unbind clears the field and the listener, and a second call throws.
 */
package sg.valnedor.meradio.fragments.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.ui.text_view.CustomTextView;

public class ForgotPasswordSuccessFragment_ViewBinding implements Unbinder {
  private ForgotPasswordSuccessFragment target;

  /**
   * The OK button view, kept so unbind can detach its listener.
   */
  private View view2131362269;

  public ForgotPasswordSuccessFragment_ViewBinding(final ForgotPasswordSuccessFragment target,
      View source) {
    this.target = target;

    View view;
    target.resetLintTextView = Utils.findRequiredViewAsType(source, R.id.forgot_password_email_text, "field 'resetLintTextView'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.forgotpassword_success_ok_button, "method 'onSuccessOkButtonClick'");
    view2131362269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSuccessOkButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    ForgotPasswordSuccessFragment target = this.target;
    // Guards against a repeated unbind after the target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resetLintTextView = null;

    view2131362269.setOnClickListener(null);
    view2131362269 = null;
  }
}
