/*
 * Square image view: the height measure spec is passed for both dimensions, so the width gets the
 * same limit and mode as the height, and an exact height of 120 px gives a width of 120 px.
 */
package sg.valnedor.meradio.ui.image_view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Width is measured with the height measure spec
 */
public class FitWidthToHeightImageView extends AppCompatImageView {

    public FitWidthToHeightImageView(Context context) {
        super(context);
    }

    public FitWidthToHeightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FitWidthToHeightImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The incoming width spec is dropped, so whatever width the parent offers has no effect on
        // the measured size.
        super.onMeasure(heightMeasureSpec, heightMeasureSpec);
    }


}
