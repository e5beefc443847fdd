package sg.valnedor.meradio.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.valnedor.mobilesso.MCMobileSSO;
import com.valnedor.mobilesso.MCMobileSSOAuthStatus;
import com.valnedor.mobilesso.MCMobileSSOListener;

import io.reactivex.Single;
import io.reactivex.observers.DisposableSingleObserver;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.callbacks.login.CancelDialogCallback;
import sg.valnedor.meradio.callbacks.login.LoginViewCallback;
import sg.valnedor.meradio.callbacks.login.SigninFailedDialogCallback;
import sg.valnedor.meradio.callbacks.login.UserExistsDialogCallback;
import sg.valnedor.meradio.fragments.login.CreateAccountSuccessFragment;
import sg.valnedor.meradio.fragments.login.EmailLoginFragment;
import sg.valnedor.meradio.fragments.login.EmailRegisterFirstScreenFragment;
import sg.valnedor.meradio.fragments.login.ForgotPasswordFragment;
import sg.valnedor.meradio.fragments.login.OnboardingRadiostationFragment;
import sg.valnedor.meradio.fragments.login.SocialMediaTermsConditionsFragment;
import sg.valnedor.meradio.fragments.login.StartFragment;
import sg.valnedor.meradio.fragments.login.WelcomeFragment;
import sg.valnedor.meradio.models.likes.MeRadioModel;
import sg.valnedor.meradio.ui.dialog.signin.CancelDialog;
import sg.valnedor.meradio.ui.dialog.signin.SigninFailedDialog;
import sg.valnedor.meradio.ui.dialog.signin.UserExistsDialog;
import sg.valnedor.meradio.ui.text_view.CustomTextView;
import sg.valnedor.meradio.utils.DialogHelper;
import sg.valnedor.meradio.viewmodels.BaseViewModel;

/**
 * Hosts the sign-in, registration and onboarding screens and answers the sign-in library's
 * statuses: a sign-in goes on to the welcome screen (after a registration, to the account-created
 * screen), an unregistered social account to the terms screen, failures to the error header.
 */
