/*
 * Notified when the user leaves InternetInfoDialog through the downloads button.
 */
package sg.valnedor.meradio.ui.dialog.connection;

public interface InternetInfoDialogCallback {

    void onDownloadsClicked();
}
