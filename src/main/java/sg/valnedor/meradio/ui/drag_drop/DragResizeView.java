/*
 * Lets a card in a FrameLayout be dragged vertically by touches on an attached list, moving its
 * top margin and narrowing its side margins near the top of the screen. setDragView routes the
 * list's touches into onDragViewTouchEvent, which tracks the finger offset across down, move and
 * up events. On release it maps the final position to close, full screen or medium through the
 * state callback. When the card is already at the top, moves are passed to the list so it scrolls
 * instead.
 */
package sg.valnedor.meradio.ui.drag_drop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.ui.header_recyclerview.HeaderRecyclerView;

public class DragResizeView extends CardView {

    //screen position above which the edge margins start to shrink
    private float miniViewScreenPercent = 0.7f;
    /**
     * A no-op default so the touch code can call the callback before setViewStateCallback is used.
     */
    private DragResizeViewCallback viewStateCallback = new DragResizeViewCallback() {
        @Override
        public void onClose() {
        }

        @Override
        public void onFullScreen() {
        }

        @Override
        public void onMidi() {
        }

        @Override
        public void onMoving() {}
    };
    private boolean dragSetUp, wasFullScreen;
    private int yDelta;
    private int screenHeight;
    private int edgeMarginMax;

    private float lastYPosition;

    public DragResizeView(Context context) {
        super(context);
        screenHeight = getScreenHeight();
        edgeMarginMax = getResources().getDimensionPixelSize(R.dimen.edge_margin_normal);
    }

    public DragResizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        screenHeight = getScreenHeight();
        edgeMarginMax = getResources().getDimensionPixelSize(R.dimen.edge_margin_normal);
    }

    public void setViewStateCallback(DragResizeViewCallback viewStateCallback) {
        this.viewStateCallback = viewStateCallback;
    }

    public void setDragView(HeaderRecyclerView dragView) {
        dragView.setOnTouchListener((v, event) -> onDragViewTouchEvent(dragView, event));
    }

    public boolean onDragViewTouchEvent(HeaderRecyclerView dragView, MotionEvent event) {
        final int Y;
        final FrameLayout.LayoutParams layoutParams;

        Y = (int) event.getRawY();
        // The cast requires the card's layout params to be FrameLayout.LayoutParams, otherwise it
        // throws ClassCastException.
        layoutParams = (FrameLayout.LayoutParams) this.getLayoutParams();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastYPosition = event.getY();
                wasFullScreen = layoutParams.topMargin <= 0;
                // yDelta keeps the finger's distance from the card's top so the card moves with
                // the finger: down at raw Y 800 with top margin 500 gives 300, and a move to 700
                // then sets the margin to 400.
                yDelta = Y - layoutParams.topMargin;
                dragSetUp = true;
                viewStateCallback.onMoving();
                break;
            case MotionEvent.ACTION_MOVE:
                // A move that arrives without a recorded down sets up the same drag state, though
                // onMoving is not sent in that case.
                if (!dragSetUp) {
                    lastYPosition = event.getY();
                    wasFullScreen = layoutParams.topMargin <= 0;
                    yDelta = Y - layoutParams.topMargin;
                    dragSetUp = true;
                }
                boolean userScrollingDown = (lastYPosition - event.getY() >= 0);
                lastYPosition = event.getY();

                // At the top, with the finger not moving down or dragView.getTopOffset() positive,
                // the list takes the move; yDelta is reset so a later drag starts from where the
                // finger is then.
                if (layoutParams.topMargin == 0 && (userScrollingDown || dragView.getTopOffset() > 0)) {
                    yDelta = Y - layoutParams.topMargin;
                    return dragView.onTouchEvent(event);
                }

                int newTopMargin = Y - yDelta;
                int newLeftRightMargin;

                if (newTopMargin < 0) {
                    newTopMargin = 0;
                }

                newLeftRightMargin = getEdgeMargin(newTopMargin);

                layoutParams.topMargin = newTopMargin;
                layoutParams.leftMargin = newLeftRightMargin;
                layoutParams.rightMargin = newLeftRightMargin;

                this.setLayoutParams(layoutParams);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragSetUp = false;
                finalEndDragAction(layoutParams.topMargin);
                break;
        }

        // Every other path also forwards the event to the list, so it keeps receiving the full
        // gesture.
        return dragView.onTouchEvent(event);
    }

    /**
     * Side margins stay at edgeMarginMax until the top rises above 70% of the screen, then shrink
     * linearly to 0 at the very top: with a 2000 px screen, a top margin of 300 gives 0.85,
     * halfway through that band, so half the margin.
     */
    private int getEdgeMargin(int newTopMargin) {
        float percent = percentScreenPosition(newTopMargin);
        if (percent < miniViewScreenPercent) {
            return edgeMarginMax;
        } else {
            float aux = percent - miniViewScreenPercent;
            float outPercent = 1 - miniViewScreenPercent;

            float percentWidth = aux / outPercent;

            return Math.round((1 - percentWidth) * edgeMarginMax);
        }
    }

    /**
     * Release thresholds depend on where the drag began: from full screen, staying above the
     * halfway line keeps full screen and anything lower closes; otherwise below 0.35 closes, above
     * 0.85 goes full screen and between shows the medium state. With a 2000 px screen and no
     * full-screen start, a top of 1400 gives 0.3 and closes.
     */
    private void finalEndDragAction(int finalTop) {
        float finalPercent = percentScreenPosition(finalTop);
        if (wasFullScreen) {
            if (finalPercent > .5f) {
                viewStateCallback.onFullScreen();
            } else {
                viewStateCallback.onClose();
            }
        } else {
            if (finalPercent < miniViewScreenPercent / 2) {
                viewStateCallback.onClose();
            } else if (finalPercent > miniViewScreenPercent + ((1 - miniViewScreenPercent) / 2)) {
                wasFullScreen = true;
                viewStateCallback.onFullScreen();
            } else {
                wasFullScreen = false;
                viewStateCallback.onMidi();
            }
        }
    }

    /**
     * Returns how far up the card's top sits as a fraction: a top margin of 0 gives 1 and a top
     * equal to the screen height gives 0; screenHeight is read once at construction.
     */
    private float percentScreenPosition(int finalTop) {
        float percent = (float) finalTop / screenHeight;
        return 1 - percent;
    }

    private int getScreenHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }
}
