/*
 * Holds a station item and its current show for a radio entry in the feed, and builds the entry's
 * two display labels from them.
 */
package sg.valnedor.meradio.viewmodels.feed.radio;

import android.content.Context;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.models.podcast.ItemData;
import sg.valnedor.meradio.models.podcast.Show;
import sg.valnedor.meradio.utils.DateHelper;

/**
 * View model for a radio section item in Feed screen
 */
public class FeedRadioSectionItemViewModel {

    Context context;
    private ItemData itemData;
    private Show currentShow;

    public FeedRadioSectionItemViewModel(Context context, ItemData itemData, Show currentShow) {
        this.context = context;
        this.itemData = itemData;
        this.currentShow = currentShow;
    }

    public String getTopLabel() {
        // Fills the feed_radio_item_header format with the item title first and then DateHelper's
        // reminder time text for the current show.
        return String.format(context.getString(R.string.feed_radio_item_header), itemData.getTitle(), DateHelper.prepareShowTimeReminderData(context, currentShow));
    }

    public String getBottomLabel() {
        // The bottom line is the current show's title alone.
        return currentShow.getTitle();
    }

    public ItemData getItemData() {
        return itemData;
    }

    public Show getCurrentShow() {
        return currentShow;
    }
}
