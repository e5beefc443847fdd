/*
 * Recycler view that keeps a running sum of vertical scroll. It passes scroll events on to one
 * outside listener only while it is flagged as the list currently being scrolled. Its own listener
 * is registered in the constructor through the superclass, while the overridden
 * addOnScrollListener only stores one outside listener and does not register it.
 */
package sg.valnedor.meradio.ui.timeline;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Extends the recycle view to have a custom functionality.
 * <p>
 * 1. Current List Scrolled.
 * 2. Scroll Listener.
 */
public class TimelineRecyclerView extends RecyclerView {
    private boolean currentListScrolled;

    private int totalScrolled = 0;

    private OnScrollListener scrollListener;

    public TimelineRecyclerView(Context context) {
        super(context);
        addScrollListener();
    }

    public TimelineRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addScrollListener();
    }

    public boolean isCurrentListScrolled() {
        return currentListScrolled;
    }

    public void setCurrentListScrolled(boolean currentListScrolled) {
        this.currentListScrolled = currentListScrolled;
    }

    @Override
    public void addOnScrollListener(OnScrollListener listener) {
        // Only the first non-null listener is kept; later ones are ignored.
        if (listener != null && scrollListener == null) {
            scrollListener = listener;
        }
    }

    public void addScrollListener() {
        super.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is added whether or not the flag is set, so the sum counts every vertical
                // scroll, including ones made from code.
                totalScrolled = totalScrolled + dy;
                if ((scrollListener != null) && currentListScrolled) {
                    scrollListener.onScrolled(recyclerView, dx, dy);
                }
            }
        });
    }


    public int getTotalScrolled() {
        return totalScrolled;
    }

    public void setTotalScrolled(int totalScrolled) {
        this.totalScrolled = totalScrolled;
    }
}
