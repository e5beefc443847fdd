/*
 * Asks how data should be downloaded for content of the given duration, showing its estimated size
 * in megabytes and offering Wi-Fi only, mobile data or closing. The constructor works out the size
 * once, then sets up the window, fills in the message and wires the buttons. The callback can be
 * attached afterwards with setCallback, because the button handlers read it only when they are
 * tapped and skip it while it is null.
 */
package sg.valnedor.meradio.ui.dialog.connection;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import sg.valnedor.meradio.R;

/**
 * Dialog for getting user action about using various connection type.
 */

public class ConnectionInfoDialog extends Dialog {

    private ConnectionInfoDialogCallback callback;
    private int megabytesToDownload;
    private final double TRACK_MB_PER_SEC = 0.016;

    public ConnectionInfoDialog(@NonNull Context context, int themeResId, int durationInSeconds) {
        super(context, themeResId);
        megabytesToDownload = calculateFileSizeFromDuration(durationInSeconds);
        setDialogViewParams();
        setViewData();
    }

    public void setCallback(ConnectionInfoDialogCallback callback) {
        this.callback = callback;
    }

    /**
     * Rounds to the nearest whole megabyte: 3600 seconds gives 57.6, stored as 58, and 30 seconds
     * gives 0.48, stored as 0.
     */
    private int calculateFileSizeFromDuration(int durationInSeconds) {
        return (int) Math.round((durationInSeconds * TRACK_MB_PER_SEC));
    }

    private void setDialogViewParams() {
        // The no-title feature has to be requested before setContentView, because Android refuses
        // it once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_on_network_internet_connection);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    private void setViewData() {
        ((TextView) getDialogView(R.id.network_connection_download_message_view)).setText(
                String.format(getContext().getString(R.string.recommended_episode_title_message), megabytesToDownload));

        getDialogView(R.id.network_connection_wifi_only).setOnClickListener(view -> {
            if (callback != null) callback.onOnlyWifiDataGranted();
            closeDialog();
        });
        getDialogView(R.id.network_connection_continue_on_data).setOnClickListener(view -> {
            if (callback != null) callback.onNetworkDataGranted();
            closeDialog();
        });
        getDialogView(R.id.network_connection_close).setOnClickListener(view -> closeDialog());
    }

    private View getDialogView(int viewId) {
        return getWindow().findViewById(viewId);
    }

    private void closeDialog() {
        dismiss();
    }

}
