package sg.valnedor.meradio.utils.network;

import android.os.AsyncTask;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import sg.valnedor.meradio.utils.UrlHelper;

/**
 * Checks in the background that the app's server answers, and reports the result on the main
 * thread. Any HTTP answer counts as online; a failed connection counts as offline.
 */
public class InternetCheckUtils extends AsyncTask<String, Void, Boolean> {

    private static final int TIMEOUT_MS = 3000;

    private InternetResultCallback callback;

    public InternetCheckUtils(InternetResultCallback callback) {
        this.callback = callback;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        HttpURLConnection connection = null;
        try {
            // The setting "meradio.server" stands for the app's server here too, as in ApiModule.
            connection = (HttpURLConnection) new URL(System.getProperty("meradio.server", UrlHelper.prepareUrl("/"))).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("HEAD");
            connection.getResponseCode();
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(Boolean isOnline) {
        if (callback != null) {
            callback.onInternetResult(isOnline);
        }
    }
}
