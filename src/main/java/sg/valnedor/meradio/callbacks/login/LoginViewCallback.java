package sg.valnedor.meradio.callbacks.login;

public interface LoginViewCallback {
    /**
     * The sign-in flow is done and the host moves on to the next screen.
     */
    void onNextActivityOpen();
}
