/*
 * Presents the first login choices. The Google, Facebook and Apple buttons each start a social
 * sign-in through the SSO singleton, record the provider name on a LoginActivity host and show its
 * progress indicator. The email and create-account links open the next login fragment through
 * showFragment. The close button skips login: it calls onNextActivityOpen on the callback and
 * clears the first-run flag in cacheHelper. The Facebook button is hidden when the backend
 * settings turn it off, and onResume hides any progress indicator left over from an earlier
 * attempt.
 */
package sg.valnedor.meradio.fragments.login;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.valnedor.mobilesso.MCMobileSSO;
import com.valnedor.mobilesso.SSOSocialMediaProvider;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.activities.LoginActivity;
import sg.valnedor.meradio.callbacks.login.LoginViewCallback;
import sg.valnedor.meradio.fragments.BaseFragment;
import sg.valnedor.meradio.viewmodels.BaseViewModel;
import sg.valnedor.meradio.viewmodels.login.EmailRegisterViewModel;

public class StartFragment extends BaseFragment {
    public static final String PAGE_NAME = "login";
    public static final String PAGE_SECTION = "home";
    public static final String PAGE_TYPE = "Home Page";

    public static final String TAG = StartFragment.class.getSimpleName();

    @BindView(R.id.facebook_login)
    RelativeLayout mFacebooklayout;

    /**
     * Receives onNextActivityOpen when the close button is clicked; it can be null until
     * onSigninCloseButtonClick resolves it.
     */
    private LoginViewCallback callback;

    /**
     * callback is set only here. An instance built any other way takes the host activity as its
     * callback when the close button is clicked.
     */
    public static StartFragment newInstance(LoginViewCallback loginViewCallback) {
        StartFragment startFragment = new StartFragment();
        startFragment.callback = loginViewCallback;
        return startFragment;
    }

    @Override
    protected BaseViewModel getViewModel() {
        return new EmailRegisterViewModel(getContext(), apiClient, dataManager);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_start;
    }

    @Override
    protected void updateAnalyticsOpenPage() {
        analyticsManager.updateOpenPage(PAGE_NAME, PAGE_SECTION, PAGE_TYPE);
    }

    /**
     * Both calls use an unchecked cast, so the host must be a LoginActivity.
     */
    @Override
    protected void onFragmentReady() {
        ((LoginActivity) getActivity()).hideHeader();
        ((LoginActivity) getActivity()).hideErrorHeader();
    }

    @Override
    public void onResume(){
        super.onResume();
        hideProgressBar();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);
        // Hide Facebook login when the backend has it switched off
        if(dataManager != null
                && dataManager.getBackendManager() != null
                && dataManager.getBackendManager().getBackendAndroid() != null
                && dataManager.getBackendManager().getBackendAndroid().getFacebook() != null
                && !dataManager.getBackendManager().getBackendAndroid().getFacebook()) {

                // A null anywhere in the chain, or a flag of true, leaves the button visible; only
                // an explicit false hides it.
                mFacebooklayout.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.google_login)
    public void onGoogleLoginButtonClick(){
        // The sign-in starts whatever the host is, but the provider name is stored and progress
        // shown only on a LoginActivity host; the Facebook and Apple handlers follow the same
        // order.
        MCMobileSSO.getInstance().socialConnect(getActivity(), SSOSocialMediaProvider.GOOGLE);
        if(getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).setProviderName("google");
        }
        showProgressBar();
    }

    @OnClick(R.id.facebook_login)
    public void onFacebookLoginButtonClick(){
        MCMobileSSO.getInstance().socialConnect(getActivity(), SSOSocialMediaProvider.FACEBOOK);
        if(getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).setProviderName("facebook");
        }
        showProgressBar();
    }

    /**
     * Resets the host's loginAttemptCount before the email screen opens; like onFragmentReady,
     * this casts the host without a check.
     */
    @OnClick(R.id.mepass_login)
    public void onEmailLoginButtonClick(){
        ((LoginActivity) getActivity()).loginAttemptCount=0;
        showFragment(EmailLoginFragment.newInstance(), EmailLoginFragment.TAG, true);

    }

    @OnClick(R.id.apple_login)
    public void onAppleLoginButtonClick(){
        MCMobileSSO.getInstance().socialConnect(getActivity(), SSOSocialMediaProvider.APPLE);
        if(getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).setProviderName("apple");
        }
        showProgressBar();
    }

    @OnClick(R.id.signin_close)
    public void onSigninCloseButtonClick(){
        // Falls back to the host activity only when no callback was passed in and the host
        // implements LoginViewCallback; otherwise callback keeps its value.
        if(callback == null && getActivity() instanceof LoginViewCallback) {
            callback = (LoginViewCallback) getActivity();
        }
        callback.onNextActivityOpen();
        // The first-run flag is cleared only after the callback has been told to move on.
        cacheHelper.setFirstRun(false);
    }

    @OnClick(R.id.text_create_meconnect_account)
    public void onCreateAccountClick(){
        showFragment(EmailRegisterFirstScreenFragment.newInstance(), EmailRegisterFirstScreenFragment.TAG, true);
    }

    private void showProgressBar() {
        if(getActivity() instanceof LoginActivity) {
            ((LoginActivity)getActivity()).showProgress();
        }
    }

    private void hideProgressBar() {
        if(getActivity() instanceof LoginActivity) {
            ((LoginActivity)getActivity()).hideProgress();
        }
    }

}
