/*
 * Settings screen that shows stored preferences on buttons and switches and writes user changes
 * back through the settings view model. It also opens legal and help pages in a web view overlay
 * inside the page. Once the base class is ready, it fills the account section, restores option
 * states, attaches switch listeners and registers a sign-in listener that stays until onDestroy.
 * Paired choices such as stream quality or headphone-unplug behaviour are drawn as two rounded
 * buttons, one styled on and one off. Toggling the slow-network switch during radio playback stops
 * the player and restarts it after the player is told about the change.
 */
package sg.valnedor.meradio.fragments.settings;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.kyleduo.switchbutton.SwitchButton;
import com.valnedor.mobilesso.MCMobileSSO;
import com.valnedor.mobilesso.MCMobileSSOListener;
import com.urbanairship.UAirship;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.activities.LoginActivity;
import sg.valnedor.meradio.activities.SoftwareLicenseActivity;
import sg.valnedor.meradio.activities.WebLinksActivity;
import sg.valnedor.meradio.fragments.BaseFragment;
import sg.valnedor.meradio.ui.text_view.CustomTextView;
import sg.valnedor.meradio.viewmodels.BaseViewModel;
import sg.valnedor.meradio.viewmodels.settings.SettingsViewModel;

public class SettingsFragment extends BaseFragment {
    /**
     * The three page constants are sent together as the page name, section and type when the
     * screen reports itself to analytics.
     */
    public static final String PAGE_TYPE = "Home Page";
    public static final String PAGE_SECTION = "home";
    public static final String PAGE_NAME = "settings";

    public static final String TAG = SettingsFragment.class.getSimpleName();
    private final String URL_ABOUT = "https://www.station.example/user/about";
    public static final String URL_CONTACTUS = "https://www.listen.example/user/contactus?noInstallBanner=1";

    // USER DATA SECTION
    @BindView(R.id.settings_user_data_section)
    LinearLayout userDataSection;
    @BindView(R.id.settings_you_are_not_signed_in_message)
    CustomTextView notSignedInMessage;
    @BindView(R.id.settings_manage_meconnect_account)
    CustomTextView settingsManageAccount;
    // --- loged in view ------------------------
    @BindView(R.id.settings_first_name)
    CustomTextView firstName;
    @BindView(R.id.settings_last_name)
    CustomTextView lastName;
    @BindView(R.id.settings_email_addres)
    CustomTextView emailAddres;
    // --- sign in button ------------------------
    @BindView(R.id.settings_sign_in_button)
    CustomTextView signInButton;

    // VIEWS
    @BindView(R.id.settings_mobile_data_switch)
    SwitchButton mobileDataSwitch;
    @BindView(R.id.settings_high_button)
    CustomTextView highButton;
    @BindView(R.id.settings_low_button)
    CustomTextView lowButton;
    @BindView(R.id.settings_stop_playing_button)
    CustomTextView stopPlayingButton;
    @BindView(R.id.settings_speaker_on_button)
    CustomTextView speakerOnButton;
    @BindView(R.id.settings_autoplay_on_load_switch)
    SwitchButton autoplayOnLoadSwitch;
    @BindView(R.id.settings_show_otherstation_songs_switch)
    SwitchButton showOtherStationSongsSwitch;
    @BindView(R.id.slow_network_data_switch)
    SwitchButton slowNetworkSwitch;
    @BindView(R.id.settings_web_view_layout)
    View settingsWebViewLayout;
    @BindView(R.id.settings_web_view)
    WebView settingsWebView;
    @BindView(R.id.app_version_text)
    CustomTextView settingsAppVersion;

    @BindView(R.id.app_channelid_text)
    CustomTextView settingsChannelid;

    // VIEW MODEL
    private SettingsViewModel settingsViewModel;
    /**
     * Set only when the slow-network switch stops active radio playback, so the follow-up step
     * knows to resume. It is reset once play is called.
     */
    private boolean previouslyPlaying = false;


    @Override
    protected int getLayout() {
        return R.layout.fragment_settings;
    }

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    protected BaseViewModel getViewModel() {
        // Built from the shared data manager and cache helper. onFragmentReady later casts the
        // base class's viewModel field back to this type.
        return new SettingsViewModel(getContext(), dataManager, cacheHelper);
    }

    @Override
    protected void onFragmentReady() {
        settingsViewModel = (SettingsViewModel) viewModel;

        // The order matters: option states are restored before the switch listeners exist, so
        // setting stored values does not echo back into the view model as user changes.
        initializeUserData();
        initializeOptionsViewState();
        initializeSettingsSwitches();
        initAppVersionChannelid();

        // Registered here and removed in onDestroy, so a manage-account auto sign-in can open its
        // page while this fragment exists.
        MCMobileSSO.getInstance().addAuthListener(authListener_meconnect);
    }

    @OnClick(R.id.settings_web_view_back)
    public void closeWebView() {
        settingsWebViewLayout.setVisibility(View.GONE);
        // Loading a blank page replaces the previous document, so the overlay does not show the
        // last page first when it opens again.
        settingsWebView.loadUrl("about:blank");
    }

