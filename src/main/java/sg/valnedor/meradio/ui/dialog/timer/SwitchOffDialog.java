/*
 * Builds a borderless, full-width dialog for a switch-off timer: the constructor configures the
 * window, then binds the picker, save, close and on/off switch from the current state. Saving
 * turns the picked minutes into an absolute time and hands it to the alarm callback, and switching
 * off reports a cancellation. The callback is the only route out to the alarm logic; the dialog
 * schedules nothing itself.
 */
package sg.valnedor.meradio.ui.dialog.timer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialog;

import com.kyleduo.switchbutton.SwitchButton;

import java.util.Calendar;
import java.util.TimeZone;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.managers.alarm.SwitchOffAlarmCallback;
import sg.valnedor.meradio.ui.picker.CustomNumberPicker;

/**
 * Dialog to set a timer that switches the playback off,
 * or to cancel a timer that is already set.
 */
public class SwitchOffDialog extends AppCompatDialog {

    /**
     * The picker range is 1 to 60 minutes, so zero can never be saved.
     */
    private final int PICKER_MIN_VALUE = 1; //minutes
    private final int PICKER_MAX_VALUE = 60;

    private SwitchOffAlarmCallback switchOffAlarmCallback;

    public SwitchOffDialog(Context context, boolean isOn, SwitchOffAlarmCallback switchOffAlarmCallback) {
        super(context, R.style.CustomDialog);
        this.switchOffAlarmCallback = switchOffAlarmCallback;

        setDialogViewParams();

        setViewData(isOn);
    }


    /**
     * set View params
     */
    private void setDialogViewParams() {
        // The title feature must be requested before setContentView, otherwise the window rejects
        // the request; the transparent background and MATCH_PARENT width then let the layout draw
        // its own shape across the screen width.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_switch_off);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            getWindow().setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

        }
    }


    private void setViewData(boolean isOn) {
        View saveButton           = findViewById(R.id.switch_off_save_button);
        CustomNumberPicker picker = findViewById(R.id.switch_off_time_picker);
        View closeButton          = findViewById(R.id.switch_off_close_button);
        View disableView          = findViewById(R.id.switch_off_disable_view);
        SwitchButton stateSwitch  = findViewById(R.id.switch_off_change_state_switch);

        //picker setup
        if (saveButton != null && picker != null) {
            picker.setMinValue(PICKER_MIN_VALUE);
            picker.setMaxValue(PICKER_MAX_VALUE);

            saveButton.setOnClickListener(v -> {
                // For example, 15 minutes gives 15 * 60000 = 900000 ms; at 60 the int product is
                // 3600000, well inside int range.
                long minutesToMs = picker.getValue() * 60000;

                // getTimeInMillis returns epoch milliseconds, the same instant whichever zone the
                // Calendar uses, so the result is now plus the chosen delay.
                long dateInMillis = Calendar.getInstance(TimeZone.getTimeZone("Asia/Singapore")).getTimeInMillis();
                dateInMillis += minutesToMs;

                switchOffAlarmCallback.onAlarmSet(dateInMillis);

                dismiss();
            });
        }

        //timer view visibility
        if (disableView != null) {
            // The disable view is visible only while the timer is off and hidden while it is on;
            // the same rule is reapplied whenever the switch flips.
            disableView.setVisibility(isOn ? View.INVISIBLE : View.VISIBLE);
        }

        //close dialog
        if (closeButton != null) {
            closeButton.setOnClickListener(v -> dismiss());
        }

        //turn on/off alarm
        if (stateSwitch != null) {
            // The initial state is set before the listener is attached, so restoring an off state
            // does not fire onAlarmCanceled.
            stateSwitch.setChecked(isOn);
            stateSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {

                if (disableView != null) {
                    disableView.setVisibility(isChecked ? View.INVISIBLE : View.VISIBLE);
                }

                // Turning the switch on only updates visibility; a new alarm is reported only
                // through the save button.
                if (!isChecked){
                    switchOffAlarmCallback.onAlarmCanceled();

                }
            });
        }
    }
}
