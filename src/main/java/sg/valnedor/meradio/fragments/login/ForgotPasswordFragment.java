/*
 * Runs the forgot-password screen: it collects an email address, checks it locally, and then asks
 * the hosting LoginActivity whether the user exists. submitButtonClick first rejects empty input
 * and then input that emailRegisterViewModel.emailCheck refuses. Only after both checks pass does
 * it show progress and call callUserExistsApi with this screen's TAG. The public methods
 * onForgotPassordUserExists, onForgotPassordUserDoesnotExists and onForgotPasswordSuccess continue
 * the flow. An existing user leads to the SSO reset request, a missing user leads to an error, and
 * success replaces this screen with the confirmation fragment. emailError and onEmailTextChanged
 * switch the input between the red error look and the normal look.
 */
package sg.valnedor.meradio.fragments.login;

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
import sg.valnedor.meradio.utils.Utils;
import sg.valnedor.meradio.viewmodels.BaseViewModel;
import sg.valnedor.meradio.viewmodels.login.EmailRegisterViewModel;

public class ForgotPasswordFragment extends BaseFragment {

    /**
     * Sent with the user-exists request in submitButtonClick so that request carries the identity
     * of this screen.
     */
    public static final String TAG = ForgotPasswordFragment.class.getSimpleName();

    /**
     * Passed, together with PAGE_NAME and PAGE_SECTION, to analyticsManager.updateOpenPage when
     * this page is reported as opened.
     */
    public static final String PAGE_TYPE = "Home Page";
    public static final String PAGE_NAME ="forgotpassword" ;
    public static final String PAGE_SECTION ="forgotpassword" ;

    @BindView(R.id.input_layout_forgotpassword_email_register)
    TextInputLayout forgotpasswordInputLayout;

    @BindView(R.id.forgotpassword_email_address)
    CustomEditText forgotpasswordEdittext;

    @BindView(R.id.forgotpassword_email_warning)
    ImageView forgotpasswordWarningImage;

    /**
     * Sent to MCMobileSSO.forgetPassword together with the email in onForgotPassordUserExists.
     */
    String FORGOT_PASSWORD_RETURN_URL = "https://www.radio-app.example/login?forgot=1";

    /**
     * Null until onFragmentReady runs, and submitButtonClick dereferences it, so a submit is only
     * valid once the fragment is ready.
     */
    private EmailRegisterViewModel emailRegisterViewModel;

    public static ForgotPasswordFragment newInstance() {
        return new ForgotPasswordFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_forgotpassword;
    }

    @Override
    protected BaseViewModel getViewModel() {

        // onFragmentReady casts the inherited viewModel field to EmailRegisterViewModel, so the
        // type built here and that cast must stay the same.
        return new EmailRegisterViewModel(getContext(), apiClient, dataManager);
    }

    @Override
    protected void onFragmentReady() {

        ((LoginActivity) getActivity()).showHeader();
        emailRegisterViewModel = (EmailRegisterViewModel) viewModel;
        // Focusing the field before showing the keyboard lets typing go straight into the email
        // input.
        forgotpasswordEdittext.requestFocus();
        showKeyboard(getActivity());
        // Submit when the keyboard's "done" action is pressed
        forgotpasswordEdittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the keyboard's done action submits; any other action returns false and
                // keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submitButtonClick();
                    handled = true;
                }
                return handled;
            }
        });

    }

    @Override
    protected  void updateAnalyticsOpenPage(){
        analyticsManager.updateOpenPage(PAGE_NAME,PAGE_SECTION,PAGE_TYPE);
    }

    @OnTextChanged(R.id.forgotpassword_email_address)
    public void onEmailTextChanged() {

        // Undoes every style change made by emailError, so the error clears on the first keystroke
        // after a failed submit.
        forgotpasswordEdittext.setTextColor(getResources().getColor(R.color.signup_edittext_text_color));
        forgotpasswordEdittext.setBackgroundDrawable(getResources().
                getDrawable(R.drawable.background_edittext_signup));
        forgotpasswordWarningImage.setVisibility(View.GONE);
        forgotpasswordInputLayout.setHintEnabled(true);
        forgotpasswordInputLayout.setErrorEnabled(false);
    }

    @OnClick(R.id.forgotpassword_submit_button)
    public void submitButtonClick() {
        // Hides the keyboard before validating so the error message or progress indicator is not
        // covered.
        Utils.hideKeyboard(getView(), getActivity());
        // Empty input is checked before the format, so for "" the user sees
        // input_text_null_error_message rather than the invalid-email message.
        if (forgotpasswordEdittext.getText().toString().equals("")) {

            emailError(getString(R.string.input_text_null_error_message));

        } else if (!emailRegisterViewModel.emailCheck(forgotpasswordEdittext.getText().toString())) {
            emailError(getString(R.string.input_text_invalid_email_error_message));

        } else {
            // When the host is not LoginActivity, a valid email does nothing: no progress is shown
            // and no request is made.
            if (getActivity() instanceof LoginActivity) {
                showProgressBar();
                ((LoginActivity) getActivity()).callUserExistsApi(forgotpasswordEdittext.getText().toString(), TAG);
            }
        }
    }

    /**
     * Reads the email from the field at call time, so any edit made after submitting changes the
     * address the reset is requested for.
     */
    public void onForgotPassordUserExists() {
        showProgressBar();
        MCMobileSSO.getInstance().forgetPassword(forgotpasswordEdittext.getText().toString(), FORGOT_PASSWORD_RETURN_URL);

    }

    /**
     * Uses the same error styling as the local checks, and typing clears it through
     * onEmailTextChanged.
     */
    public void onForgotPassordUserDoesnotExists() {
        emailError(getString(R.string.user_does_not_exists_error_message));

    }

    /**
     * The confirmation screen gets the current field text, so it shows the address the reset was
     * requested for.
     */
    public void onForgotPasswordSuccess() {
        showFragment(ForgotPasswordSuccessFragment.newInstance(
                forgotpasswordEdittext.getText().toString()),
                ForgotPasswordSuccessFragment.TAG, true);
    }

    @SuppressWarnings({"PointlessBooleanExpression", "ConstantConditions"})
    private void showProgressBar() {
        // Progress is shown only under LoginActivity, which matches the guard in
        // submitButtonClick.
        if (getActivity() instanceof LoginActivity)
            ((LoginActivity) getActivity()).showProgress();
    }

    /**
     * Turns on the layout's error, the red background, the hint and text colours, and the warning
     * icon; onEmailTextChanged reverses all of these.
     */
    public void emailError(String errorMessage) {

        forgotpasswordInputLayout.setErrorEnabled(true);
        forgotpasswordEdittext.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_edittext_signup_error));
        forgotpasswordInputLayout.setHintEnabled(true);
        forgotpasswordEdittext.setHintTextColor(getResources().getColor(R.color.colorErrorRed));
        forgotpasswordInputLayout.setError(errorMessage);
        forgotpasswordEdittext.setTextColor(getResources().getColor(R.color.colorErrorRed));
        forgotpasswordWarningImage.setVisibility(View.VISIBLE);


    }
}
