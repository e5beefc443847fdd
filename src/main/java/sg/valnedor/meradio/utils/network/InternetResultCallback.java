/*
 * Receives the result of an internet check: true means online and false means offline.
 */
package sg.valnedor.meradio.utils.network;

public interface InternetResultCallback {
    void onInternetResult(Boolean isOnline);
}
