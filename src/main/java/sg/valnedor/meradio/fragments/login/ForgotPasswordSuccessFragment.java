/*
 * Shows the confirmation after a password reset request, with the email address it was sent to.
 * newInstance stores the address in the arguments bundle, and getEmailData reads it back when the
 * fragment is ready and displays it followed by a full stop. The OK button resets the
 * LoginActivity login attempt count, clears its fragments and shows sign-in.
 */
package sg.valnedor.meradio.fragments.login;

import android.os.Bundle;
import android.text.Html;

import butterknife.BindView;
import butterknife.OnClick;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.activities.LoginActivity;
import sg.valnedor.meradio.fragments.BaseFragment;
import sg.valnedor.meradio.ui.text_view.CustomTextView;
import sg.valnedor.meradio.viewmodels.BaseViewModel;
import sg.valnedor.meradio.viewmodels.login.EmailRegisterViewModel;

public class ForgotPasswordSuccessFragment extends BaseFragment {

    public static final String TAG = ForgotPasswordSuccessFragment.class.getSimpleName();

    public static final String PAGE_TYPE = "Home Page";
    public static final String PAGE_NAME ="forgotpasswordsuccess" ;
    public static final String PAGE_SECTION ="forgotpasswordsuccess" ;

    /**
     * Bundle key that newInstance uses to write the address and getEmailData uses to read it.
     */
    private static final String EMAIL_KEY = "email_address_key";

    @BindView(R.id.forgot_password_email_text)
    CustomTextView resetLintTextView;

    /**
     * Stays null if the fragment has no arguments.
     */
    String emailaddress;

    /**
     * The address is passed through arguments rather than a field, so it survives when the
     * fragment is recreated.
     */
    public static ForgotPasswordSuccessFragment newInstance(String emailAddress) {
        Bundle bundle = new Bundle();
        ForgotPasswordSuccessFragment fragment = new ForgotPasswordSuccessFragment();
        bundle.putString(EMAIL_KEY,emailAddress);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_forgot_password_success;
    }

    @Override
    protected BaseViewModel getViewModel() {
        return new EmailRegisterViewModel(getContext(), apiClient, dataManager);
    }

    @Override
    protected void onFragmentReady() {

        ((LoginActivity) getActivity()).showHeaderSignin();
        getEmailData();
    }

    private void getEmailData() {
        Bundle args = getArguments();
        if (args != null) {
            // The empty default applies when the bundle lacks the key.
            emailaddress = args.getString(EMAIL_KEY,"");
        }
        resetLintTextView.setText(Html.fromHtml(emailaddress+"."));


    }

    @Override
    protected  void updateAnalyticsOpenPage(){
        analyticsManager.updateOpenPage(PAGE_NAME,PAGE_SECTION,PAGE_TYPE);
    }

    /**
     * The attempt count is reset before the fragment stack is cleared and sign-in is shown.
     */
    @OnClick(R.id.forgotpassword_success_ok_button)
    public void onSuccessOkButtonClick() {

        ((LoginActivity) getActivity()).loginAttemptCount = 0;
        ((LoginActivity) getActivity()).clearAllFragments();
        ((LoginActivity) getActivity()).showSigninFragment();
    }


}
