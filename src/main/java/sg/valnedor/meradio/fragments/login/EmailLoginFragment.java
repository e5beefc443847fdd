/*
 * Collects an email and a password and validates them locally. When both pass, it starts sign-in
 * through MCMobileSSO and shows the host LoginActivity's progress indicator. A failed check
 * restyles the field in red with a warning icon and, for known messages, an inline error. Typing
 * into a field, or moving focus on the password field, resets that field's styling. The bound view
 * fields exist only between view binding and unbind, and emailRegisterViewModel is set in
 * onFragmentReady, so every handler relies on that setup having run first.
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
import com.valnedor.mobilesso.MCMobileSSO;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.activities.LoginActivity;
import sg.valnedor.meradio.fragments.BaseFragment;
import sg.valnedor.meradio.ui.text_view.CustomEditText;
import sg.valnedor.meradio.ui.text_view.CustomTextView;
import sg.valnedor.meradio.utils.Utils;
import sg.valnedor.meradio.viewmodels.BaseViewModel;
import sg.valnedor.meradio.viewmodels.login.EmailRegisterViewModel;

public class EmailLoginFragment extends BaseFragment {
    public static final String TAG = EmailLoginFragment.class.getSimpleName();
    public static final String PAGE_TYPE = "Home Page";
    public static final String PAGE_SECTION = "login";
    public static final String PAGE_NAME = "email";

    /**
     * This is the typed view of the BaseFragment view model, cast once in onFragmentReady; the
     * cast relies on getViewModel returning an EmailRegisterViewModel.
     */
    private EmailRegisterViewModel emailRegisterViewModel;

    public static EmailLoginFragment newInstance() {
        return new EmailLoginFragment();
    }

    @Override
    protected BaseViewModel getViewModel() {
        return new EmailRegisterViewModel(getContext(), apiClient, dataManager);
    }

    @Override
    protected void updateAnalyticsOpenPage() {
        analyticsManager.updateOpenPage(PAGE_NAME, PAGE_SECTION, PAGE_TYPE);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_email_login;
    }

    /**
     * EmailLoginFragment_ViewBinding fills these fields, and they are null before binding and
     * after unbind.
     */
    @BindView(R.id.login_email)
    CustomEditText login;

    @BindView(R.id.login_password)
    CustomEditText password;

    @BindView(R.id.login_input_layout_email)
    TextInputLayout emailInputLayout;

    @BindView(R.id.input_layout_password)
    TextInputLayout passwordInputLayout;

    @BindView(R.id.login_email_warning)
    ImageView EmailWarningImageview;

    @BindView(R.id.login_password_warning)
    ImageView PasswordWarningImageview;

    @BindView(R.id.login_password_helper_textview)
    CustomTextView PasswordHelperTextview;

    @Override
    public void onResume() {
        // Shows the sign-in header again on every resume, for example when returning from
        // ForgotPasswordFragment.
        super.onResume();
        ((LoginActivity) getActivity()).showHeaderSignin();
    }

    @Override
    protected void onFragmentReady() {
        emailRegisterViewModel = (EmailRegisterViewModel) viewModel;
        // Masks the password characters; passwordError applies the same masking again, so the
        // error state hides the text even if the user had made it visible.
        password.setTransformationMethod(new PasswordTransformationMethod());
        password.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's Done action submits the form in the same way as the next button.
                // Returning true consumes the event, and any other action is passed on.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onLoginNextButtonClick();
                    return true;
                }
                return false;
            }
        });
        password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Any focus change clears the password error styling, and the helper text is shown
                // only while the field has focus.
                onPasswordTextChanged();
                if (hasFocus)
                {
                    PasswordHelperTextview.setVisibility(View.VISIBLE);

                }
                else
                {
                    PasswordHelperTextview.setVisibility(View.GONE);
                }
            }
        });

        // Focuses the email field and opens the keyboard so the user can type at once.
        login.requestFocus();
        showKeyboard(getActivity());
    }

    @OnTextChanged(R.id.login_email)
    public void onEmailTextChanged() {
        // Undoes emailError's red text, error background, warning icon and inline error as soon as
        // the email text changes.
        login.setTextColor(getResources().getColor(R.color.contentTextColor));
        login.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_edittext_signup));
        EmailWarningImageview.setVisibility(View.GONE);
        emailInputLayout.setHintEnabled(true);
        emailInputLayout.setErrorEnabled(false);
    }

    @OnTextChanged(R.id.login_password)
    public void onPasswordTextChanged() {
        // Undoes passwordError's red text, error background, warning icon and inline error as soon
        // as the password text changes.
        password.setTextColor(getResources().getColor(R.color.contentTextColor));

        password.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_edittext_signup));
        PasswordWarningImageview.setVisibility(View.GONE);
        passwordInputLayout.setHintEnabled(true);
        passwordInputLayout.setErrorEnabled(false);

    }

    @OnClick(R.id.login_next_button)
    public void onLoginNextButtonClick() {

        // Hides the keyboard and any earlier error header before validating, so an old error does
        // not stay on screen.
        Utils.hideKeyboard(getView(), getActivity());
        ((LoginActivity) getActivity()).hideErrorHeader();
        // The checks run in order and stop at the first one that fails. Example: the email "a@b"
        // with an empty password reaches the third branch and marks only the password field,
        // because the email format is not checked until a password is entered.
        if (login.getText().toString().equals("") && password.getText().toString().equals("")) {
            emailError(getString(R.string.input_text_null_error_message));
            passwordError(getString(R.string.input_text_null_error_message));
        }
        else if (login.getText().toString().equals("")) {
            emailError(getString(R.string.input_text_null_error_message));
        } else if (password.getText().toString().equals("")) {
            passwordError(getString(R.string.input_text_null_error_message));
        } else if (!emailRegisterViewModel.emailCheck(login.getText().toString())) {
            emailError(getString(R.string.input_text_invalid_email_error_message));
        } else {
            PasswordHelperTextview.setVisibility(View.GONE);
            // The credentials are passed to the MCMobileSSO singleton, and the progress indicator
            // is shown once the call has started.
            MCMobileSSO.getInstance().signIn(login.getText().toString(), password.getText().toString());
            showProgressBar();

        }
    }

    @OnClick(R.id.login_forgot_password)
    public void onForgotPasswordClick() {
        ((LoginActivity) getActivity()).hideErrorHeader();
        Utils.hideKeyboard(getView(), getActivity());
        // Clears the error header and keyboard before replacing the form with
        // ForgotPasswordFragment.
        showFragment(ForgotPasswordFragment.newInstance(), ForgotPasswordFragment.TAG, true);
    }

    @OnClick(R.id.login_back_button)
    public void onLoginBackButtonClick() {
        Utils.hideKeyboard(getView(), getActivity());
        ((LoginActivity) getActivity()).hideHeader();
        ((LoginActivity) getActivity()).hideErrorHeader();
        // Runs BaseFragment's back action before popping this fragment. The pop is skipped when
        // the fragment is no longer attached to a fragment manager.
        onBackPressedAction();

        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
    }


    private void showProgressBar() {
        // Because of the instanceof check, nothing happens when the host is any other activity.
        if (getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).showProgress();
        }
    }

    /**
     * Puts the email field into its error state with red text, the error background and a visible
     * warning icon. Only the two known messages, empty input and invalid email, also hide the
     * floating hint, turn the hint red and show the message inline; any other text gets only the
     * red styling.
     */
    public void emailError(String errorMessage)
    {
        emailInputLayout.setErrorEnabled(true);
        login.setHintTextColor(getResources().getColor(R.color.signup_edittext_hint_color));
        login.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_edittext_signup_error));
        emailInputLayout.setHintEnabled(true);
        if (errorMessage.equals(getString(R.string.input_text_null_error_message)) || errorMessage.equals(getString(R.string.input_text_invalid_email_error_message))) {
            emailInputLayout.setHintEnabled(false);
            login.setHintTextColor(getResources().getColor(R.color.colorErrorRed));
            emailInputLayout.setError(errorMessage);
        }
        login.setTextColor(getResources().getColor(R.color.colorErrorRed));
        EmailWarningImageview.setVisibility(View.VISIBLE);
    }

    /**
     * Puts the password field into its error state, masks the input again and re-enables the
     * visibility toggle with its own drawable. Only the empty-input message is shown inline with a
     * red hint; any other message changes only the colors and the warning icon.
     */
    public void passwordError(String errorMessage)
    {
        PasswordHelperTextview.setVisibility(View.GONE);
        password.setTransformationMethod(new PasswordTransformationMethod());
        passwordInputLayout.setPasswordVisibilityToggleEnabled(true);
        passwordInputLayout.setPasswordVisibilityToggleDrawable(R.drawable.show_password_selector);
        passwordInputLayout.setErrorEnabled(true);
        passwordInputLayout.setHintEnabled(true);
        password.setHintTextColor(getResources().getColor(R.color.signup_edittext_hint_color));
        password.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_edittext_signup_error));
        if (errorMessage.equals(getString(R.string.input_text_null_error_message))) {
            passwordInputLayout.setHintEnabled(false);
            password.setHintTextColor(getResources().getColor(R.color.colorErrorRed));
            passwordInputLayout.setError(errorMessage);
        }
        password.setTextColor(getResources().getColor(R.color.colorErrorRed));

        PasswordWarningImageview.setVisibility(View.VISIBLE);
    }
}
