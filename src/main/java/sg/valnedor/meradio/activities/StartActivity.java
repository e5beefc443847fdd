/*
 * Routes a launch before any data loads. Deep links go straight to MainActivity with their URI,
 * users without a token and without the skip-login extra go to LoginActivity, and everyone else
 * continues to SplashActivity. The update check here registers no callback.
 */
package sg.valnedor.meradio.activities;

import android.content.Intent;
import android.os.Bundle;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.utils.ForceUpdateChecker;
import sg.valnedor.meradio.viewmodels.BaseViewModel;

public class StartActivity extends BaseActivity {

    @Override
    protected void onActivityReady(Bundle savedInstanceState) {
        ForceUpdateChecker.with(this).check();
        if (isDeeplink()) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setData(getIntent().getData());
            startActivity(intent);
            finish();
        } else {
            if (dataManager.getUserToken() == null && !skipLogin()) {
                runActivity(LoginActivity.class);
            } else {
                // Copies all extras so SplashActivity sees the same NEXT_SCREEN_DATA value.
                startActivity(new Intent(this, SplashActivity.class).putExtras(getIntent()));
                finish();
            }
        }
    }

    private boolean skipLogin() {
        return getIntent().getIntExtra(SplashActivity.NEXT_SCREEN_DATA, 0) == SplashActivity.NEXT_SCREEN_MAIN_VIEW;
    }

    @Override
    protected int getFragmentContainerId() {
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
