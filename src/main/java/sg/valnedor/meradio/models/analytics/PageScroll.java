package sg.valnedor.meradio.models.analytics;

/**
 * Analytics pair of page size and scroll position. Values are stored without checks, and the
 * no-argument constructor leaves both at zero until the setters are used.
 */
public class PageScroll {

    private int pageSize;
    private int scrollPosition;

    public PageScroll() {
    }

    public PageScroll(int pageSize, int scrollPosition) {
        this.pageSize = pageSize;
        this.scrollPosition = scrollPosition;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getScrollPosition() {
        return scrollPosition;
    }

    public void setScrollPosition(int scrollPosition) {
        this.scrollPosition = scrollPosition;
    }
}
