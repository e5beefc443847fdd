package sg.valnedor.meradio;

import android.app.Application;

import com.facebook.FacebookSdk;
import com.google.firebase.FirebaseApp;
import com.urbanairship.UAirship;
import com.valnedor.mobilesso.MCMobileSSO;

import sg.valnedor.meradio.modules.WireAppModule;

/**
 * Builds the app's component and starts the services that the rest of the app expects running:
 * the sign-in library (which restores a saved token), Facebook's SDK, remote config and push.
 */
public class MeRadioApp extends Application {
    static final String SSO_CLIENT_ID = "meradio-android";
    static final String SSO_CLIENT_SECRET = "meradio-android-secret";
    static final long SSO_TOKEN_EXPIRY_MINUTES = 43200;

    private AppComponent component;

    @Override
    public void onCreate() {
        super.onCreate();
        FacebookSdk.sdkInitialize(this);
        FirebaseApp.initializeApp(this);
        UAirship.takeOff(this);
        MCMobileSSO.getInstance().initialise(this, SSO_CLIENT_ID, SSO_CLIENT_SECRET, SSO_TOKEN_EXPIRY_MINUTES);
        component = DaggerAppComponent.builder().wireAppModule(new WireAppModule(this)).build();
    }

    public AppComponent getComponent() {
        return component;
    }
}
