/*
 * A full-screen dialog that stays up until a retry finds a connection or the user picks downloads.
 * onCreate inflates the layout, stretches the window over the whole screen with no dimming and a
 * transparent background, and then wires both buttons. Each button is guarded against repeated
 * taps.
 */
package sg.valnedor.meradio.ui.dialog.connection;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.ui.click_listener.OnSingleClickListener;
import sg.valnedor.meradio.utils.network.InternetConnectionUtils;

public class InternetInfoDialog extends Dialog {

    private InternetInfoDialogCallback callback;

    public InternetInfoDialog(@NonNull Context context, InternetInfoDialogCallback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_no_internet_connection);
        updateViewPosition();
        initButtons();
    }

    private void updateViewPosition() {
        if (getWindow() != null) {
            Window window = getWindow();
            WindowManager.LayoutParams wlp = getWindow().getAttributes();
            wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wlp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            // A dim amount of 0 leaves the content behind the transparent background at full
            // brightness.
            window.setDimAmount(0);
            window.setAttributes(wlp);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    private void initButtons() {
        Window window = getWindow();
        if (window != null) {
            window.findViewById(R.id.dialog_no_internet_retry).setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    InternetConnectionUtils internetConnectionUtils = new InternetConnectionUtils(getContext());
                    // The dialog closes only when the check reports a connection; otherwise it
                    // stays open for another retry.
                    internetConnectionUtils.checkInternetConnectionState(connected -> {
                        if (connected)
                            dismiss();
                    });
                }
            });
            window.findViewById(R.id.dialog_no_internet_downloads).setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // The callback is called with no null check, so a non-null callback must be
                    // passed to the constructor.
                    dismiss();
                    callback.onDownloadsClicked();
                }
            });
        }
    }
}
