package sg.valnedor.meradio.callbacks.login;

public interface SigninFailedDialogCallback {
    void onresetClicked();
}
