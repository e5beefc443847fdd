/*
 * Holds the on/off state of each user setting, each field with a getter and setter; a fresh
 * instance carries the defaults set on the fields.
 */
package sg.valnedor.meradio.models.cache;

/**
 * Class to be used in Settings Shared Preference for saving the status for settings
 */

public class SettingsData {

    /**
     * Mobile data use, high live quality, stop on unplug and showing other station songs start on;
     * autoplay, slow network and the dialog status start off.
     */
    private boolean UseMobileDataOn = true;
    private boolean LiveQualityHigh = true;
    private boolean OnUnplugStopPlayingOn = true;
    private boolean AutoplayOnLoadOn = false;
    private boolean SlowNetworkOn = false;
    private boolean ShowOtherStationSongs = true;
    private boolean DialogStatus = false;

    public boolean isUseMobileDataOn() {
        return UseMobileDataOn;
    }

    public void setUseMobileDataOn(boolean useMobileDataOn) {
        UseMobileDataOn = useMobileDataOn;
    }

    public boolean isLiveQualityHigh() {
        return LiveQualityHigh;
    }

    public void setLiveQualityHigh(boolean liveQualityHigh) {
        LiveQualityHigh = liveQualityHigh;
    }

    public boolean isOnUnplugStopPlayingOn() {
        return OnUnplugStopPlayingOn;
    }

    public void setOnUnplugStopPlayingOn(boolean onUnplugStopPlayingOn) {
        OnUnplugStopPlayingOn = onUnplugStopPlayingOn;
    }

    public boolean isAutoplayOnLoadOn() {
        return AutoplayOnLoadOn;
    }

    public void setAutoplayOnLoadOn(boolean autoplayOnLoadOn) {
        AutoplayOnLoadOn = autoplayOnLoadOn;
    }

    public boolean isShowOtherStationSongs() {
        return ShowOtherStationSongs;
    }

    /**
     * Setter for ShowOtherStationSongs; its name breaks the usual setter pattern, so callers must
     * use it as spelled.
     */
    public void setisShowOtherStationSongs(boolean showOtherStationSongs) {
        ShowOtherStationSongs = showOtherStationSongs;
    }

    public boolean isDialogStatus() {
        return DialogStatus;
    }

    public void setDialogStatus(boolean dialogStatus) {
        DialogStatus = dialogStatus;
    }

    public void setSlowNetworkOn(boolean slowNetwork) {
        this.SlowNetworkOn = slowNetwork;
    }

    /**
     * Getter for SlowNetworkOn, paired with setSlowNetworkOn above despite the doubled suffix.
     */
    public boolean isSlowNetworkOnOn() {
        return this.SlowNetworkOn;
    }

}
