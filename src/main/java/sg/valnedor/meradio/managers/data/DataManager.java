/*
 * Builds the radio, podcast and backend data managers from the shared api client and cache, owns
 * them, and hands them out through getters. The signed-in user is not stored here; it is read from
 * the MCMobileSSO singleton on each call. Both sign-out paths go through clearUserData, which ends
 * the SSO session and clears push follows, local notifications, likes and rewards. After that, one
 * path opens the login screen and the other resets the login screen's own fragments.
 */
package sg.valnedor.meradio.managers.data;

import android.app.Application;

import com.valnedor.mobilesso.MCMobileSSO;
import com.valnedor.mobilesso.MCMobileSSOToken;

import sg.valnedor.meradio.activities.LoginActivity;
import sg.valnedor.meradio.backend.ApiClient;
import sg.valnedor.meradio.fragments.BaseFragment;
import sg.valnedor.meradio.managers.BackEndDataManager;
import sg.valnedor.meradio.managers.alarm.AlarmRadioTriggerManager;
import sg.valnedor.meradio.managers.merewards.MeRewardsManager;
import sg.valnedor.meradio.managers.notifications.LocalNotificationManager;
import sg.valnedor.meradio.managers.notifications.PushHandler;
import sg.valnedor.meradio.managers.offline.PodcastDownloadManager;
import sg.valnedor.meradio.utils.CacheHelper;

/**
 * Holds the app's data managers and the signed-in user.
 */
public class DataManager {
    private final Application application;
    private final CacheHelper cacheHelper;
    private final PodcastDownloadManager podcastDownloadManager;
    private final RadioDataManager radioDataManager;
    private final PodcastDataManager podcastDataManager;
    private final BackEndDataManager backEndDataManager;
    /**
     * Created here and shared by reference, so the clear in clearUserData reaches every holder of
     * this instance.
     */
    private final LikesFollowManager likesFollowManager = new LikesFollowManager();
    private final MeRewardsManager meRewardsManager = new MeRewardsManager();
    /**
     * Created on the first call to getAlarmRadioTriggerManager and reused after that.
     */
    private AlarmRadioTriggerManager alarmRadioTriggerManager;

    public DataManager(Application application, ApiClient apiClient, CacheHelper cacheHelper, PodcastDownloadManager podcastDownloadManager) {
        this.application = application;
        this.cacheHelper = cacheHelper;
        this.podcastDownloadManager = podcastDownloadManager;
        // Both data managers get the same api client and cache; the podcast manager also gets the
        // download manager.
        radioDataManager = new RadioDataManager(application, cacheHelper, apiClient);
        podcastDataManager = new PodcastDataManager(application, apiClient, cacheHelper, podcastDownloadManager);
        backEndDataManager = new BackEndDataManager(apiClient);
    }

    public RadioDataManager getRadioDataManager() {
        return radioDataManager;
    }

    public PodcastDataManager getPodcastDataManager() {
        return podcastDataManager;
    }

    public BackEndDataManager getBackendManager() {
        return backEndDataManager;
    }

    public LikesFollowManager getLikesFollowManager() {
        return likesFollowManager;
    }

    public MeRewardsManager getMeRewardsManager() {
        return meRewardsManager;
    }

    public AlarmRadioTriggerManager getAlarmRadioTriggerManager() {
        if (alarmRadioTriggerManager == null) {
            alarmRadioTriggerManager = new AlarmRadioTriggerManager(application, cacheHelper);
        }
        return alarmRadioTriggerManager;
    }

    /**
     * Null while nobody is signed in.
     */
    public MCMobileSSOToken getUserToken() {
        return MCMobileSSO.getInstance().get_token();
    }

    public UserModel getUserModel() {
        MCMobileSSOToken token = getUserToken();
        // Always returns a UserModel, even when signed out. Its first name is null when there is
        // no token or the token has no user.
        return new UserModel(token == null || token.get_user() == null ? null : token.get_user().get_firstName());
    }

    /**
     * After a restart of the player service the lists come back from the cache.
     */
    public void refreshDataIfNeeded() {
        // Only the radio data's validity is checked. When it is invalid, radio and podcast data
        // are both reloaded from the cache together.
        if (!radioDataManager.isDataValid()) {
            radioDataManager.setRadioData(cacheHelper.getCacheRadioData());
            podcastDataManager.setPodcastData(cacheHelper.getCachePodcastData());
        }
    }

    public void cleanData() {
        // Only the radio data is cleared; podcast data is left as it is.
        radioDataManager.cleanData();
    }

    /**
     * Signs out, drops the user's follows, likes, rewards and reminders, and opens the login screen.
     */
    public void signOut(BaseFragment fragment, LocalNotificationManager localNotificationManager) {
        // Clearing runs first, so the SSO token is already gone when the login activity starts.
        clearUserData(localNotificationManager);
        fragment.runActivity(LoginActivity.class);
    }

    /**
     * The same, from the login screen itself: it goes back to the sign-in start.
     */
    public void signOutFromLogin(BaseFragment fragment, LocalNotificationManager localNotificationManager) {
        clearUserData(localNotificationManager);
        // The cast requires the fragment's activity to be a LoginActivity; any other host throws
        // ClassCastException.
        LoginActivity loginActivity = (LoginActivity) fragment.getActivity();
        loginActivity.clearAllFragments();
        loginActivity.showSigninFragment();
    }

    private void clearUserData(LocalNotificationManager localNotificationManager) {
        MCMobileSSO.getInstance().signOut();
        PushHandler.getInstance().clearFollows();
        localNotificationManager.clearAllNotifications();
        // Resets likes and follows to empty lists and listen seconds to zero.
        likesFollowManager.clear();
        // Null is the rewards manager's state for a user with no rewards.
        meRewardsManager.setMeRewardsUserdata(null);
    }

    /**
     * Holds only the first name, which may be null.
     */
    public static class UserModel {
        private final String firstName;

        UserModel(String firstName) {
            this.firstName = firstName;
        }

        public String getFirstName() {
            return firstName;
        }
    }
}
