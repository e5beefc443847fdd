/*
 * Frame layout whose height follows its width at a fixed ratio, 4:3 unless XML attributes set
 * another; its children are measured inside the resulting exact size.
 */
package sg.valnedor.meradio.ui.image_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import sg.valnedor.meradio.R;

public class FixedAspectRatioFrameLayout extends FrameLayout {

    // Same defaults as the styleable attributes, so the context-only constructor can measure
    private int mAspectRatioWidth = 4;
    private int mAspectRatioHeight = 3;

    /**
     * Skips init, so the field defaults are used.
     */
    public FixedAspectRatioFrameLayout(Context context) {
        super(context);
    }

    public FixedAspectRatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FixedAspectRatioFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FixedAspectRatioFrameLayout);
        // Width is read from styleable index 1 and height from index 0; an absent attribute keeps
        // 4 or 3.
        mAspectRatioWidth = a.getInt(1, 4);
        mAspectRatioHeight = a.getInt(0, 3);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int originalWidth = MeasureSpec.getSize(widthMeasureSpec);
        final int newWidth = MeasureSpec.makeMeasureSpec(originalWidth, MeasureSpec.EXACTLY);
        // Both specs become EXACTLY whatever the parent's mode; with width 400 and 4:3, height is
        // 400 * 3 / 4 = 300, and integer division rounds down.
        final int newHeight = MeasureSpec.makeMeasureSpec((originalWidth * mAspectRatioHeight) / mAspectRatioWidth,
                MeasureSpec.EXACTLY);

        super.onMeasure(newWidth, newHeight);
    }
}
