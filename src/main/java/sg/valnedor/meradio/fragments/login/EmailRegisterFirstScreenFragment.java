/*
 * Runs the first step of email sign-up: it collects an email, a password and a confirmation, and
 * checks them in a fixed order when Next is pressed. Each press marks one failing field, except
 * when all three are empty, which marks all three. Editing a field or moving focus through it
 * clears that field's error styling, and the three private error helpers set it. When every check
 * passes, the email goes to the hosting LoginActivity's callUserExistsApi. proceedNextButtonClick,
 * which nothing in this class calls, then opens the second step with the email and password.
 */
package sg.valnedor.meradio.fragments.login;

import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.android.material.textfield.TextInputLayout;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.activities.LoginActivity;
import sg.valnedor.meradio.fragments.BaseFragment;
import sg.valnedor.meradio.ui.text_view.CustomEditText;
import sg.valnedor.meradio.ui.text_view.CustomTextView;
import sg.valnedor.meradio.utils.Utils;
import sg.valnedor.meradio.viewmodels.BaseViewModel;
import sg.valnedor.meradio.viewmodels.login.EmailRegisterViewModel;

public class EmailRegisterFirstScreenFragment extends BaseFragment {

    /**
     * Passed with the email to callUserExistsApi, so the activity receives this screen's simple
     * class name along with the address.
     */
    public static final String TAG = EmailRegisterFirstScreenFragment.class.getSimpleName();
    /**
     * PAGE_NAME, PAGE_SECTION and PAGE_TYPE go to analyticsManager.updateOpenPage in that order
     * from updateAnalyticsOpenPage.
     */
    public static final String PAGE_SECTION = "register";
    public static final String PAGE_TYPE = "Home Page";
    public static final String PAGE_NAME = "step1";
    /**
     * These view fields are assigned by EmailRegisterFirstScreenFragment_ViewBinding and set back
     * to null by its unbind, so they are only usable while the binding is live.
     */
    @BindView(R.id.email_address)
    CustomEditText emailaddress;
    @BindView(R.id.email_password)
    CustomEditText password;
    @BindView(R.id.email_password_confirm)
    CustomEditText passwordConfirm;
    @BindView(R.id.signup_email_warning)
    ImageView emailWarningImageView;
    @BindView(R.id.signup_password_warning)
    ImageView passwordWarningImageView;
    @BindView(R.id.signup_confirmpass_warning)
    ImageView confirmpassWarningImageView;
    @BindView(R.id.input_layout_email_register)
    TextInputLayout emailInputLayout;
    @BindView(R.id.input_layout_password_register)
    TextInputLayout passwordInputLayout;
    @BindView(R.id.input_layout_confirmpassword_register)
    TextInputLayout confirmPasswordInputLayout;
    @BindView(R.id.create_account_password_helper_textview)
    CustomTextView passwordHelperTextview;
    @BindView(R.id.create_account_confirm_password_helper_textview)
    CustomTextView confirmPasswordHelperTextview;
    /**
     * Typed copy of the inherited viewModel, set in onFragmentReady. The Next handler calls it, so
     * onFragmentReady must have run before any click or Go action.
     */
    private EmailRegisterViewModel emailRegisterViewModel;

    public static EmailRegisterFirstScreenFragment newInstance() {
        return new EmailRegisterFirstScreenFragment();
    }

    @Override
    protected BaseViewModel getViewModel() {
        // Returns a new view model on each call, built from the inherited apiClient and
        // dataManager. onFragmentReady casts the inherited viewModel to EmailRegisterViewModel, so
        // this return type must stay in step with that cast.
        return new EmailRegisterViewModel(getContext(), apiClient, dataManager);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_email_register_first_screen;
    }

    @Override
    protected void updateAnalyticsOpenPage() {
        analyticsManager.updateOpenPage(PAGE_NAME, PAGE_SECTION, PAGE_TYPE);
    }