public class LoginActivity extends BaseActivity implements LoginViewCallback, MCMobileSSOListener, CancelDialogCallback,
        SigninFailedDialogCallback, UserExistsDialogCallback {

    public static final String TO_SCREEN_KEY = "login_to_screen";
    public static final int ONBOARDING_SCREEN_ID = 1;

    /**
     * From this many failed sign-ins on, the sign-in-failed dialog shows instead of the error header.
     */
    private static final int MAX_LOGIN_ATTEMPTS = 3;
    private static final String PROVIDER_EMAIL = "meconnect";

    public int loginAttemptCount;

    @BindView(R.id.signin_header_layout)
    RelativeLayout headerLayout;
    @BindView(R.id.server_error_layout)
    RelativeLayout headerErrorLayout;
    @BindView(R.id.header_error_main_message)
    CustomTextView headerMainMessageTextview;
    @BindView(R.id.header_error_sub_message)
    CustomTextView headersubMessageTextview;
    @BindView(R.id.header_cancel)
    CustomTextView headerCancelTextView;

    private String providerName;
    /**
     * The tag of the screen that asked whether a user exists, which gets the answer.
     */
    private String userExistsRequesterTag;

    @Override
    protected void onActivityReady(Bundle savedInstanceState) {
        MCMobileSSO.getInstance().addAuthListener(this);
        if (getIntent().getIntExtra(TO_SCREEN_KEY, 0) == ONBOARDING_SCREEN_ID) {
            showFragment(OnboardingRadiostationFragment.newInstance(this), OnboardingRadiostationFragment.TAG, false);
        } else {
            showSigninFragment();
        }
    }

    @Override
    protected void onDestroy() {
        MCMobileSSO.getInstance().removeAuthListener(this);
        super.onDestroy();
    }

    /**
     * Facebook, Google and Apple answer here; the sign-in library reads their results.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MCMobileSSO.getInstance().get_delegate().onActivityResult(requestCode, resultCode, data);
    }

    public void showSigninFragment() {
        showFragment(StartFragment.newInstance(this), StartFragment.TAG, false);
    }

    /**
     * Runs after the calling screen's click, like the fragment shown next.
     */
    public void clearAllFragments() {
        FragmentManager manager = getSupportFragmentManager();
        manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FragmentTransaction transaction = manager.beginTransaction();
        for (Fragment fragment : manager.getFragments()) {
            transaction.remove(fragment);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * The header with its cancel, for screens the user may leave half done.
     */
    public void showHeader() {
        headerLayout.setVisibility(View.VISIBLE);
        headerCancelTextView.setVisibility(View.VISIBLE);
    }

    public void showHeaderSignin() {
        headerLayout.setVisibility(View.VISIBLE);
        headerCancelTextView.setVisibility(View.GONE);
    }

    public void hideHeader() {
        headerLayout.setVisibility(View.GONE);
    }

    public void hideErrorHeader() {
        headerErrorLayout.setVisibility(View.GONE);
    }

    private void showErrorHeader(String message) {
        headerMainMessageTextview.setText(R.string.generaL_error_message_title);
        headersubMessageTextview.setText(message != null ? message : getString(R.string.generaL_error_message_text));
        headerErrorLayout.setVisibility(View.VISIBLE);
    }

    public void showProgress() {
        progressHelper.showProgress();
    }

    public void hideProgress() {
        progressHelper.hideProgress();
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public void callUserExistsApi(String email, String requesterTag) {
        userExistsRequesterTag = requesterTag;
        MCMobileSSO.getInstance().IsUserExist(email);
    }

    @OnClick(R.id.header_cancel)
    void headerCancelClick() {
        new CancelDialog(this, R.style.CustomDialog, this).show();
    }

    @OnClick(R.id.header_error_close)
    void onCloseClick() {
        hideErrorHeader();
    }

    /**
     * Opens the app, first loading its data when nothing has loaded it yet (no sign-in).
     */
    @Override
    public void onNextActivityOpen() {
        if (dataManager.getRadioDataManager().isDataValid()) {
            runActivity(MainActivity.class);
        } else {
            loadData(() -> runActivity(MainActivity.class));
        }
    }

    /**
     * Loads the stations, the podcasts and, when signed in, the user's likes, follows and rewards,
     * as the splash screen does, then goes on. Without stations the general error shows instead.
     */
    private void loadData(Runnable next) {
        showProgress();
        if (dataManager.getUserToken() != null) {
            apiClient.getMeRewardsUserdata().subscribe(dataManager.getMeRewardsManager()::setMeRewardsUserdata, Throwable::printStackTrace);
        }
        Single<MeRadioModel> likes = dataManager.getUserToken() == null ? Single.just(new MeRadioModel()) : apiClient.getUserLikes();
        Single.zip(apiClient.getRadioData(), apiClient.getPodcastData(), likes, (radio, podcasts, meRadio) -> {
            dataManager.getRadioDataManager().setRadioData(radio);
            cacheHelper.setCacheRadioData(radio);
            dataManager.getPodcastDataManager().setPodcastData(podcasts);
            cacheHelper.setCachePodcastData(podcasts);
            dataManager.getLikesFollowManager().setLikesFollowData(meRadio);
            return dataManager.getRadioDataManager().isDataValid();
        }).subscribe(new DisposableSingleObserver<Boolean>() {
            @Override
            public void onSuccess(Boolean loaded) {
                hideProgress();
                if (loaded) {
                    next.run();
                } else {
                    onError(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                hideProgress();
                DialogHelper.showGeneralErrorMessage(LoginActivity.this, (dialogInterface, i) -> {
                });
            }
        });
    }

    /**
     * The library's Retrofit calls answer on the main thread only where Retrofit sees Android's VM.
     */
    @Override
    public void onAuthChange(MCMobileSSOAuthStatus status, String error) {
        runOnUiThread(() -> onAuthStatus(status, error));
    }

    private void onAuthStatus(MCMobileSSOAuthStatus status, String error) {
        switch (status) {
            case Authenticated:
            case ConnectUserExists:
                loginAttemptCount = 0;
                hideErrorHeader();
                loadData(() -> {
                    // A sign-out while the data loaded (edit details) leaves nobody to welcome.
                    if (dataManager.getUserToken() == null) {
                        return;
                    }
                    if (PROVIDER_EMAIL.equals(providerName)) {
                        showFragment(CreateAccountSuccessFragment.newInstance(this), CreateAccountSuccessFragment.TAG, true);
                    } else {
                        showFragment(WelcomeFragment.newInstance(this), WelcomeFragment.TAG, true);
                    }
                });
                break;
            case ConnectUserNotExists:
                hideProgress();
                showFragment(SocialMediaTermsConditionsFragment.newInstance(), SocialMediaTermsConditionsFragment.TAG, true);
                break;
            case ErrorSignin:
                hideProgress();
                loginAttemptCount++;
                if (loginAttemptCount >= MAX_LOGIN_ATTEMPTS) {
                    new SigninFailedDialog(this, R.style.CustomDialog, this).show();
                } else {
                    showErrorHeader(error);
                }
                break;
            case UserExists:
            case UserDoesNotExists:
                hideProgress();
                onUserExistsAnswer(status == MCMobileSSOAuthStatus.UserExists);
                break;
            case ForgetPasswordEmailSent:
                hideProgress();
                Fragment forgotPassword = getSupportFragmentManager().findFragmentByTag(ForgotPasswordFragment.TAG);
                // The user may have left the screen while the mail was being sent.
                if (forgotPassword instanceof ForgotPasswordFragment) {
                    ((ForgotPasswordFragment) forgotPassword).onForgotPasswordSuccess();
                }
                break;
            case Error:
            case ErrorSignup:
            case ErrorFacebook:
            case ErrorFacebookNoEmailPermissions:
            case ErrorFacebookTokenExpired:
            case FaceBookLoginCancelled:
            case ErrorGoogle:
            case ErrorApple:
            case ErrorWebView:
            case NotInitialised:
            case ForgetPasswordError:
                hideProgress();
                showErrorHeader(error);
                break;
            default:
                break;
        }
    }

    /**
     * Registration goes on only for a new email; a password reset only for a known one.
     */
    private void onUserExistsAnswer(boolean exists) {
        Fragment requester = getSupportFragmentManager().findFragmentByTag(userExistsRequesterTag);
        if (requester instanceof EmailRegisterFirstScreenFragment) {
            if (exists) {
                new UserExistsDialog(this, R.style.CustomDialog, this).show();
            } else {
                ((EmailRegisterFirstScreenFragment) requester).proceedNextButtonClick();
            }
        } else if (requester instanceof ForgotPasswordFragment) {
            if (exists) {
                ((ForgotPasswordFragment) requester).onForgotPassordUserExists();
            } else {
                ((ForgotPasswordFragment) requester).onForgotPassordUserDoesnotExists();
            }
        }
    }

    /**
     * "Cancel sign-in" in the cancel dialog: back to the sign-in start.
     */
    @Override
    public void onOptionClicked() {
        clearAllFragments();
        showSigninFragment();
    }

    @Override
    public void onresetClicked() {
        showFragment(ForgotPasswordFragment.newInstance(), ForgotPasswordFragment.TAG, true);
    }

    @Override
    public void onSigninNowClicked() {
        showFragment(EmailLoginFragment.newInstance(), EmailLoginFragment.TAG, true);
    }

    @Override
    public void forgotPasswordClicked() {
        onresetClicked();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected BaseViewModel getViewModel() {
        return null;
    }

    @Override
    protected int getFragmentContainerId() {
        return R.id.login_fragment_container;
    }
}
