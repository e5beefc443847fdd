/*
 * Connects EmailLoginFragment's fields and handlers to views inside the inflated layout, and
 * unbind undoes all of it. The constructor looks up each required view and casts it to the
 * declared type; it fails fast with a message naming the field if an id is missing or the type
 * does not match. The email and password fields get TextWatchers that call the fragment's text
 * handlers on every change, and three buttons get debouncing click listeners. Each view and
 * watcher that gets a listener is kept in a field, so unbind can detach exactly what was attached.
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
import sg.valnedor.meradio.ui.text_view.CustomTextView;

public class EmailLoginFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private EmailLoginFragment target;

  private View view7f0a02a9;

  /**
   * The watcher is kept so that unbind can remove this same instance, since
   * removeTextChangedListener only removes the exact object that was added.
   */
  private TextWatcher view7f0a02a9TextWatcher;

  private View view7f0a02b0;

  private TextWatcher view7f0a02b0TextWatcher;

  private View view7f0a02af;

  private View view7f0a02ab;

  private View view7f0a02a8;

  public EmailLoginFragment_ViewBinding(final EmailLoginFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.login_email, "field 'login' and method 'onEmailTextChanged'");
    target.login = Utils.castView(view, R.id.login_email, "field 'login'", CustomEditText.class);
    view7f0a02a9 = view;
    // Only onTextChanged forwards to the fragment, so onEmailTextChanged runs once per edit,
    // including text set from code.
    view7f0a02a9TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view7f0a02a9TextWatcher);
    view = Utils.findRequiredView(source, R.id.login_password, "field 'password' and method 'onPasswordTextChanged'");
    target.password = Utils.castView(view, R.id.login_password, "field 'password'", CustomEditText.class);
    view7f0a02b0 = view;
    view7f0a02b0TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPasswordTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0a02b0TextWatcher);
    // These views get no listener, so only the fragment field is set and this class keeps no
    // reference to them.
    target.emailInputLayout = Utils.findRequiredViewAsType(source, R.id.login_input_layout_email, "field 'emailInputLayout'", TextInputLayout.class);
    target.passwordInputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout_password, "field 'passwordInputLayout'", TextInputLayout.class);
    target.EmailWarningImageview = Utils.findRequiredViewAsType(source, R.id.login_email_warning, "field 'EmailWarningImageview'", ImageView.class);
    target.PasswordWarningImageview = Utils.findRequiredViewAsType(source, R.id.login_password_warning, "field 'PasswordWarningImageview'", ImageView.class);
    target.PasswordHelperTextview = Utils.findRequiredViewAsType(source, R.id.login_password_helper_textview, "field 'PasswordHelperTextview'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.login_next_button, "method 'onLoginNextButtonClick'");
    view7f0a02af = view;
    // Debouncing drops taps that arrive before the current click is handled, so a quick double tap
    // on next leads to one sign-in attempt.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginNextButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_forgot_password, "method 'onForgotPasswordClick'");
    view7f0a02ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotPasswordClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_back_button, "method 'onLoginBackButtonClick'");
    view7f0a02a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginBackButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target into a local lets this.target be nulled first while the fragment's fields are
    // still cleared below.
    EmailLoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fragment's view fields so that the fragment no longer refers to these views.
    target.login = null;
    target.password = null;
    target.emailInputLayout = null;
    target.passwordInputLayout = null;
    target.EmailWarningImageview = null;
    target.PasswordWarningImageview = null;
    target.PasswordHelperTextview = null;

    ((TextView) view7f0a02a9).removeTextChangedListener(view7f0a02a9TextWatcher);
    // The watchers are removed before the references are dropped; otherwise the views would keep
    // calling into the released fragment.
    view7f0a02a9TextWatcher = null;
    view7f0a02a9 = null;
    ((TextView) view7f0a02b0).removeTextChangedListener(view7f0a02b0TextWatcher);
    view7f0a02b0TextWatcher = null;
    view7f0a02b0 = null;
    view7f0a02af.setOnClickListener(null);
    view7f0a02af = null;
    view7f0a02ab.setOnClickListener(null);
    view7f0a02ab = null;
    view7f0a02a8.setOnClickListener(null);
    view7f0a02a8 = null;
  }
}
