package sg.valnedor.meradio.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import javax.inject.Inject;

import butterknife.ButterKnife;
import sg.valnedor.meradio.MeRadioApp;
import sg.valnedor.meradio.backend.ApiClient;
import sg.valnedor.meradio.managers.analytics.AnalyticsEvents;
import sg.valnedor.meradio.managers.data.DataManager;
import sg.valnedor.meradio.managers.player.PlayerManager;
import sg.valnedor.meradio.utils.CacheHelper;
import sg.valnedor.meradio.utils.ProgressHelper;
import sg.valnedor.meradio.viewmodels.BaseViewModel;

/**
 * Every screen: injects the app's managers, shows getLayout() with its bound views, then hands
 * over to onActivityReady.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Inject
    protected ApiClient apiClient;

    @Inject
    protected DataManager dataManager;

    @Inject
    protected AnalyticsEvents analyticsManager;

    @Inject
    protected CacheHelper cacheHelper;

    @Inject
    protected PlayerManager playerManager;

    protected ProgressHelper progressHelper;

    private BaseViewModel viewModel;

    protected abstract int getLayout();

    protected abstract BaseViewModel getViewModel();

    protected abstract int getFragmentContainerId();

    protected abstract void onActivityReady(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MeRadioApp) getApplication()).getComponent().inject(this);
        progressHelper = new ProgressHelper(this);
        setContentView(getLayout());
        ButterKnife.bind(this);
        viewModel = getViewModel();
        onActivityReady(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        if (viewModel != null) {
            viewModel.onDestroy();
        }
        super.onDestroy();
    }

    protected boolean isDeeplink() {
        return getIntent() != null && getIntent().getData() != null;
    }

    protected void runActivity(Class<?> activityClass) {
        startActivity(new Intent(this, activityClass));
        finish();
    }

    public void runActivityWithoutFinish(Class<?> activityClass, Bundle extras) {
        Intent intent = new Intent(this, activityClass);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    /**
     * Adds the fragment over the screen's container, on the back stack when asked.
     */
    public void showFragment(Fragment fragment, String tag, boolean addToBackStack) {
        if (getFragmentContainerId() == 0) {
            return;
        }
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .add(getFragmentContainerId(), fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commitAllowingStateLoss();
    }
}
