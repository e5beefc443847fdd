/*
 * Square image view: the width measure spec is passed for both dimensions, so the height gets the
 * same limit and mode as the width, and an exact width of 120 px gives a height of 120 px.
 */
package sg.valnedor.meradio.ui.image_view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Height is measured with the width measure spec
 */
public class FitHeightToWidthImageView extends AppCompatImageView {

    public FitHeightToWidthImageView(Context context) {
        super(context);
    }

    public FitHeightToWidthImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FitHeightToWidthImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The incoming height spec is dropped, so whatever height the parent offers has no effect
        // on the measured size.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
