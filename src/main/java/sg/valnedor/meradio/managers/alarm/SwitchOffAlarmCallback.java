/*
 * Callback for a switch-off timer being scheduled, with its time in milliseconds, or cancelled.
 */
package sg.valnedor.meradio.managers.alarm;

public interface SwitchOffAlarmCallback {
    void onAlarmSet(long timeMilliSeconds);
    void onAlarmCanceled();
}
