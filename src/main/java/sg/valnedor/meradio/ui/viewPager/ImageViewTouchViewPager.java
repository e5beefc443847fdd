/*
 * Lets a zoomed ImageViewTouch page pan before the ViewPager takes over a horizontal swipe.
 * canScroll uses ViewPager's default check for other views and for images at their minimum scale.
 * A zoomed image counts as scrollable until its bitmap edge on the side of travel is within one
 * pixel of the pager's visible edge.
 */
package sg.valnedor.meradio.ui.viewPager;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public class ImageViewTouchViewPager extends ViewPager {

    public ImageViewTouchViewPager(Context context) {
        super(context);
    }

    public ImageViewTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (v instanceof ImageViewTouch) {
            ImageViewTouch imageViewTouch = (ImageViewTouch)v;
            // Exact float comparison, so any zoom above the minimum, however slight, goes to the
            // edge test instead.
            if (imageViewTouch.getScale() == imageViewTouch.getMinScale())
                return super.canScroll(v, checkV, dx, x, y);
            return imageViewTouchCanScroll(imageViewTouch, dx);
        } else {
            return super.canScroll(v, checkV, dx, x, y);
        }
    }

    private boolean imageViewTouchCanScroll(ImageViewTouch imageViewTouch, int direction) {
        RectF bitmapRect = imageViewTouch.getBitmapRect();
        Rect mainLayoutRect = new Rect();
        getGlobalVisibleRect(mainLayoutRect);
        // With no bitmap there is nothing to pan, so the pager is free to take the swipe.
        if (bitmapRect == null) {
            return false;
        }
        // A negative dx pans toward the right edge. For example, a bitmap right edge at 1200
        // against a pager right edge at 1080 differs by 120, which is more than 1, so the image
        // keeps the gesture.
        if (direction < 0) {
            return Math.abs(bitmapRect.right - mainLayoutRect.right) > 1;
        } else {
            return Math.abs(bitmapRect.left - mainLayoutRect.left) > 1;
        }
    }
}
