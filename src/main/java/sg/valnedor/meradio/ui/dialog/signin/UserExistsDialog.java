/*
 * Offers three choices from the user-exists layout: sign in now, forgot password or cancel. The
 * layout is set before the callback is stored and initView runs, and initView looks the three
 * views up on the window before attaching listeners. The two options that report to the callback
 * depend on it being present, while cancel does not.
 */
package sg.valnedor.meradio.ui.dialog.signin;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.callbacks.login.UserExistsDialogCallback;

public class UserExistsDialog extends AppCompatDialog {


    UserExistsDialogCallback callback;
    private TextView dialogsigninNow, dialogForgotPassword, dialogCancel;

    public UserExistsDialog(Context context, int theme, UserExistsDialogCallback callback) {
        super(context, theme);
        setContentView(R.layout.dialog_signin_user_exists);

        this.callback = callback;

        initView();
    }

    public void initView() {
        if (getWindow() != null) {
            dialogsigninNow         = getWindow().findViewById(R.id.dialog_signin_user_exists_signinnow);
            dialogForgotPassword    = getWindow().findViewById(R.id.dialog_signin_user_exists_forgot_password);
            dialogCancel            = getWindow().findViewById(R.id.dialog_signin_user_exists_cancel);

            // Both callback-driven options are skipped as a pair when the callback is null,
            // leaving them tappable but inert; when set, each one notifies the callback first and
            // then dismisses.
            if (callback != null) {
                dialogsigninNow.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        callback.onSigninNowClicked();
                        dismiss();

                    }

                });

                dialogForgotPassword.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        callback.forgotPasswordClicked();
                        dismiss();

                    }

                });
            }

            // Cancel is bound regardless of the callback and only dismisses, so the user can
            // always leave the dialog.
            dialogCancel.setOnClickListener(view -> dismiss());

        }
    }


}
