package sg.valnedor.meradio.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.internal.DebouncingOnClickListener;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.TestApp;
import sg.valnedor.meradio.activities.LoginActivity;
import sg.valnedor.meradio.activities.StartActivity;
import sg.valnedor.meradio.fragments.login.EmailLoginFragment;
import sg.valnedor.meradio.fragments.login.StartFragment;
import sg.valnedor.meradio.fragments.login.WelcomeFragment;
import sg.valnedor.meradio.managers.data.DataManager;
import standin.BackendServer;
import standin.SsoServer;

/**
 * The app against the sign-in and back-end stand-ins, started as the launcher starts it, and ways
 * to work its screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class LoginTestSupport {
    static SsoServer sso;
    static BackendServer backend;

    ActivityController<LoginActivity> controller;
    LoginActivity login;

    @BeforeClass
    public static void startServers() throws Exception {
        sso = new SsoServer().start();
        sso.addUser("user-1", "ann@example.com", "password1", "Ann", "Lee");
        sso.addUser("user-2", "bob@example.com", "password2", "Bob", "Ng");
        backend = new BackendServer(new File("stubs/standin/data")).start();
        System.setProperty(SsoServer.SETTING, sso.getUrl());
        System.setProperty(BackendServer.SETTING, backend.getUrl());
    }

    @AfterClass
    public static void stopServers() {
        sso.stop();
        backend.stop();
        System.clearProperty(SsoServer.SETTING);
        System.clearProperty(BackendServer.SETTING);
    }

    /**
     * The sign-in library and the click debouncer live as long as the process, which here outlasts
     * a test: each test starts and ends without a token.
     */
    @Before
    @After
    public void withoutToken() {
        TestApp.settle();
        TestApp.signOut();
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    @After
    public void closeApp() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * Starts the app without a token and follows it to the sign-in screen.
     */
    void startApp() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        controller = Robolectric.buildActivity(LoginActivity.class, next).setup();
        login = controller.get();
        idle();
    }

    void signIn(String email, String password) throws InterruptedException {
        startApp();
        click(StartFragment.TAG, R.id.mepass_login);
        type(EmailLoginFragment.TAG, R.id.login_email, email);
        type(EmailLoginFragment.TAG, R.id.login_password, password);
        click(EmailLoginFragment.TAG, R.id.login_next_button);
        waitUntil(() -> shows(WelcomeFragment.TAG));
    }

    DataManager data() {
        return ReflectionHelpers.getField(login, "dataManager");
    }

    boolean shows(String tag) {
        Fragment fragment = login.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment != null && fragment.isResumed();
    }

    View view(String tag, int id) {
        return login.getSupportFragmentManager().findFragmentByTag(tag).requireView().findViewById(id);
    }

    void click(String tag, int id) {
        click(view(tag, id));
    }

    void click(View view) {
        view.performClick();
        idle();
    }

    void type(String tag, int id, String text) {
        ((TextView) view(tag, id)).setText(text);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main thread until the condition holds; network answers arrive on their own threads.
     */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not met in 10 s");
    }
}
