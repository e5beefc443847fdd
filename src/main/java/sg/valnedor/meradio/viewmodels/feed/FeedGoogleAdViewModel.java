package sg.valnedor.meradio.viewmodels.feed;

import sg.valnedor.meradio.models.analytics.PageData;

/**
 * Medium rectangle ad row, placed by FeedViewModel among the content rows. It has no
 * page data and no station.
 */
public class FeedGoogleAdViewModel extends FeedItemBaseViewModel {

    @Override
    public int getType() {
        return 13;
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
