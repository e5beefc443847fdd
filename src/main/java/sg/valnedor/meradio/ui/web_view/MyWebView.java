/*
 * Decides on each touch whether the parent may intercept the gesture. Each move that changes Y
 * records the finger direction. updateTouchMode then sets endReached when the content is at its
 * bottom (finger moving up) or at its top (finger moving down). The touch handler blocks parent
 * interception unless endReached is set. Down and up events reset endReached and refocus the view,
 * and onScrollChanged keeps the vertical offset for the top test.
 */
package sg.valnedor.meradio.ui.web_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class MyWebView extends WebView {

    /**
     * True when the last Y-changing move went up the screen; it is kept for moves that repeat the
     * same Y.
     */
    boolean scrollUp;
    private boolean endReached = false;
    /**
     * Not reset on ACTION_DOWN, so the first move of a new gesture is compared with the last Y of
     * the previous one.
     */
    private float lastPosition = 0f;
    private int lastScrollPosition;

    public MyWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyWebView(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_UP)   {
            clearFocus();
            requestFocus();
        }

        if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_DOWN) {

            endReached = false;

        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {

            if (event.getY() != lastPosition) {

                scrollUp = event.getY() < lastPosition;

                updateTouchMode(scrollUp);

                lastPosition = event.getY();

            } else {
                // Same Y as before: the old direction is reused, but the edge is checked again
                // because the content may have scrolled.
                updateTouchMode(scrollUp);
            }
        }
        // let the parent intercept touches only once an edge of the content is reached
        requestDisallowInterceptTouchEvent(!endReached);

        return super.onTouchEvent(event);
    }

     @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Cached for updateTouchMode's top-of-content check.
        this.lastScrollPosition = t;
        super.onScrollChanged(l, t, oldl, oldt);
    }

    private void updateTouchMode(boolean scrollUp) {
        if (scrollUp) {

            // getContentHeight is scaled by density so it can be compared with scroll pixels. For
            // example, 1000 at density 2.5 gives 2500, and with an 1800 px view the bottom counts
            // as reached once scrollY is 695 or more, thanks to the 5 px slack.
            float ratio = getContentHeight() * getResources().getDisplayMetrics().density;
            int height = (int) Math.floor(ratio);
            int webViewHeight = getMeasuredHeight();

            /* check if the current scroll position has hit the bottom */
            endReached =  ((getScrollY() + webViewHeight) >= (height - 5));
            
        } else {
            // When moving down, only an offset below 1, that is the very top, lets the parent take
            // over.
            endReached = lastScrollPosition < 1;
        }
    }
}
