/*
 * Seek bar that ignores programmatic progress updates while the user drags it and reports user
 * changes through a PodcastProgressCallback. Both constructors install a listener that raises
 * isUserSettingsProgress on touch start, forwards user-driven moves as onProgressChange, and on
 * release clears the flag and reports the final value through onNewProgressSetUp.
 */
package sg.valnedor.meradio.ui.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

public class PodcastProgressView extends AppCompatSeekBar {
    private PodcastProgressCallback callback;
    public boolean isUserSettingsProgress;

    public PodcastProgressView(Context context) {
        super(context);
        addProgressCallback();
    }

    public PodcastProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addProgressCallback();
    }

    @Override
    public synchronized void setProgress(int progress) {
        // During a drag, external updates are dropped so the thumb does not jump away from the
        // user's finger.
        if(!isUserSettingsProgress) {
            super.setProgress(progress);
        }
    }

    public boolean isUserSettingsProgress() {
        return isUserSettingsProgress;
    }

    public void setProgressChanged(PodcastProgressCallback callback) {
        this.callback = callback;
    }

    private void addProgressCallback() {
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user-driven changes are forwarded, so progress set from code produces no
                // callback.
                if (fromUser && callback != null) {
                    callback.onProgressChange(progress, getMax());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isUserSettingsProgress = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The flag is cleared before the callback, so progress set from inside
                // onNewProgressSetUp is applied.
                isUserSettingsProgress = false;
                if (callback != null) {
                    callback.onNewProgressSetUp(getProgress());
                }
            }
        });
    }

    /**
     * Replays both callbacks with the given value, as if the user had dragged there and released;
     * nothing happens, and the flag keeps its value, when no callback is set.
     */
    public void moveSeekBarToPreviousPosition(int progress, int max) {
        if(callback != null){
            callback.onProgressChange(progress, max);
            callback.onNewProgressSetUp(progress);
            isUserSettingsProgress = false;
        }
    }
}
