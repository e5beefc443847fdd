/*
 * Presents the sign-in failure layout with a reset-password option and a try-again option. The
 * constructor stores the callback, sets the layout and then binds listeners, so both views exist
 * when initView looks them up.
 */
package sg.valnedor.meradio.ui.dialog.signin;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.callbacks.login.SigninFailedDialogCallback;

public class SigninFailedDialog extends Dialog {


    SigninFailedDialogCallback callback;
    private TextView resetPassword;
    private TextView tryAgain;

    public SigninFailedDialog(Context context, int theme, SigninFailedDialogCallback callback) {
        super(context, theme);
        this.callback = callback;
        setContentView(R.layout.dialog_signin_failed);

        initView();
    }

    private void initView() {
        if (getWindow() != null) {
            resetPassword = getWindow().findViewById(R.id.dialog_signin_failed_reset_password);
            // Reset password is wired only when a callback exists; it notifies the callback before
            // dismissing, so the callback runs while the dialog is still showing.
            if (callback != null) {
                resetPassword.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callback.onresetClicked();
                        dismiss();
                    }

                });
            }

            tryAgain = getWindow().findViewById(R.id.dialog_signin_failed_try_again);
            // Try again never reaches the callback; it just closes the dialog.
            tryAgain.setOnClickListener(view -> dismiss());

        }
    }

}
