/*
 * Shows the sign-in cancel confirmation layout in a themed dialog and wires its two text views:
 * the cancel option reports to the callback and then closes, while continue only closes.
 */
package sg.valnedor.meradio.ui.dialog.signin;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.callbacks.login.CancelDialogCallback;

public class CancelDialog extends Dialog {

    CancelDialogCallback callback;
    private TextView dialogCancel, dialogContinue;

    public CancelDialog(Context context, int theme, CancelDialogCallback callback) {
        super(context, theme);
        setContentView(R.layout.dialog_signin_cancel);

        this.callback = callback;

        // The callback must be stored before initView runs, because initView decides from it
        // whether the cancel option gets a listener at all.
        initView();
    }

    public void initView() {
        if (getWindow() != null) {
            dialogCancel     = getWindow().findViewById(R.id.dialog_signin_cancel_canceltext);
            dialogContinue   = getWindow().findViewById(R.id.dialog_signin_cancel_continue);

            // With a null callback the cancel text gets no listener, so tapping it does nothing;
            // continue still dismisses either way.
            if (callback != null) {
                dialogCancel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        callback.onOptionClicked();
                        dismiss();

                    }

                });
            }

            dialogContinue.setOnClickListener(v -> dismiss());
        }
    }
}
