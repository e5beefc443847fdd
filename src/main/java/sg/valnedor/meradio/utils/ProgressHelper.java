/*
 * Shows and hides one progress dialog per helper instance, with a transparent window and the
 * progress_layout view. showProgress reuses the dialog while it is showing and otherwise creates a
 * new one; hideProgress cancels it.
 */
package sg.valnedor.meradio.utils;

import android.app.ProgressDialog;
import android.content.Context;

import sg.valnedor.meradio.R;

public class ProgressHelper {
    
    private Context context;
    private ProgressDialog progressdialog;

    public ProgressHelper(Context context) {
        this.context = context;
    }

    public void showProgress() {
        showProgress(true);
    }

    public void showProgress(boolean cancelable) {
        try {
            if (progressdialog == null || !progressdialog.isShowing()) {
                progressdialog = ProgressDialog.show(context, null, null, true, false);
                if ((progressdialog.getWindow()) != null) {
                    progressdialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                }
            }

            // Content view and cancelability are reapplied on every call, so a later call can
            // change whether back cancels the shown dialog; touching outside never cancels it.
            progressdialog.setContentView(R.layout.progress_layout);
            progressdialog.setCancelable(cancelable);
            progressdialog.setCanceledOnTouchOutside(false);
            progressdialog.show();
        } catch (Exception e) {
            // Any failure is printed and swallowed.
            e.printStackTrace();
        }
    }

    public void hideProgress() {
        try {
            if (progressdialog != null) {
                progressdialog.cancel();
            }
        } catch (Exception ignored) {
        }
    }
}