    @OnClick(R.id.settings_terms_button)
    public void onTermsButtonClick() {
        loadWebViewPage("https://www.broadcaster.example/en/termsofuse");
    }

    @OnClick(R.id.settings_policy_button)
    public void onPolicyButtonClick() {
        loadWebViewPage("https://www.broadcaster.example/en/privacypolicy");
    }

    @OnClick(R.id.settings_open_source_button)
    public void onOpenSourceButtonClick() {
        startActivity(new Intent(getContext(), SoftwareLicenseActivity.class));
    }


    @OnClick(2131362902)
    public void onAboutButtonClick() {
        loadWebViewPage(URL_ABOUT);
    }

    @OnClick(R.id.settings_contact_button)
    public void onContactusButtonClick() {
        loadWebViewPage(URL_CONTACTUS);
    }

    @Override
    protected void updateAnalyticsOpenPage() {
        analyticsManager.updateOpenPage(PAGE_NAME,PAGE_SECTION,PAGE_TYPE);
    }

    @OnClick(R.id.settings_high_button)
    public void onHighButtonClick() {
        // The button styling is updated first and the choice is saved second. The low-button
        // handler mirrors this with false.
        swapViewStateToLiveQualityHigh(true);
        settingsViewModel.setLiveQualityHigh(true);
    }

    @OnClick(R.id.settings_low_button)
    public void onLowButtonClick() {
        swapViewStateToLiveQualityHigh(false);
        settingsViewModel.setLiveQualityHigh(false);
    }

    @OnClick(R.id.settings_speaker_on_button)
    public void onSpeakerOnButtonClick() {
        // Choosing the speaker-on button saves stop-on-unplug as false and styles it as the active
        // option of its pair.
        swapViewStateToStopOnHeadphonesUnplug(false);
        settingsViewModel.setOnUnplugStopPlayingOn(false);
    }

    @OnClick(R.id.settings_stop_playing_button)
    public void onStopPlayingButtonClick() {
        swapViewStateToStopOnHeadphonesUnplug(true);
        settingsViewModel.setOnUnplugStopPlayingOn(true);
    }

    @OnClick(2131362910)
    public void onLogOutButtonClick() {
        // Sign-out is handed to the data manager together with this fragment and the local
        // notification manager.
        dataManager.signOut(this, localNotificationManager);
    }

    @OnClick(2131362904)
    public void onBackButtonPressed() {
        getActivity().onBackPressed();
    }

    @OnClick(R.id.settings_sign_in_button)
    public void onSignInButtonClick() {
        runActivity(LoginActivity.class);
    }

    @OnClick(R.id.settings_manage_meconnect_account)
    public void onManageAccountClick() {
        // Auto sign-in starts only while the fragment is attached to an activity. Its outcome
        // arrives later through the auth listener below.
        if (getActivity() != null) {
            MCMobileSSO.getInstance().autoSignIn();
        }
    }


