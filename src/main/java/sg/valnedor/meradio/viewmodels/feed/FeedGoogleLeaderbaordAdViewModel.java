package sg.valnedor.meradio.viewmodels.feed;

import sg.valnedor.meradio.models.analytics.PageData;

/**
 * Leaderboard ad row of the feed's header block. It has no page data and no station.
 */
public class FeedGoogleLeaderbaordAdViewModel extends FeedItemBaseViewModel {

    @Override
    public int getType() {
        return 20;
    }

    @Override
    public PageData getPageData() {
        return null;
    }

    @Override
    public int getStationId() {
        return 0;
    }
}
