package sg.valnedor.meradio.ui.drag_drop;

/**
 * Drag states reported by DragResizeView; onMoving fires when a touch starts.
 */
public interface DragResizeViewCallback {
    /**
     * view closed by the user
     */
    void onClose();

    /**
     * view in full screen
     */
    void onFullScreen();

    /**
     * view in medium screen
     */
    void onMidi();

    /**
     * view started moving
     */
    void onMoving();
}