    /**
     * Only a successful auto sign-in is acted on: its URL goes under the web_url_data extra to a
     * web-links activity. Every other status is ignored.
     */
    public MCMobileSSOListener authListener_meconnect = (status, url) -> {

        switch (status) {

            case SuccessAutoSignin:
                Intent intent = new Intent(getContext(), WebLinksActivity.class);
                intent.putExtra("web_url_data", url);
                getContext().startActivity(intent);
                break;
            default:
                break;
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        MCMobileSSO.getInstance().removeAuthListener(authListener_meconnect);
    }

    public  void initAppVersionChannelid() {
        // Formats the version string resource with two fixed values. The second label shows the
        // channel id the push manager currently holds.
        settingsAppVersion.setText(getString(R.string.settings_activity_version, "4.7.2", Integer.valueOf(2021021801)));
        settingsChannelid.setText(UAirship.shared().getPushManager().getChannelId());
    }

    private void initializeOptionsViewState() {
        // Each view is set from its stored value: the two button pairs are styled, and the four
        // switches are checked or unchecked.
        swapViewStateToLiveQualityHigh(settingsViewModel.isLiveQualityHigh());
        swapViewStateToUseMobileData(settingsViewModel.isUseMobileDataOn());
        swapViewStateToStopOnHeadphonesUnplug(settingsViewModel.isOnUnplugStopPlayingOn());
        swapViewStateToAutoplayOnAppLoad(settingsViewModel.isAutoplayOnLoadOn());
        swapViewStateToShowOtherStationSong(settingsViewModel.isShowOtherStationSongs());
        swapViewStateToSlowNetwork(settingsViewModel.isSlowNetworkOn());
    }

    private void initializeSettingsSwitches() {
        // From here on, every toggle of a switch is written straight to the view model, whether
        // the user or code changed it.
        mobileDataSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                    settingsViewModel.setUseMobileDataOn(isChecked);
                }
        );
        autoplayOnLoadSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                    settingsViewModel.setAutoplayOnLoadOn(isChecked);
                }
        );
        showOtherStationSongsSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                    settingsViewModel.setShowOtherStationSongs(isChecked);
                }
        );

        slowNetworkSwitch.setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(android.widget.CompoundButton buttonView, boolean isChecked) {
                // The setting is saved before any player handling, even when no radio is active.
                settingsViewModel.setSlowNetworkSwitch(isChecked);

                // The player is touched only when it exists and is in radio mode. stop(true) runs
                // only if it was playing, and previouslyPlaying records that so the next step
                // restarts it. Example: radio playing, switch toggled, player stopped, flag set
                // true, then play is called and the flag goes back to false.
                if (playerManager != null && playerManager.isRadioModeActive()) {
                    if (playerManager.isPlaying()) {
                        playerManager.stop(true);
                        previouslyPlaying = true;
                    }
                    setPlayerStatesForSlowNetwork();
                }
            }
        });
    }

    private void initializeUserData() {
        if (settingsViewModel.isLoggedIn()) {
            // fill user data
            firstName.setText(settingsViewModel.getUserFirstName());
            lastName.setText(settingsViewModel.getUserLastName());
            emailAddres.setText(settingsViewModel.getUserEmail());
            // set view state
            userDataSection.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the hidden views' layout space. The manage-account link is GONE when
            // signed out, so it takes no space.
            notSignedInMessage.setVisibility(View.INVISIBLE);
            signInButton.setVisibility(View.INVISIBLE);
            settingsManageAccount.setVisibility(View.VISIBLE);
        } else {
            // set view state
            userDataSection.setVisibility(View.INVISIBLE);
            notSignedInMessage.setVisibility(View.VISIBLE);
            signInButton.setVisibility(View.VISIBLE);

            settingsManageAccount.setVisibility(View.GONE);


        }
    }

    private void swapViewStateToUseMobileData(Boolean isUseMobileDataOn) {
        mobileDataSwitch.setChecked(isUseMobileDataOn);
    }

    private void swapViewStateToLiveQualityHigh(Boolean isLiveQualityHigh) {
        // Exactly one button of the pair is styled on: true fills the high button and outlines the
        // low one, and false does the reverse.
        if (isLiveQualityHigh) {
            setRoundedButtonToOn(highButton);
            setRoundedButtonToOff(lowButton);
        } else {
            setRoundedButtonToOn(lowButton);
            setRoundedButtonToOff(highButton);
        }
    }

    private void swapViewStateToStopOnHeadphonesUnplug(Boolean stopPlayingOnUnPlug) {
        if (stopPlayingOnUnPlug) {
            setRoundedButtonToOn(stopPlayingButton);
            setRoundedButtonToOff(speakerOnButton);
        } else {
            setRoundedButtonToOn(speakerOnButton);
            setRoundedButtonToOff(stopPlayingButton);
        }
    }

    private void swapViewStateToAutoplayOnAppLoad(Boolean autoplayOnAppLoad) {
        autoplayOnLoadSwitch.setChecked(autoplayOnAppLoad);
    }

    private void swapViewStateToShowOtherStationSong(Boolean isShowOtherStationSongs) {
        showOtherStationSongsSwitch.setChecked(isShowOtherStationSongs);
    }

    private void swapViewStateToSlowNetwork(Boolean isSlowNetwork) {
        slowNetworkSwitch.setChecked(isSlowNetwork);
    }

    private void setRoundedButtonToOn(CustomTextView textViewButton) {
        // The on style uses the filled rounded background with white text. setRoundedButtonToOff
        // uses the bordered background with the theme text colour.
        textViewButton.setBackground(getDrawable(R.drawable.rounded_blue_button));
        textViewButton.setTextColor(getColor(R.color.colorPureWhite));
    }

    private void setRoundedButtonToOff(CustomTextView textViewButton) {
        textViewButton.setBackground(getDrawable(R.drawable.rounded_white_button_with_blue_border));
        textViewButton.setTextColor(getColor(R.color.appThemeBlueText));
    }

    private int getColor(int resourceId) {
        // Both resource helpers go through getContext(), so they need the fragment to be attached.
        return getContext().getResources().getColor(resourceId);
    }

    private Drawable getDrawable(int resourceId) {
        return getContext().getResources().getDrawable(resourceId);
    }

    private void loadWebViewPage(String url) {
        settingsWebViewLayout.setVisibility(View.VISIBLE);
        // Script support, overview mode and wide viewport are set again on each call before
        // loading. The new client keeps link navigation inside this web view by loading the URL
        // itself and returning true.
        settingsWebView.getSettings().setJavaScriptEnabled(true);
        settingsWebView.getSettings().setLoadWithOverviewMode(true);
        settingsWebView.getSettings().setUseWideViewPort(true);
        settingsWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }
        });
        settingsWebView.loadUrl(url);
    }

    private void setPlayerStatesForSlowNetwork() {
        // The player is told about the slow-network change first. It restarts only if it reports
        // not playing and the earlier stop set previouslyPlaying. The flag is then cleared, so a
        // later toggle does not restart it.
        playerManager.setSlowNetworkStateChange(true);
        if (!playerManager.isPlaying()) {
            if (previouslyPlaying) {
                playerManager.play();
                previouslyPlaying = false;
            }
        }
    }

}
