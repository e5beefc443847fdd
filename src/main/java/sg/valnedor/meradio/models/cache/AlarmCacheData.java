/*
 * Stores one wake-up alarm: whether it is on, which weekdays, the time and the station to play. A
 * new instance is off, has no days set, has no station and is set for 07:00. The day array is
 * handed out and taken in by reference, so changing it changes this object.
 */
package sg.valnedor.meradio.models.cache;

/**
 * This class needed to keep the wake-up alarm settings
 */

public class AlarmCacheData {

    private boolean active;
    /**
     * Seven entries, index 0 = Sunday, as Calendar.DAY_OF_WEEK - 1.
     */
    private boolean[] alarmDays = new boolean[7];
    /**
     * 0-23.
     */
    private int hour = 7;
    /**
     * Starts at 0, which together with hour 7 gives the default of 07:00.
     */
    private int minute;
    private String radioStationId;
    private String radioStationName;

    public AlarmCacheData() {
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean[] getAlarmDays() {
        return alarmDays;
    }

    public void setAlarmDays(boolean[] alarmDays) {
        this.alarmDays = alarmDays;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public String getRadioStationId() {
        return radioStationId;
    }

    public void setRadioStationId(String radioStationId) {
        this.radioStationId = radioStationId;
    }

    public String getRadioStationName() {
        return radioStationName;
    }

    public void setRadioStationName(String radioStationName) {
        this.radioStationName = radioStationName;
    }
}