    @Override
    protected void onFragmentReady() {
        ((LoginActivity) getActivity()).showHeader();
        emailRegisterViewModel = (EmailRegisterViewModel) viewModel;
        // Each password field gets its own PasswordTransformationMethod, which masks the typed
        // characters.
        password.setTransformationMethod(new PasswordTransformationMethod());
        passwordConfirm
                .setTransformationMethod(new PasswordTransformationMethod());
        // The keyboard's Go action on the confirm field runs the same validation as the Next
        // button and returns true to consume the event. Any other action returns false, so default
        // handling still applies.
        passwordConfirm
                .setOnEditorActionListener(new TextView.OnEditorActionListener() {

                    @Override
                    public boolean onEditorAction(final TextView v,
                                                  final int actionId, final KeyEvent event) {
                        if (actionId == EditorInfo.IME_ACTION_GO) {
                            onRegisterNextButtonClick();
                            return true;
                        }
                        return false;
                    }
                });

        // On every focus change, gained or lost, the password error styling is cleared first. The
        // helper text is then shown only while the field holds focus.
        password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focus) {
                EmailRegisterFirstScreenFragment.this.onPasswordTextChanged();
                if (focus) {
                    passwordHelperTextview.setVisibility(View.VISIBLE);
                } else {
                    passwordHelperTextview.setVisibility(View.GONE);
                }

            }
        });

        // Same pattern for the confirmation field and its helper text.
        passwordConfirm.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focus) {
                EmailRegisterFirstScreenFragment.this.onConfirmPasswordTextChanged();
                if (focus) {
                    confirmPasswordHelperTextview.setVisibility(View.VISIBLE);
                } else {
                    confirmPasswordHelperTextview.setVisibility(View.GONE);
                }

            }
        });

        // Puts the cursor in the email field and opens the keyboard for it.
        emailaddress.requestFocus();
        showKeyboard(getActivity());

    }

    @OnTextChanged(R.id.email_address)
    public void onEmailTextChanged() {
        emailWarningImageView.setVisibility(View.GONE);
        emailaddress.setTextColor(getResources().getColor(
                R.color.contentTextColor));
        emailInputLayout.setErrorEnabled(false);
        emailInputLayout.setHintEnabled(true);
    }

    @OnTextChanged(R.id.email_password)
    public void onPasswordTextChanged() {
        passwordWarningImageView.setVisibility(View.GONE);
        password.setTextColor(getResources()
                .getColor(R.color.contentTextColor));
        passwordInputLayout.setErrorEnabled(false);
        passwordInputLayout.setHintEnabled(true);
    }

    @OnTextChanged(R.id.email_password_confirm)
    public void onConfirmPasswordTextChanged() {
        confirmpassWarningImageView.setVisibility(View.GONE);
        passwordConfirm.setTextColor(getResources().getColor(
                R.color.contentTextColor));
        confirmPasswordInputLayout.setErrorEnabled(false);
        confirmPasswordInputLayout.setHintEnabled(true);
    }

    @OnClick(R.id.register_next_button)
    public void onRegisterNextButtonClick() {
        // The keyboard is hidden on every press, whether or not validation passes.
        Utils.hideKeyboard(getView(), getActivity());
        // The all-empty case needs all three fields empty. Any other mix falls through to the
        // single-field branches below.
        if (emailaddress.getText().toString().equals("") && password.getText().toString().equals("") && passwordConfirm.getText().toString().equals("")) {
            emailAddressError(getString(R.string.input_text_null_error_message));
            passwordError(getString(R.string.input_text_null_error_message));
            confrmPwdError(getString(R.string.input_text_null_error_message));
        } else if (!emailRegisterViewModel.emailCheck(emailaddress.getText().toString())) {
            emailAddressError("Please enter a valid email address");
        } else if (password.getText().toString().equals("")) {
            passwordError(getString(R.string.input_text_null_error_message));
        } else if (passwordConfirm.getText().toString().equals("")) {
            confrmPwdError(getString(R.string.input_text_null_error_message));
        } else if (!emailRegisterViewModel.passwordCheck(password.getText()
                .toString())) {
            passwordError("Password must be at least 8 characters");
        } else if (!emailRegisterViewModel.passwordCheck(passwordConfirm
                .getText().toString())) {
            confrmPwdError("Password must be at least 8 characters");

        } else if (!(password.getText().toString())
                .equals(passwordConfirm.getText().toString())) {
            confrmPwdError("Password does not match");

        } else {
            //Call User Existence API
            if (getActivity() instanceof LoginActivity) {
                ((LoginActivity) getActivity()).callUserExistsApi(emailaddress.getText().toString(), TAG);
            }

            // Both helpers are hidden after a passing press. If the host is not a LoginActivity,
            // no request is sent, but the helpers are still hidden.
            passwordHelperTextview.setVisibility(View.GONE);
            confirmPasswordHelperTextview.setVisibility(View.GONE);
        }
    }

    public void proceedNextButtonClick() {
        // Reads the fields when called, not when they were validated, so the views must still be
        // bound at that point.
        showFragment(EmailRegisterSecondScreenFragment.newInstance(emailaddress.getText().toString(), password.getText().toString()),
                EmailRegisterSecondScreenFragment.TAG, true);
    }

    private void emailAddressError(String errorMsg) {
        // Enables the layout error and sets its message, hides the floating hint, turns the text
        // and hint red and shows the warning icon.
        emailInputLayout.setErrorEnabled(true);
        emailInputLayout.setError(errorMsg);
        emailInputLayout.setHintEnabled(false);
        emailaddress.setTextColor(getResources().getColor(R.color.colorErrorRed));
        emailaddress.setHintTextColor(getResources().getColor(R.color.colorErrorRed));
        emailWarningImageView.setVisibility(View.VISIBLE);
    }

    private void passwordError(String errorMsg) {
        // Hides the helper text so only the error message shows under the password field.
        passwordHelperTextview.setVisibility(View.GONE);
        passwordInputLayout.setErrorEnabled(true);
        passwordInputLayout.setError(errorMsg);
        passwordInputLayout.setHintEnabled(false);
        password.setTextColor(getResources().getColor(R.color.colorErrorRed));
        password.setHintTextColor(getResources().getColor(R.color.colorErrorRed));
        passwordWarningImageView.setVisibility(View.VISIBLE);

    }

    private void confrmPwdError(String errorMsg) {
        // Same error styling for the confirmation field, also hiding its helper text.
        confirmPasswordHelperTextview.setVisibility(View.GONE);
        confirmPasswordInputLayout.setErrorEnabled(true);
        confirmPasswordInputLayout.setError(errorMsg);
        confirmPasswordInputLayout.setHintEnabled(false);
        passwordConfirm.setTextColor(getResources().getColor(R.color.colorErrorRed));
        passwordConfirm.setHintTextColor(getResources().getColor(R.color.colorErrorRed));
        confirmpassWarningImageView.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.register_back_button)
    public void onRegisterBackButtonClick() {
        // Hides the keyboard and both activity headers before popping the top back-stack entry.
        Utils.hideKeyboard(getView(), getActivity());
        ((LoginActivity) getActivity()).hideHeader();
        ((LoginActivity) getActivity()).hideErrorHeader();
        getFragmentManager().popBackStack();
    }
}
