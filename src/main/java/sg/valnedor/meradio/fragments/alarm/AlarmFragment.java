package sg.valnedor.meradio.fragments.alarm;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.bumptech.glide.Glide;

import java.text.DateFormatSymbols;
import java.util.List;
import java.util.Locale;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.fragments.BaseFragment;
import sg.valnedor.meradio.ui.picker.CustomNumberPicker;
import sg.valnedor.meradio.viewmodels.BaseViewModel;
import sg.valnedor.meradio.viewmodels.alarm.AlarmRadioStationViewModel;
import sg.valnedor.meradio.viewmodels.alarm.AlarmViewModel;

/**
 * Edits the wake-up alarm: time, days, station and on/off. Save sets the alarm and goes back.
 */
public class AlarmFragment extends BaseFragment {
    public static final String TAG = AlarmFragment.class.getSimpleName();

    private AlarmViewModel alarmViewModel;

    public static AlarmFragment newInstance() {
        return new AlarmFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_alarm;
    }

    @Override
    protected BaseViewModel getViewModel() {
        alarmViewModel = new AlarmViewModel(getContext(), dataManager);
        return alarmViewModel;
    }

    @Override
    protected void onFragmentReady() {
        View view = getView();
        alarmViewModel.setAlarmData(dataManager.getAlarmRadioTriggerManager().getAlarmData());

        SwitchCompat activeSwitch = view.findViewById(R.id.alarm_active_switch);
        activeSwitch.setChecked(alarmViewModel.getAlarmData().isActive());
        activeSwitch.setOnCheckedChangeListener((button, isChecked) -> alarmViewModel.updateActiveState(isChecked));

        // Hours are 0-23, so they are stored as given.
        CustomNumberPicker hourPicker = view.findViewById(R.id.alarm_hour_picker);
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(23);
        hourPicker.setValue(alarmViewModel.getAlarmData().getHour());
        hourPicker.setOnValueChangedListener((picker, oldValue, newValue) -> alarmViewModel.updateHour(newValue, false));
        CustomNumberPicker minutePicker = view.findViewById(R.id.alarm_minute_picker);
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(59);
        minutePicker.setValue(alarmViewModel.getAlarmData().getMinute());
        minutePicker.setOnValueChangedListener((picker, oldValue, newValue) -> alarmViewModel.updateMinutes(newValue));

        // Index 0 is Sunday, as in the short weekday names from index 1 on.
        ViewGroup days = view.findViewById(R.id.alarm_days_container);
        String[] dayNames = new DateFormatSymbols(Locale.US).getShortWeekdays();
        for (int index = 0; index < 7; index++) {
            int day = index;
            CheckBox dayView = new CheckBox(getContext());
            dayView.setText(dayNames[day + 1]);
            dayView.setChecked(alarmViewModel.getDayState(day));
            dayView.setOnClickListener(v -> dayView.setChecked(alarmViewModel.changeDayState(day)));
            days.addView(dayView);
        }

        LinearLayout stations = view.findViewById(R.id.alarm_stations_container);
        List<AlarmRadioStationViewModel> stationModels = alarmViewModel.getRadioStationsData();
        int iconSize = getResources().getDimensionPixelSize(R.dimen.timeline_radio_logo);
        for (AlarmRadioStationViewModel station : stationModels) {
            ImageView icon = new ImageView(getContext());
            icon.setLayoutParams(new LinearLayout.LayoutParams(iconSize, iconSize));
            Glide.with(this).load(station.getRadioStationIcon()).into(icon);
            icon.setOnClickListener(v -> {
                alarmViewModel.updateSelectedRadioStation(station.getItemData().getStringId(), station.getItemData().getTitle());
                updateSelectedStation(stations, stationModels);
            });
            stations.addView(icon);
        }
        updateSelectedStation(stations, stationModels);

        view.findViewById(R.id.alarm_save_button).setOnClickListener(v -> {
            dataManager.getAlarmRadioTriggerManager().updateAlarm(alarmViewModel.getAlarmData());
            getFragmentManager().popBackStack();
        });
    }

    @Override
    protected void updateAnalyticsOpenPage() {
    }

    /**
     * With no station saved the first one counts as selected, so it is also stored as the choice.
     */
    private void updateSelectedStation(LinearLayout stations, List<AlarmRadioStationViewModel> stationModels) {
        for (int index = 0; index < stationModels.size(); index++) {
            AlarmRadioStationViewModel station = stationModels.get(index);
            boolean selected = station.isSelected(index, alarmViewModel.getSelectedRadioStationId());
            if (selected) {
                alarmViewModel.updateSelectedRadioStation(station.getItemData().getStringId(), station.getItemData().getTitle());
            }
            stations.getChildAt(index).setAlpha(selected ? 1f : 0.4f);
        }
    }
}
