package sg.valnedor.meradio.callbacks;

public interface InterstitialAdCallback {
    void onOpen();

    void onClose();
}
