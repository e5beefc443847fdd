/*
 * Decides whether the device is online in two stages. The first is a local ConnectivityManager
 * test. Only when that test passes is an InternetCheckUtils task, which receives the caller's
 * callback, run through AsyncTaskInstrumentation.
 */
package sg.valnedor.meradio.utils.network;

import android.content.Context;
import android.net.ConnectivityManager;

import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;

public class InternetConnectionUtils {
    private Context context;

    public InternetConnectionUtils(Context context) {
        this.context = context;
    }

    /**
     * Check if there is any connectivity FOR good internet
     */
    public void checkInternetConnectionState(InternetResultCallback callback) {
        if (isNetworkConnected()) {
            InternetCheckUtils task = new InternetCheckUtils(callback);
            AsyncTaskInstrumentation.execute(task, new String[0]);
        } else {
            // No task is started in this case, and false is reported at once on the caller's
            // thread.
            callback.onInternetResult(false);
        }
    }

    /**
     * Check network connection status against Android
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Any active network info counts as connected. A missing ConnectivityManager service
        // counts as not connected.
        return cm != null && cm.getActiveNetworkInfo() != null;
    }
}
