/*
 * Receives the choice made in ConnectionInfoDialog: Wi-Fi only or mobile data.
 */
package sg.valnedor.meradio.ui.dialog.connection;

public interface ConnectionInfoDialogCallback {

    void onOnlyWifiDataGranted();
    void onNetworkDataGranted();

}
