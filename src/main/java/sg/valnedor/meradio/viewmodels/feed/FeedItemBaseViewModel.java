package sg.valnedor.meradio.viewmodels.feed;

import sg.valnedor.meradio.models.analytics.PageData;

/**
 * A row of the feed, the content block or the station page; getType picks its view holder.
 */
public abstract class FeedItemBaseViewModel {
    public abstract int getType();

    public abstract PageData getPageData();

    public abstract int getStationId();
}
