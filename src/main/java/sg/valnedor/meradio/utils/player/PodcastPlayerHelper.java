/*
 * Cycles playback speed 1.0, 1.2, 1.5, 2.0, 0.75, then back to 1.0. Matching uses exact float
 * equality, so any other input, for example 1.1, resets to 1.0.
 */
package sg.valnedor.meradio.utils.player;

/**
 * Helper functions used in Podcast Player.
 */
public class PodcastPlayerHelper {
    public static float getNextSpeedValue(float currentSpeed) {
        if (currentSpeed == 1.0f) {
            return 1.2f;
        } else if (currentSpeed == 1.2f) {
            return 1.5f;
        } else if (currentSpeed == 1.5f) {
            return 2.0f;
        } else if (currentSpeed == 2.0f) {
            return 0.75f;
        } else {
            return 1.0f;
        }
    }
}
