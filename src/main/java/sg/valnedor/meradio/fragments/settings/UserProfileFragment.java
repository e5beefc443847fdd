/*
 * Builds the user profile screen: a header with the user's image, name, hours listened and a
 * sign-in or preferences button; a wake-up alarm switch with a summary of the set alarm; and a
 * paged menu whose tab bar buttons are kept in step with the pager. onFragmentReady runs once the
 * views are bound and wires the alarm state subscription, the pager and the tab bar, while
 * onResume refreshes the header and alarm views each time. Page selection drives tab highlighting,
 * pager layout and the analytics page name through one shared listener. The static
 * userProfileViewModel is set by getViewModel, may be replaced in onResume, and is read by the
 * header and alarm code.
 */
package sg.valnedor.meradio.fragments.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.ArrayList;
import java.util.List;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.activities.LoginActivity;
import sg.valnedor.meradio.activities.MainActivity;
import sg.valnedor.meradio.adapters.user_profile.UserProfilePagerAdapter;
import sg.valnedor.meradio.fragments.BaseFragment;
import sg.valnedor.meradio.fragments.alarm.AlarmFragment;
import sg.valnedor.meradio.managers.alarm.AlarmRadioTriggerManager;
import sg.valnedor.meradio.models.analytics.OpenPageData;
import sg.valnedor.meradio.models.cache.AlarmCacheData;
import sg.valnedor.meradio.ui.click_listener.OnSingleClickListener;
import sg.valnedor.meradio.ui.onboarding.ViewWithLabel;
import sg.valnedor.meradio.ui.text_view.CustomTextView;
import sg.valnedor.meradio.ui.viewPager.ChildWrappingAdjustableViewPager;
import sg.valnedor.meradio.utils.image.ImageHelper;
import sg.valnedor.meradio.viewmodels.BaseViewModel;
import sg.valnedor.meradio.viewmodels.mainActivity.BottomBarViewModel;
import sg.valnedor.meradio.viewmodels.userProfile.UserProfileViewModel;

