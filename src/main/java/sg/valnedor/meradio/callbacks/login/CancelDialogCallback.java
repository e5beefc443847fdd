package sg.valnedor.meradio.callbacks.login;

public interface CancelDialogCallback {
    void onOptionClicked();
}
