package sg.valnedor.meradio.ui.viewPager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A pager as tall as its page at the given position, for use inside a scroll view. A page is found
 * by its root view's tag, which holds its position as an Integer.
 */
public class ChildWrappingAdjustableViewPager extends ViewPager {

    private int position;

    public ChildWrappingAdjustableViewPager(Context context) {
        super(context);
    }

    public ChildWrappingAdjustableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void updateLayout(int position) {
        this.position = position;
        requestLayout();
    }

    /**
     * The first pass adds the pages; the second gives the pager the measured page's height.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View page = findViewWithTag(position);
        if (page != null) {
            page.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(page.getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }
}
