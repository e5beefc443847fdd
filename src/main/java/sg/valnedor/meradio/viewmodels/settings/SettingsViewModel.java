/*
 * Backs the settings screen. It reads the user's profile fields from the data manager's token and
 * holds one SettingsData loaded from CacheHelper in the constructor. Getters read this in-memory
 * copy. Each setter changes one value and then writes the whole object back through
 * cacheHelper.setSettings.
 */
package sg.valnedor.meradio.viewmodels.settings;

import android.content.Context;

import com.valnedor.mobilesso.MCMobileSSOUser;

import sg.valnedor.meradio.managers.data.DataManager;
import sg.valnedor.meradio.models.cache.SettingsData;
import sg.valnedor.meradio.utils.CacheHelper;
import sg.valnedor.meradio.viewmodels.BaseViewModel;

/**
 * The signed-in user's name and email, and the player settings. Every setter stores the settings
 * at once, so they are read back after a restart.
 */
public class SettingsViewModel extends BaseViewModel {

    private DataManager dataManager;
    private CacheHelper cacheHelper;
    /**
     * Loaded once in the constructor; every getter and setter works on this same object.
     */
    private SettingsData settings;

    public SettingsViewModel(Context context, DataManager dataManager, CacheHelper cacheHelper) {
        super(context);
        this.dataManager = dataManager;
        this.cacheHelper = cacheHelper;
        settings = cacheHelper.getSettings();
    }

    public boolean isLoggedIn() {
        // Being logged in means only that a user token is present.
        return dataManager.getUserToken() != null;
    }

    public String getUserFirstName() {
        // The three name and email getters need isLoggedIn to be true first, since getUser
        // dereferences the token without a check.
        return getUser().get_firstName();
    }

    public String getUserLastName() {
        return getUser().get_lastName();
    }

    public String getUserEmail() {
        return getUser().get_email();
    }

    public boolean isLiveQualityHigh() {
        return settings.isLiveQualityHigh();
    }

    public boolean isUseMobileDataOn() {
        return settings.isUseMobileDataOn();
    }

    public boolean isOnUnplugStopPlayingOn() {
        return settings.isOnUnplugStopPlayingOn();
    }

    public boolean isAutoplayOnLoadOn() {
        return settings.isAutoplayOnLoadOn();
    }

    public boolean isShowOtherStationSongs() {
        return settings.isShowOtherStationSongs();
    }

    public boolean isSlowNetworkOn() {
        return settings.isSlowNetworkOnOn();
    }

    public void setLiveQualityHigh(boolean liveQualityHigh) {
        settings.setLiveQualityHigh(liveQualityHigh);
        // The whole settings object is written, so all values are saved again, not just this one.
        // Every setter below follows the same change-then-store order; storing first would save
        // the old value.
        cacheHelper.setSettings(settings);
    }

    public void setOnUnplugStopPlayingOn(boolean stopPlaying) {
        settings.setOnUnplugStopPlayingOn(stopPlaying);
        cacheHelper.setSettings(settings);
    }

    public void setUseMobileDataOn(boolean useMobileData) {
        settings.setUseMobileDataOn(useMobileData);
        cacheHelper.setSettings(settings);
    }

    public void setAutoplayOnLoadOn(boolean autoplay) {
        settings.setAutoplayOnLoadOn(autoplay);
        cacheHelper.setSettings(settings);
    }

    public void setShowOtherStationSongs(boolean show) {
        settings.setisShowOtherStationSongs(show);
        cacheHelper.setSettings(settings);
    }

    public void setSlowNetworkSwitch(boolean slowNetwork) {
        settings.setSlowNetworkOn(slowNetwork);
        cacheHelper.setSettings(settings);
    }

    private MCMobileSSOUser getUser() {
        // Shared by the profile getters; a null token makes it fail.
        return dataManager.getUserToken().get_user();
    }
}
