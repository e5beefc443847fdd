/*
 * Shows the last step of email registration and offers the user two choices. The no button hands
 * control back to a LoginViewCallback through onNextActivityOpen. The yes button pushes a
 * WelcomeFragment that receives the same callback. The callback only arrives through newInstance,
 * so after the system recreates the fragment the field is null, and the no handler then falls back
 * to the host activity if that activity implements the interface.
 */
package sg.valnedor.meradio.fragments.login;

import butterknife.OnClick;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.activities.LoginActivity;
import sg.valnedor.meradio.callbacks.login.LoginViewCallback;
import sg.valnedor.meradio.fragments.BaseFragment;
import sg.valnedor.meradio.viewmodels.BaseViewModel;
import sg.valnedor.meradio.viewmodels.login.EmailRegisterViewModel;

public class CreateAccountSuccessFragment extends BaseFragment {
    public static final String TAG = CreateAccountSuccessFragment.class.getSimpleName();
    /**
     * Page type, section and name together form the analytics key that is reported when this page
     * opens.
     */
    public static final String PAGE_TYPE = "Home Page";
    public static final String PAGE_SECTION = "register";
    public static final String PAGE_NAME = "step4";

    private LoginViewCallback callback;

    public static CreateAccountSuccessFragment newInstance(LoginViewCallback callback) {
        CreateAccountSuccessFragment fragment = new CreateAccountSuccessFragment();
        fragment.callback = callback;
        return fragment;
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
        return R.layout.fragment_createaccount_success;
    }

    @Override
    protected void onFragmentReady() {
        //set header
        ((LoginActivity) getActivity()).showHeaderSignin();
    }

    @OnClick(R.id.create_account_no_button)
    void onNoButtonClick() {
        // The host activity stands in when newInstance never set the callback, for example after
        // the fragment is recreated.
        if (callback == null && getActivity() instanceof LoginViewCallback) {
            callback = (LoginViewCallback) getActivity();
        }
        callback.onNextActivityOpen();
    }

    @OnClick(R.id.create_account_yes_button)
    void onYesButtonClick() {
        showFragment(WelcomeFragment.newInstance(callback), WelcomeFragment.TAG, true);
    }
}
