package sg.valnedor.meradio.ui.header_recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * recyclerview which supports header (header is part of adapter layout)
 * and has callback if header offset changes
 * ( mean offset if header is still visible or scrolled out )
 */
public class HeaderRecyclerView extends RecyclerView {

    private HeaderRecyclerViewCallback callback;

    /**
     * Accumulated from scroll deltas, starting at 0, so it tracks the real offset only while every
     * scroll passes through the listener; refreshOffset re-reads it from the list.
     */
    private int topOffset = 0;

    public HeaderRecyclerView(Context context) {
        super(context);
        addScrollListener();

    }

    public HeaderRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addScrollListener();
    }

    /**
     * just calculate offset with last values and notify parent about it
     */
    public void refreshOffset() {
        // Resyncs the running total with the list's own computed offset, for example after an
        // adapter change that moved content without a scroll event.
        topOffset = computeVerticalScrollOffset();
        onOffsetChanged();
    }

    public int getTopOffset() {
        return topOffset;
    }

    public void setCallback(HeaderRecyclerViewCallback callback) {
        this.callback = callback;
    }

    /**
     * if recyclerview was scrolled and header was changed its offset
     */
    public void addScrollListener() {
        super.addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // dy is positive when content moves up, so the offset grows as the header scrolls
                // out.
                topOffset += dy;
                onOffsetChanged();
            }
        });
    }

    private void onOffsetChanged() {
        if (callback != null) {
            callback.onHeaderOffset(topOffset);
        }
    }

    /**
     * @param child   The child now receiving input focus, or null
     * @param focused The descendant that now has focus
     *                <p>
     *                focus requests coming from a webview are ignored
     */
    @Override
    public void requestChildFocus(View child, View focused) {
        // Skipping super means a WebView taking focus never gets the list's focus handling, which
        // can scroll the list to bring the focused view into view.
        if (focused instanceof WebView) {
            return;
        } else {
            super.requestChildFocus(child, focused);
        }
    }
}
