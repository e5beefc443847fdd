package sg.valnedor.meradio.ui.header_recyclerview;

/**
 * callback which called if recyclerview has a header which not scrolls
 * use it if want to control header offset
 */
public interface HeaderRecyclerViewCallback {
    /**
     * Receives the running vertical scroll total kept by HeaderRecyclerView.
     */
    void onHeaderOffset(int offset);
}
