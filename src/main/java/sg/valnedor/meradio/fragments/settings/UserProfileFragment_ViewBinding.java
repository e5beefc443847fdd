/*
 * Binds UserProfileFragment's annotated fields to views found by id in the given root view. Each
 * required lookup is checked against the expected type, and the settings button also gets a
 * debounced click listener that calls onSettingsButtonClick. unbind clears every bound field and
 * that listener, and can run only once per binding.
 */
package sg.valnedor.meradio.fragments.settings;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.ui.text_view.CustomTextView;
import sg.valnedor.meradio.ui.viewPager.ChildWrappingAdjustableViewPager;

public class UserProfileFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the binding as already cleared.
     */
    private UserProfileFragment target;

    /**
     * Held only so unbind can detach the click listener from the settings button.
     */
    private View settingsButtonView;

    public UserProfileFragment_ViewBinding(UserProfileFragment target, View source) {
        this.target = target;

        target.userImage = Utils.findRequiredViewAsType(source, R.id.user_profile_user_image,
                "field 'userImage'", ImageView.class);
        target.userProfileUsername = Utils.findRequiredViewAsType(source, R.id.user_profile_username,
                "field 'userProfileUsername'", CustomTextView.class);
        target.hoursListened = Utils.findRequiredViewAsType(source, R.id.user_profile_hours_listened,
                "field 'hoursListened'", CustomTextView.class);
        target.wakeupSwitch = Utils.findRequiredViewAsType(source, R.id.user_profile_wakeup_radio_switch,
                "field 'wakeupSwitch'", SwitchButton.class);
        target.menu = Utils.findRequiredViewAsType(source, R.id.user_profile_menu,
                "field 'menu'", ChildWrappingAdjustableViewPager.class);
        target.editProfileButton = Utils.findRequiredViewAsType(source, R.id.user_profile_edit_profile_button,
                "field 'editProfileButton'", CustomTextView.class);
        target.mainScroll = Utils.findRequiredViewAsType(source, R.id.user_profile_main_scroll,
                "field 'mainScroll'", ScrollView.class);
        target.setAlarmButton = Utils.findRequiredView(source, R.id.set_alarm_button,
                "field 'setAlarmButton'");
        target.alarmInactiveHint = Utils.findRequiredView(source, R.id.user_profile_inactive_alarm_hint,
                "field 'alarmInactiveHint'");
        target.alarmActiveContainer = Utils.findRequiredView(source, R.id.user_profile_active_alarm_container,
                "field 'alarmActiveContainer'");
        target.alarmActiveDays = Utils.findRequiredViewAsType(source, R.id.user_profile_active_alarm_days,
                "field 'alarmActiveDays'", TextView.class);
        target.alarmActiveHour = Utils.findRequiredViewAsType(source, R.id.user_profile_active_alarm_hour,
                "field 'alarmActiveHour'", TextView.class);

        View view;

        // The settings button is looked up once as a plain View, cast for the field and reused for
        // the click listener.
        view = Utils.findRequiredView(source, R.id.user_profile_settings_button,
                "field 'settingsButton' and method 'onSettingsButtonClick'");
        target.settingsButton = Utils.castView(view, R.id.user_profile_settings_button,
                "field 'settingsButton'", TextView.class);
        settingsButtonView = view;
        // Butter Knife's debouncing listener drops a click that comes before the previous click's
        // debounce is reset.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSettingsButtonClick();
            }
        });

        // List order is radio, podcasts, rewards; that position is the index the fragment uses for
        // the tab bar and for setButtonActive.
        target.tabBarButtons = Utils.listFilteringNull(new Button[]{
                Utils.findRequiredViewAsType(source, R.id.user_profile_tabbar_radio_button,
                        "field 'tabBarButtons'", Button.class),
                Utils.findRequiredViewAsType(source, R.id.user_profile_tabbar_podcasts_button,
                        "field 'tabBarButtons'", Button.class),
                Utils.findRequiredViewAsType(source, R.id.user_profile_tabbar_rewards_button,
                        "field 'tabBarButtons'", Button.class),
        });
    }

    @Override
    public void unbind() {
        // Copies the target to a local before clearing the field, so a second unbind call finds
        // null and throws.
        UserProfileFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.userImage = null;
        target.userProfileUsername = null;
        target.hoursListened = null;
        target.wakeupSwitch = null;
        target.menu = null;
        target.editProfileButton = null;
        target.mainScroll = null;
        target.setAlarmButton = null;
        target.alarmInactiveHint = null;
        target.alarmActiveContainer = null;
        target.alarmActiveDays = null;
        target.alarmActiveHour = null;
        target.settingsButton = null;
        target.tabBarButtons = null;

        // Removes the listener that holds the fragment, so the button no longer calls into it.
        settingsButtonView.setOnClickListener(null);
        settingsButtonView = null;
    }
}
