/*
 * A RecyclerView whose requestChildFocus does nothing, with the three standard constructors passed
 * straight through.
 */
package sg.valnedor.meradio.ui.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that ignores requestChildFocus calls from its children.
 */
public class CustomRecyclerView extends RecyclerView {

    public CustomRecyclerView(Context context) {
        super(context);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Skipping super also skips RecyclerView's scrolling of a focused child into view and the
     * notification to its parent.
     */
    @Override
    public void requestChildFocus(View child, View focused) {}
}
