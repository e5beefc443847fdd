/*
 * Connects ForgotPasswordFragment to its inflated layout by looking up each required view by id,
 * casting it and storing it in the matching fragment field. The email field gets a TextWatcher
 * that forwards onTextChanged to onEmailTextChanged, and the submit button gets a click listener
 * that calls submitButtonClick. unbind reverses all of this: it clears the fields and detaches
 * both listeners, and it can succeed only once.
 */
package sg.valnedor.meradio.fragments.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.ui.text_view.CustomEditText;

public class ForgotPasswordFragment_ViewBinding implements Unbinder {
  private ForgotPasswordFragment target;

  /**
   * Kept so unbind can remove the click listener from the same button view.
   */
  private View view2131362268;

  private View view2131362266;

  /**
   * Kept so unbind can remove exactly this watcher instance, since removeTextChangedListener
   * matches by instance.
   */
  private TextWatcher view2131362266TextWatcher;

  public ForgotPasswordFragment_ViewBinding(final ForgotPasswordFragment target, View source) {
    this.target = target;

    View view;
    target.forgotpasswordInputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout_forgotpassword_email_register, "field 'forgotpasswordInputLayout'", TextInputLayout.class);
    // One lookup serves both the field and the text-change handler, which is why the description
    // string names both.
    view = Utils.findRequiredView(source, R.id.forgotpassword_email_address, "field 'forgotpasswordEdittext' and method 'onEmailTextChanged'");
    target.forgotpasswordEdittext = Utils.castView(view, R.id.forgotpassword_email_address, "field 'forgotpasswordEdittext'", CustomEditText.class);
    view2131362266 = view;
    // Only onTextChanged forwards to the fragment; the before and after callbacks do nothing.
    view2131362266TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onEmailTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131362266TextWatcher);
    target.forgotpasswordWarningImage = Utils.findRequiredViewAsType(source, R.id.forgotpassword_email_warning, "field 'forgotpasswordWarningImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.forgotpassword_submit_button, "method 'submitButtonClick'");
    view2131362268 = view;
    // The debouncing listener filters out rapid repeated taps, so a double tap does not submit
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    ForgotPasswordFragment target = this.target;
    // A second unbind throws instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared first so that any later unbind call fails at the null check.
    this.target = null;

    target.forgotpasswordInputLayout = null;
    target.forgotpasswordEdittext = null;
    target.forgotpasswordWarningImage = null;

    ((TextView) view2131362266).removeTextChangedListener(view2131362266TextWatcher);
    view2131362266TextWatcher = null;
    view2131362266 = null;

    view2131362268.setOnClickListener(null);
    view2131362268 = null;
  }
}