public class UserProfileFragment extends BaseFragment {
    public static final String TAG = UserProfileFragment.class.getSimpleName();
    public static final String PAGE_TYPE = "Home Page";
    public static final String PAGE_NAME = "you";
    public static final String PAGE_SECTION = "home";
    /**
     * Static, so every instance shares it; each getViewModel call and the guest-name case in
     * onResume overwrite it.
     */
    public static UserProfileViewModel userProfileViewModel;
    /**
     * Analytics name and section of the visible pager page; they start at the values for page 0
     * and are rewritten by setCurrentPageName.
     */
    String currentPageName = "radio";
    String currentPageSection = "profile";
    @BindView(R.id.user_profile_user_image)
    ImageView userImage;
    @BindView(R.id.user_profile_username)
    CustomTextView userProfileUsername;
    @BindView(R.id.user_profile_hours_listened)
    CustomTextView hoursListened;
    @BindView(R.id.user_profile_wakeup_radio_switch)
    SwitchButton wakeupSwitch;
    @BindView(R.id.user_profile_menu)
    ChildWrappingAdjustableViewPager menu;
    @BindView(R.id.user_profile_edit_profile_button)
    CustomTextView editProfileButton;
    @BindView(R.id.user_profile_main_scroll)
    ScrollView mainScroll;
    @BindView(R.id.set_alarm_button)
    View setAlarmButton;
    @BindView(R.id.user_profile_inactive_alarm_hint)
    View alarmInactiveHint;
    @BindView(R.id.user_profile_active_alarm_container)
    View alarmActiveContainer;
    @BindView(R.id.user_profile_active_alarm_days)
    TextView alarmActiveDays;
    @BindView(R.id.user_profile_active_alarm_hour)
    TextView alarmActiveHour;
    @BindView(R.id.user_profile_settings_button)
    TextView settingsButton;
    @BindViews({R.id.user_profile_tabbar_radio_button, R.id.user_profile_tabbar_podcasts_button, R.id.user_profile_tabbar_rewards_button})
    List<Button> tabBarButtons;
    /**
     * Pager index to open on; 0 unless set through newInstance(int).
     */
    private int firstSelectedItem = 0;
    /**
     * One-shot flag: the first global layout of the pager consumes it to scroll down to the tabs.
     */
    private boolean scrollToTabs;
    private AlarmRadioTriggerManager alarmManager;
    /**
     * Only onPageSelected acts: it highlights the matching tab button, resizes the pager for that
     * page, maps the index to an analytics name and sends an open-page event. When the fragment
     * has no activity, nothing happens.
     */
    private ViewPager.OnPageChangeListener viewPagerListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> {
                    setButtonActive(i);
                    menu.updateLayout(i);
                    setCurrentPageName(i);
                    analyticsManager.updateOpenPage(currentPageName, currentPageSection, PAGE_TYPE);
                    analyticsManager.openPageEvent(null);
                });
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    public UserProfileFragment() {
    }

    public static UserProfileFragment newInstance() {
        return new UserProfileFragment();
    }

    /**
     * Opening on a given tab also scrolls the screen down to the pager after its first layout; for
     * example newInstance(1) selects page 1, which setCurrentPageName reports as "podcast".
     */
    public static UserProfileFragment newInstance(int selectedTab) {
        UserProfileFragment fragment = new UserProfileFragment();
        fragment.firstSelectedItem = selectedTab;
        fragment.scrollToTabs = true;
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_user_profile;
    }

    @Override
    public void scrollToTop() {
        if (mainScroll != null) {
            mainScroll.fullScroll(ScrollView.FOCUS_UP);
        }
    }

    @Override
    protected BaseViewModel getViewModel() {
        // Creates a fresh view model on every call and stores it in the static field before
        // returning it.
        userProfileViewModel = new UserProfileViewModel(getContext(), dataManager);
        return userProfileViewModel;
    }

    @Override
    protected void updateAnalyticsOpenPage() {

    }

    /**
     * Pushes the current page name and section to the analytics manager when one exists and
     * returns the same three values; before any page change this gives "radio", "profile", "Home
     * Page".
     */
    @Override
    public OpenPageData getAnalyticsMainPageData() {
        if (analyticsManager != null) {
            analyticsManager.updateOpenPage(currentPageName, currentPageSection, PAGE_TYPE);
        }
        return new OpenPageData(currentPageName, currentPageSection, PAGE_TYPE);
    }

    @Override
    protected int getChildFragmentContainer() {
        return R.id.child_fragment_container;
    }

    /**
     * initData must come first because it assigns alarmManager, which the alarm views read.
     */
    @Override
    protected void onFragmentReady() {
        initData();
        initializeUserMenu();
        initializeTabBar();
    }

    @Override
    public void onResume() {
        super.onResume();

        //Recreate the view model when the user is logged in but the guest name is still shown.
        if (getContext() != null && dataManager.getUserModel().getFirstName() != null && userProfileViewModel.isLoggedIn()
                && userProfileUsername.getText().toString().equalsIgnoreCase(getContext().getResources().getString(R.string.guest_name))) {
            userProfileViewModel = new UserProfileViewModel(getContext(), dataManager);
        }
        initializeHeader();
        initAlarmView();
    }

    @Override
    public void onPause() {
        // Applies any queued child fragment transactions while the fragment is still resumed,
        // before the base pause runs.
        getChildFragmentManager().executePendingTransactions();
        super.onPause();
    }

    @OnClick(R.id.user_profile_settings_button)
    public void onSettingsButtonClick() {
        showFragment(SettingsFragment.newInstance(), SettingsFragment.TAG, true);
    }

    private void initData() {
        alarmManager = dataManager.getAlarmRadioTriggerManager();
        // The subscription lives in composite; each alarm state change updates the switch and the
        // summary, but only while the fragment is attached.
        composite.add(alarmManager.getChangeStatePublisher()
                .subscribe(active -> {
                    if (isAdded() && getActivity() != null) {
                        wakeupSwitch.setChecked(active);
                        updateAlarmStateView(active);
                    }
                }));
        if (getActivity() instanceof MainActivity) {
            // distinctUntilChanged means the onboarding check runs again only after the selected
            // item changes to 4, not on repeated emissions of the same item.
            composite.add(((MainActivity) getActivity()).getSelectedMenuItemChangedPublisher()
                    .distinctUntilChanged()
                    .subscribe(menuItem -> {
                        if (menuItem.intValue() == 4) {
                            showOnBoardingWhenScreenReady();
                        }
                    }));
        }
    }

    private void initializeHeader() {
        String userImageUrl = userProfileViewModel.getUserImageUrl();
        // No image is loaded for a null or empty URL, so the image view keeps whatever it showed
        // before.
        if (userImageUrl != null && !userImageUrl.isEmpty() && getContext() != null && getContext() != null) {
            Glide.with(getContext())
                    .load(ImageHelper.prepareGlideUrl(userImageUrl))
                    .apply(RequestOptions.circleCropTransform())
                    .into(userImage);
        }
        userProfileUsername.setText(userProfileViewModel.getUsername());
        hoursListened.setText(userProfileViewModel.getHoursListened());
        // The button's text and click action are set again on every resume, so they follow login
        // changes: guests get a sign-in action, logged-in users open LoginActivity with a bundle
        // that selects its onboarding screen.
        if (!userProfileViewModel.isLoggedIn()) {//not registered
            editProfileButton.setText(getString(R.string.sign_in_capitals_label));
            editProfileButton.setOnClickListener(view -> runActivity(LoginActivity.class));
        } else {
            editProfileButton.setText(getString(R.string.preferences_text_lebel));
            editProfileButton.setOnClickListener(view -> {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt(LoginActivity.TO_SCREEN_KEY, LoginActivity.ONBOARDING_SCREEN_ID);
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
            });
        }
    }

    private void initializeUserMenu() {
        UserProfilePagerAdapter pagerAdapter = new UserProfilePagerAdapter(getChildFragmentManager());
        menu.setAdapter(pagerAdapter);
        // Keeps every page alive off screen; with three pages the limit is 2.
        menu.setOffscreenPageLimit(pagerAdapter.getCount() - 1);
        menu.addOnPageChangeListener(viewPagerListener);
        // The listener removes itself on its first call, so the body runs once per
        // initializeUserMenu; the scroll to menu.getTop() has to wait for this layout pass because
        // before it the pager's top is not yet known.
        menu.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewTreeObserver observer = menu.getViewTreeObserver();
                if (observer != null && observer.isAlive()) {
                    observer.removeOnGlobalLayoutListener(this);
                }

                //needed to wait till the ui updated to scroll properly
                if (scrollToTabs && isAdded()) {
                    scrollToTabs = false;
                    mainScroll.scrollTo(0, menu.getTop());
                    menu.setCurrentItem(firstSelectedItem, false);
                }
            }
        });
        // Selects the start page without animation, sizes the pager for it and highlights its tab
        // before any user interaction.
        menu.setCurrentItem(firstSelectedItem, false);
        menu.updateLayout(firstSelectedItem);
        setButtonActive(menu.getCurrentItem());
    }

    /**
     * The switch and summary are synced from the cached alarm data on every resume; toggling the
     * switch writes the new state into that data and passes it to updateAlarm.
     */
    private void initAlarmView() {
        boolean active = alarmManager.getAlarmData().isActive();
        wakeupSwitch.setChecked(active);
        updateAlarmStateView(active);
        wakeupSwitch.setOnCheckedChangeListener((button, checked) -> {
            AlarmCacheData data = alarmManager.getAlarmData();
            data.setActive(checked);
            alarmManager.updateAlarm(data);
        });
        setAlarmButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                replaceFragment(AlarmFragment.newInstance(), AlarmFragment.TAG, true);
            }
        });
    }

    private void initializeTabBar() {
        for (int i = 0; i < tabBarButtons.size(); i++) {
            tabBarButtons.get(i).setOnClickListener(prepareTabBarButtonOnClickListener(i));
        }
    }

    /**
     * Each listener captures its button's index; the resulting page change reaches
     * viewPagerListener, which does the highlighting.
     */
    private View.OnClickListener prepareTabBarButtonOnClickListener(int buttonPosition) {
        return view -> menu.setCurrentItem(buttonPosition);
    }

    /**
     * Colours are swapped for the selected button: gray background with blue text, while the
     * others get blue background with gray text.
     */
    private void setButtonActive(int selectedPosition) {
        for (int i = 0; i < tabBarButtons.size(); i++) {
            int backColor = getColor(R.color.appThemeBlue);
            int textColor = getColor(R.color.appThemeGray);
            Button button = tabBarButtons.get(i);
            if (i == selectedPosition) {
                backColor = getColor(R.color.appThemeGray);
                textColor = getColor(R.color.appThemeBlue);
            }
            button.setBackgroundColor(backColor);
            button.setTextColor(textColor);
        }
    }

    /**
     * Returns 0 when the fragment has no context, so colours set while detached become fully
     * transparent.
     */
    private int getColor(int resource) {
        if (getContext() != null) {
            return getContext().getResources().getColor(resource);
        }
        return 0;
    }

    /**
     * The section is always "profile"; an index outside 0 to 3 leaves both values as they were.
     */
    private void setCurrentPageName(int position) {
        switch (position) {
            case 0:
                currentPageName = "radio";
                currentPageSection = "profile";
                break;
            case 1:
                currentPageName = "podcast";
                currentPageSection = "profile";
                break;
            case 2:
                currentPageName = "merewards";
                currentPageSection = "profile";
                break;
            case 3:
                currentPageName = "downloads";
                currentPageSection = "profile";
                break;
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the hidden view's space in the layout when the state flips.
     */
    private void updateAlarmStateView(boolean active) {
        if (active) {
            // Time and days are read from alarmManager afresh on each call, so the text reflects
            // the latest saved alarm.
            alarmActiveHour.setText(userProfileViewModel.getAlarmTimeFormatted(alarmManager.getAlarmTime()));
            alarmActiveDays.setText(userProfileViewModel.getDaysFormatted(alarmManager.getAlarmData().getAlarmDays()));
            alarmActiveContainer.setVisibility(View.VISIBLE);
            alarmInactiveHint.setVisibility(View.INVISIBLE);
        } else {
            alarmActiveContainer.setVisibility(View.INVISIBLE);
            alarmInactiveHint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing unless the cached onboarding flag is set; a height above 0 means the settings
     * button has been laid out, otherwise a layout listener waits for that, removes itself and
     * then shows the hints.
     */
    private void showOnBoardingWhenScreenReady() {
        if (cacheHelper.isSettingsOnBoardingVisible()) {
            if (settingsButton.getHeight() > 0) {
                showOnBoardingButton();
            } else {
                settingsButton.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (settingsButton.getHeight() > 0) {
                            settingsButton.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            showOnBoardingButton();
                        }
                    }
                });
            }
        }
    }

    /**
     * Inflates one hint per anchor: settings, edit profile and set alarm; the profile hint says
     * sign in when there is no user token, and the hints are only shown while the fragment is
     * attached to an activity.
     */
    private void showOnBoardingButton() {
        final View popUpEditSettings = getLayoutInflater().inflate(R.layout.hint_edit_settings, null);
        View popUpEditProfile = getLayoutInflater().inflate(R.layout.hint_your_profile, null);
        View popUpEditAlarm = getLayoutInflater().inflate(R.layout.hint_alarm, null);
        TextView editProfileHint = popUpEditProfile.findViewById(R.id.hint_edit_profile_text);
        // A null user token selects the sign-in wording; any token selects the edit-profile
        // wording.
        String signIn = dataManager.getUserToken() == null ? getString(R.string.onbaording_sign_in_to_edit_profile) : getString(R.string.onbaording_edit_your_profile);
        editProfileHint.setText(signIn);

        final List<ViewWithLabel> views = new ArrayList<>();
        views.add(new ViewWithLabel(settingsButton, popUpEditSettings, ViewWithLabel.LABEL_START));
        views.add(new ViewWithLabel(editProfileButton, popUpEditProfile, ViewWithLabel.LABEL_TOP));
        views.add(new ViewWithLabel(setAlarmButton, popUpEditAlarm, ViewWithLabel.LABEL_TOP));
        if (isAdded() && getActivity() != null) {
            showOnboardingView(views, BottomBarViewModel.BUTTON_ID_YOU, R.layout.hint_settings_close, new ArrayList<String>() {{
                add("onboarding_settings");
            }});
        }
    }
}
