/*
 * Text view whose scroll offset cannot be changed through scrollTo, so its content stays in place
 * when it or its parent would otherwise scroll it.
 */
package sg.valnedor.meradio.ui.text_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * {@link TextView} but won't scroll if it's parent container changes.
 */
public class NoScrollingTextView extends TextView {
    public NoScrollingTextView(Context context) {
        super(context);
    }

    public NoScrollingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NoScrollingTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Ignoring every call also blocks scrollBy, which goes through scrollTo, so the view keeps its
     * starting offset.
     */
    @Override
    public void scrollTo(int x, int y) {
        // Do nothing.
    }
}
