/*
 * Pairs a podcast Content with the ItemData station it belongs to. Both are fixed at construction
 * and returned as given.
 */
package sg.valnedor.meradio.models;

import sg.valnedor.meradio.models.podcast.Content;
import sg.valnedor.meradio.models.podcast.ItemData;

public class StationWithContentModel {

    private Content content;

    private ItemData station;

    public StationWithContentModel(Content content, ItemData station) {
        this.content = content;
        this.station = station;
    }

    public Content getContent() {
        return content;
    }

    public ItemData getStation() {
        return station;
    }
}
