/*
 * Row model for a popular category on the explore screen. It shows the category title and a
 * formatted podcast count, and reports a click to Cxense only when the row was built with a widget
 * item.
 */
package sg.valnedor.meradio.viewmodels.podcastDiscover;

import android.content.Context;

import com.cxense.cxensesdk.model.WidgetItem;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.data.cxense.CxenseUtils;
import sg.valnedor.meradio.models.podcast.ItemData;

public class ExplorePopularViewModel {

    private Context context;
    private ItemData itemData;
    private int podcastsCount;
    private WidgetItem widgetItem;

    public ExplorePopularViewModel(Context context, ItemData itemData, WidgetItem item) {
        this.context = context;
        this.itemData = itemData;
        // The count is read once here, so itemData and its playlist list must be non-null at
        // construction, and later changes to that list do not change the label.
        this.podcastsCount = countPodcasts();
        this.widgetItem = item;
    }

    public ItemData getItemData() {
        return itemData;
    }

    public String getCategoryString() {
        return itemData.getTitle();
    }

    public String getPodcastNumberString() {
        // The stored count fills the placeholder in the explore_categories_podcasts format string.
        return String.format(context.getString(R.string.explore_categories_podcasts), podcastsCount);
    }

    private int countPodcasts() {
        return itemData.getPlaylists().size();
    }

    public void widgetTrackClick() {
        // Rows built without a widget item skip click tracking.
        if (widgetItem != null) {
            new CxenseUtils().onWidgetClick(widgetItem);
        }
    }
}
