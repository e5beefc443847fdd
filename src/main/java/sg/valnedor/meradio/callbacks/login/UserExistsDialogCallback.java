package sg.valnedor.meradio.callbacks.login;

public interface UserExistsDialogCallback {
    void onSigninNowClicked();

    void forgotPasswordClicked();
}
