package sg.valnedor.meradio.ui.feed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Reports item positions that stay at least half visible across two successive checks, each
 * position only once.
 */
public class FeedLayoutManager extends LinearLayoutManager {

    /**
     * The percentage is of the item's own height.
     */
    private int MIN_VISIBLE_PERCENT = 50;
    private List<Integer> lastItemsVisible = new ArrayList<>(), sentContent = new ArrayList<>();

    public FeedLayoutManager(Context context) {
        super(context);
    }

    public FeedLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * The first call always returns empty. A null list clears the previous visible set.
     * sentContent is never cleared.
     */
    public List<Integer> getVisibleItems(RecyclerView recyclerView) {
        List<Integer> itemsToTrack = new ArrayList<>();

        //test if the recyclerView is set
        if (recyclerView != null) {
            //get the global visible rect of recyclerviews and collect the positions
            Rect recyclerViewGlobalVisibleInterval = new Rect();
            recyclerView.getGlobalVisibleRect(recyclerViewGlobalVisibleInterval);

            // Both are -1 when nothing is shown; then neither check adds anything and the loop
            // does not run.
            int firstItemPosition = findFirstVisibleItemPosition();
            int lastItemPosition = findLastVisibleItemPosition();

            //verify what items have at least 50% of their position inside the screen
            if (getPercentPosition(recyclerViewGlobalVisibleInterval, firstItemPosition) >= MIN_VISIBLE_PERCENT) {
                itemsToTrack.add(firstItemPosition);
            }

            if (lastItemPosition != firstItemPosition && getPercentPosition(recyclerViewGlobalVisibleInterval, lastItemPosition) >= MIN_VISIBLE_PERCENT) {
                itemsToTrack.add(lastItemPosition);
            }

            //the rest of the list is visible
            while (++firstItemPosition < lastItemPosition) {
                itemsToTrack.add(firstItemPosition);
            }
        }

        //keep only items also visible last time and not sent yet
        List<Integer> itemsVisible = new ArrayList<>(itemsToTrack);
        // For example, previous [3,4,5], now [4,5,6] and already sent [4] gives [5].
        itemsVisible.retainAll(lastItemsVisible);
        itemsVisible.removeAll(sentContent);

        //register items visible and items sent
        lastItemsVisible = itemsToTrack;
        sentContent.addAll(itemsVisible);

        //return items that are still visible and not sent before
        return itemsVisible;
    }

    private int getPercentPosition(Rect recyclerViewVisibleInterval, int itemPosition) {
        int viewVisibleInterval = 0;
        View itemView = findViewByPosition(itemPosition);

        if (itemView != null) {
            Rect globalIntervalItem = new Rect();
            itemView.getGlobalVisibleRect(globalIntervalItem);
            globalIntervalItem.intersect(recyclerViewVisibleInterval);
            int visibleItemHeight = globalIntervalItem.height();

            if (visibleItemHeight > 0) {
                // For example, 300 px visible of a 1200 px item is 25%, below the threshold.
                viewVisibleInterval = (visibleItemHeight * 100) / itemView.getHeight();
            }

            if (viewVisibleInterval > 100) {
                viewVisibleInterval = 100;
            }
        }

        return viewVisibleInterval;
    }
}
