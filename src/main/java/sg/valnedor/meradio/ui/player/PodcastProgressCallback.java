package sg.valnedor.meradio.ui.player;

/**
 * Reports seeks from PodcastProgressView. onProgressChange fires while dragging, and
 * onNewProgressSetUp fires once when the drag ends.
 */
public interface PodcastProgressCallback {
    /**
     * Call when user finishes the process of changing podcast progress
     * @param progress progress which user has set up
     */
    void onNewProgressSetUp(int progress);

    /**
     * Call when user changes podcast progress
     * @param progress current progress from user
     * @param max max progress the podcast has
     */
    void onProgressChange(int progress, int max);
}
