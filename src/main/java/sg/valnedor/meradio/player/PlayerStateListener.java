/*
 * Callbacks that PlayerBroadcastReceiver invokes, one per recognised player action.
 */
package sg.valnedor.meradio.player;

public interface PlayerStateListener {
    void onPlay();

    void onPause();

    void onClose();

    void onNext();

    void onPrev();

    void onForward();

    void onReplay();
}
