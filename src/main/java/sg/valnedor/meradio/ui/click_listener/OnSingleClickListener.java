/*
 * Drops repeated clicks so that onSingleClick runs at most once per spaceBetweenClicks
 * milliseconds, 1000 by default.
 */
package sg.valnedor.meradio.ui.click_listener;

import android.view.View;

public abstract class OnSingleClickListener implements View.OnClickListener {

    private long lastClickTime = 0;
    private int spaceBetweenClicks = 1000;

    @Override
    public void onClick(View v) {
        // Only accepted clicks reset the timer. After a click at 5000 ms, a click at 6000 ms is
        // dropped because the gap must be more than 1000, and a click at 6001 ms passes.
        if (System.currentTimeMillis() - lastClickTime > spaceBetweenClicks) {
            lastClickTime = System.currentTimeMillis();
            onSingleClick(v);
        }
    }

    public abstract void onSingleClick(View v);

    public int getSpaceBetweenClicks() {
        return spaceBetweenClicks;
    }

    public void setSpaceBetweenClicks(int spaceBetweenClicks) {
        this.spaceBetweenClicks = spaceBetweenClicks;
    }

}
