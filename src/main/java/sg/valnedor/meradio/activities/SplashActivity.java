/*
 * Entry screen that loads backend settings, turns on the Facebook and AppsFlyer SDKs from them,
 * and then routes the user. After settings load or fail, handleDeepLink sends deep links to
 * LoginActivity or MainActivity. Otherwise it sends users without a token to LoginActivity, or
 * preloads radio, podcast and user data and opens MainActivity once radio data arrives. The
 * forced-update callback sets forcedUpdateDialogIsDisplayed, which the later navigation steps read
 * so that leaving the screen does not skip a pending update dialog.
 */
package sg.valnedor.meradio.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.valnedor.mobilesso.MCMobileSSO;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.List;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.managers.notifications.PushHandler;
import sg.valnedor.meradio.models.likes.MeRadioModel;
import sg.valnedor.meradio.models.merewards.MeRewardsUserModel;
import sg.valnedor.meradio.models.podcast.ContentData;
import sg.valnedor.meradio.models.settings.BackEndSettings;
import sg.valnedor.meradio.utils.DialogHelper;
import sg.valnedor.meradio.utils.ForceUpdateChecker;
import sg.valnedor.meradio.viewmodels.BaseViewModel;

public class SplashActivity extends BaseActivity implements ForceUpdateChecker.ForceUpdateNotification {

    /**
     * Intent extra key, read with default 0; a value equal to NEXT_SCREEN_MAIN_VIEW lets a user
     * without a token continue to MainActivity instead of LoginActivity.
     */
    public static final String NEXT_SCREEN_DATA = "intent_next_screen_data";
    public static final int NEXT_SCREEN_MAIN_VIEW = 1;


    /**
     * Set only by onUpdateNeeded and never cleared here; once true, the MainActivity launches in
     * handleDeepLink and openMainApplicationView return without navigating.
     */
    private boolean forcedUpdateDialogIsDisplayed;

    @Override
    protected void onActivityReady(Bundle savedInstanceState) {
        // Registers this activity as the update callback and checks; the settings request below
        // starts regardless of the outcome.
        ForceUpdateChecker.with(this).onUpdateNeeded(this).check();
        loadBackEndSettings();
    }

    private void loadBackEndSettings() {
        //start loading data from API
        apiClient.getBackEndSettingsData().subscribe(new DisposableSingleObserver<BackEndSettings>() {
            @Override
            public void onSuccess(BackEndSettings backendModelList) {
                // Stores the settings first, so the null checks below run against the stored copy
                // while the flags are read from the received object.
                dataManager.getBackendManager().setBackendAndroid(backendModelList);
                /** Get back-end settings to enable Facebook & Apps Flyer */
                try {
                    // If the Android section or its Facebook flag is missing, neither SDK is
                    // enabled here; an exception thrown inside the block instead enables both in
                    // the catch.
                    if (dataManager != null && dataManager.getBackendManager() != null &&
                            dataManager.getBackendManager().getBackendAndroid() != null &&
                            dataManager.getBackendManager().getBackendAndroid().getFacebook() != null) {
                        if (backendModelList.getAndroid().getFacebook())
                            MCMobileSSO.getInstance().enableFBAutoInitialize();
                        Boolean appsFlyerEnable = backendModelList.getAndroid().getAppsFlyer();
                        if (appsFlyerEnable) {
                            /** Apps Flyer enabled, initialize */
                            analyticsManager.initAppsFlyer(appsFlyerEnable);
                        }
                    }
                } catch (Exception e) {
                    //Ensure the facebook is enable
                    //Initialized Apps Flyer
                    analyticsManager.initAppsFlyer(true);
                    MCMobileSSO.getInstance().enableFBAutoInitialize();
                }
                // Routing waits until settings succeed or fail, so on success the SDK flags are
                // applied before the next screen opens.
                handleDeepLink();
            }

            @Override
            public void onError(Throwable e) {
                // Here routing starts before the SDKs are enabled, the reverse order of the
                // success path.
                handleDeepLink();
                MCMobileSSO.getInstance().enableFBAutoInitialize();
                analyticsManager.initAppsFlyer(true);
            }
        });
    }

