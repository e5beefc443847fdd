package sg.valnedor.meradio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.valnedor.mobilesso.MCMobileSSO;

import io.reactivex.plugins.RxJavaPlugins;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import standin.BackendServer;

/**
 * What tests and the start run share: the back-end stand-in with a data folder, a stored sign-in,
 * letting the app's work settle, and following the activity the app opens next.
 */
public final class TestApp {
    public static final File SAMPLE_DATA = new File("stubs/standin/data");

    private TestApp() {
    }

    /** Starts the back-end stand-in on the data folder and points the app at it. */
    public static BackendServer startServer(File dataDir) throws IOException {
        BackendServer server = new BackendServer(dataDir).start();
        System.setProperty(BackendServer.SETTING, server.getUrl());
        return server;
    }

    /** Stores a sign-in token as the sign-in library keeps it, and lets the library restore it as at start. */
    public static void signIn(String ssoId, String firstName) {
        forgetEarlierScreens();
        Context app = RuntimeEnvironment.getApplication();
        long later = System.currentTimeMillis() + 24 * 3600 * 1000L;
        app.getSharedPreferences("MCMobileSSO", Context.MODE_PRIVATE).edit()
                .putString("MCMobileSSOToken", "{\"token\":\"token-" + ssoId + "\",\"profile\":{\"sso_id\":\"" + ssoId
                        + "\",\"first_name\":\"" + firstName + "\"}}")
                .putLong("MCMobileSSOTokenExpiry", later)
                .putLong("MCMobileSSORenewTokenExpiry", later)
                .commit();
        MCMobileSSO.getInstance().initialise(app, MeRadioApp.SSO_CLIENT_ID, MeRadioApp.SSO_CLIENT_SECRET, MeRadioApp.SSO_TOKEN_EXPIRY_MINUTES);
    }

    /** Starts without a token, as at start. */
    public static void signOut() {
        forgetEarlierScreens();
        MCMobileSSO.getInstance().signOut();
    }

    /**
     * The sign-in library is one instance for the whole run: the screens that earlier tests left open
     * stop listening to it, as in a new process, or its news lays out their old windows in this test.
     */
    private static void forgetEarlierScreens() {
        ReflectionHelpers.<List<?>>getField(MCMobileSSO.getInstance(), "_listeners").clear();
    }

    /** Background work (Rx) running now; settle waits for it. */
    private static final AtomicInteger running = new AtomicInteger();

    static {
        RxJavaPlugins.setScheduleHandler(work -> () -> {
            running.incrementAndGet();
            try {
                work.run();
            } finally {
                running.decrementAndGet();
            }
        });
    }

    /** Runs the main looper until the app's background work and calls have answered and nothing is left to do (at most 10 s). */
    public static void settle() {
        long end = System.currentTimeMillis() + 10_000;
        int quiet = 0;
        while (quiet < 3 && System.currentTimeMillis() < end) {
            boolean busy = running.get() > 0 || callInFlight() || !shadowOf(Looper.getMainLooper()).isIdle();
            shadowOf(Looper.getMainLooper()).idle();
            quiet = busy ? 0 : quiet + 1;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** OkHttp names its thread after the address while a call runs. */
    private static boolean callInFlight() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("OkHttp http")) {
                return true;
            }
        }
        return false;
    }

    /** A finger's tap on the middle of where the view lies: the screen on top there takes it. */
    public static void tapWhere(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /** Starts the activity the given one opened last, as the system would, or returns null. */
    public static Activity next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity next = Robolectric.buildActivity(type, intent).setup().get();
            settle();
            return next;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
