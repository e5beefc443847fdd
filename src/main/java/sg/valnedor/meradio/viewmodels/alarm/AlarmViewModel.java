/*
 * Holds the alarm settings being edited in its own AlarmCacheData and changes them through small
 * update methods for hour, minute, active flag, weekdays and chosen radio station. setAlarmData
 * copies a saved alarm into that instance field by field and clones the day array, so later edits
 * do not reach the caller's object. getRadioStationsData wraps the radio list from DataManager
 * into per-station view models for the picker.
 */
package sg.valnedor.meradio.viewmodels.alarm;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import sg.valnedor.meradio.managers.data.DataManager;
import sg.valnedor.meradio.models.cache.AlarmCacheData;
import sg.valnedor.meradio.models.podcast.ItemData;
import sg.valnedor.meradio.viewmodels.BaseViewModel;

public class AlarmViewModel extends BaseViewModel{
    /**
     * This instance is never replaced: setAlarmData copies into it, so anything already holding it
     * from getAlarmData keeps seeing current edits.
     */
    private AlarmCacheData alarmData = new AlarmCacheData();
    private DataManager dataManager;

    public AlarmViewModel(Context context, DataManager dataManager) {
        super(context);
        this.dataManager = dataManager;
    }

    public AlarmCacheData getAlarmData() {
        return alarmData;
    }

    public void updateSelectedRadioStation(String radioStationId, String radioStationName){
        alarmData.setRadioStationId(radioStationId);
        alarmData.setRadioStationName(radioStationName);
    }

    public String getSelectedRadioStationId() {
        return alarmData.getRadioStationId();
    }

    public void setAlarmData(AlarmCacheData alarmData) {
        this.alarmData.setActive(alarmData.isActive());
        this.alarmData.setAlarmDays(alarmData.getAlarmDays().clone());
        this.alarmData.setHour(alarmData.getHour());
        this.alarmData.setMinute(alarmData.getMinute());
        this.alarmData.setRadioStationId(alarmData.getRadioStationId());
        this.alarmData.setRadioStationName(alarmData.getRadioStationName());
    }

    /**
     * Hour 3 with isPm becomes 15, while hour 12 with isPm stays 12 because only values below 12
     * are shifted.
     */
    public void updateHour(int hour, boolean isPm){
        // Convert 12-hour input to 24-hour format
        if(isPm && hour < 12){
            hour += 12;
        }
        alarmData.setHour(hour);
    }

    public void updateActiveState(boolean active){
        alarmData.setActive(active);
    }

    public void updateMinutes(int minutes){
        alarmData.setMinute(minutes);
    }

    /**
     * An index past the end of the day array reads as unselected instead of throwing.
     */
    public boolean getDayState(int dayIndex){
        boolean[] daysArray = alarmData.getAlarmDays();
        if (daysArray.length > dayIndex){
            return daysArray[dayIndex];
        }
        else {
            return false;
        }
    }

    /**
     * Toggles the day directly in the stored array and returns its resulting state. Switching off
     * the last selected day is undone, so that call returns true again.
     */
    public boolean changeDayState(int dayIndex){
        boolean[] daysArray = alarmData.getAlarmDays();
        if (daysArray.length > dayIndex){
            daysArray[dayIndex] = !daysArray[dayIndex];
            // Revert the toggle if it would leave no day selected
            if (!isChangeAllowed(daysArray)){
                daysArray[dayIndex] = !daysArray[dayIndex];
            }
            return daysArray[dayIndex];
        }
        else {
            return false;
        }
    }

    /**
     * Builds new wrappers on every call, one per station in the order the radio data manager
     * returns them.
     */
    public List<AlarmRadioStationViewModel> getRadioStationsData(){
        List<AlarmRadioStationViewModel> result = new ArrayList<>();
        List<ItemData> radioData = dataManager.getRadioDataManager().getRadioData();
        for(ItemData item : radioData){
            result.add(new AlarmRadioStationViewModel(context, item));
        }
        return result;
    }

    /**
     * True when at least one day is set; an empty array gives false.
     */
    private boolean isChangeAllowed(boolean[] daysArray){
        for (boolean day : daysArray) {
            if (day) {
                return true;
            }
        }
        return false;
    }
}