    private void handleDeepLink() {
        if (isDeeplink()) {
            Uri uri = getIntent().getData();
            if (uri != null) {
                // URIs containing the login tag need a session: without a token the user goes to
                // LoginActivity and the URI is not forwarded.
                if (uri.toString().contains(PushHandler.LOGIN_TAG)) {
                    if (dataManager.getUserToken() == null) {
                        Intent intent = new Intent(this, LoginActivity.class);
                        // NEW_TASK with CLEAR_TASK replaces the whole task, so Back from the next
                        // screen does not return here.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    } else {
                        if (forcedUpdateDialogIsDisplayed) return;
                        Intent intent = new Intent(this, MainActivity.class);
                        // Passes the deep-link URI on so MainActivity can act on it.
                        intent.setData(getIntent().getData());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    if (forcedUpdateDialogIsDisplayed) return;
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.setData(getIntent().getData());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                }
            }

        } else {
            // Example: no token and no extra gives the default 0, which is not 1, so LoginActivity
            // opens; with the extra set to 1 the user continues without a token.
            if (dataManager.getUserToken() == null && getIntent().getIntExtra(NEXT_SCREEN_DATA, 0) != NEXT_SCREEN_MAIN_VIEW) {
                runActivity(LoginActivity.class);
            } else {
                // The onboarding check reads the run counter before bumpRunCounter changes it.
                setOnBoardingScreenIfNeeded();
                cacheHelper.bumpRunCounter();
                getRadioStations();
            }
        }
    }

    /**
     * Reached only from a radio load that returned stations; does nothing while the update dialog
     * is showing.
     */
    private void openMainApplicationView() {
        if (!forcedUpdateDialogIsDisplayed) {
            runActivity(MainActivity.class);
        }
    }

    /**
     * Shows progress around the radio request, which alone decides whether MainActivity opens; the
     * podcast and user data requests are subscribed right after it and only fill managers and
     * cache, ignoring errors.
     */
    private void getRadioStations() {
        progressHelper.showProgress();
        apiClient.getRadioData().subscribe(new DisposableSingleObserver<List<ContentData>>() {
            @Override
            public void onSuccess(List<ContentData> radioModelList) {
                dataManager.getRadioDataManager().setRadioData(radioModelList);
                cacheHelper.setCacheRadioData(radioModelList);
                progressHelper.hideProgress();
                // An empty list counts as a failure: zero stations makes isDataLoaded false and
                // shows the error dialog.
                if (!isDataLoaded()) {
                    handleErrorData();
                } else {
                    openMainApplicationView();
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                progressHelper.hideProgress();
                handleErrorData();
            }
        });
        loadPodcastData();
        // Likes and rewards belong to a signed-in user, so they load only when a token exists.
        if (dataManager.getUserToken() != null) {
            loadUserMetaData();
        }
    }

    private void loadUserMetaData() {
        apiClient.getUserLikes().subscribe(new DisposableSingleObserver<MeRadioModel>() {
            @Override
            public void onSuccess(MeRadioModel meRadioModelList) {
                dataManager.getLikesFollowManager().setLikesFollowData(meRadioModelList);
            }

            @Override
            public void onError(Throwable e) {
            }
        });
        apiClient.getMeRewardsUserdata().subscribe(new DisposableSingleObserver<MeRewardsUserModel>() {
            @Override
            public void onSuccess(MeRewardsUserModel meRewardsUserModel) {
                dataManager.getMeRewardsManager().setMeRewardsUserdata(meRewardsUserModel);
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    private void loadPodcastData() {
        apiClient.getPodcastData().subscribe(new DisposableSingleObserver<List<ContentData>>() {
            @Override
            public void onSuccess(List<ContentData> contentDataList) {
                dataManager.getPodcastDataManager().setPodcastData(contentDataList);
                cacheHelper.setCachePodcastData(contentDataList);
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    private boolean isDataLoaded() {
        return dataManager.getRadioDataManager().getRadioData() != null
                && dataManager.getRadioDataManager().getRadioData().size() > 0;
    }

    private void handleErrorData() {
        // No retry is offered; the dialog button calls onBackPressed.
        DialogHelper.showGeneralErrorMessage(SplashActivity.this, (dialogInterface, i) -> {
            onBackPressed();
        });
    }


    private void setOnBoardingScreenIfNeeded() {
        // A counter of 0 marks the first counted run, when the onboarding view state is reset.
        if (cacheHelper.getRunCounter() == 0) {
            cacheHelper.resetOnBoardingView();
        }
    }


    @Override
    public void onUpdateNeeded(final String updateUrl, String updateMessage) {
        // Set before the dialog shows so that data loads still in flight do not navigate away from
        // it.
        forcedUpdateDialogIsDisplayed = true;

        // Not cancelable, so the user must choose: Update opens the store URL, Cancel ends the
        // process with System.exit(0).
        AlertDialog dialog = new AlertDialog.Builder(SplashActivity.this, R.style.AlertDialogTheme)
                .setTitle(R.string.forced_update_dialog_header)
                .setMessage(updateMessage)
                .setPositiveButton(R.string.forced_update_dialog_update,
                        (dialog1, which) -> redirectStore(updateUrl))
                .setNegativeButton(R.string.forced_update_dialog_cancel,
                        (dialog1, which) -> System.exit(0))
                .setCancelable(false)
                .create();

        dialog.show();
    }

    private void redirectStore(String updateUrl) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl));
        // NEW_TASK starts the store page in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected int getFragmentContainerId() {
        // Returns 0, so no fragment container id is supplied; the view model below is likewise
        // null.
        return 0;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_splash_view;
    }

    @Override
    protected BaseViewModel getViewModel() {
        return null;
    }
}
