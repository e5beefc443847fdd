/*
 * Header feed item of view type 5 that carries no data: it has no analytics page, reports station
 * 0 and returns a null header text.
 */
package sg.valnedor.meradio.viewmodels.feed;

import sg.valnedor.meradio.models.analytics.PageData;

public class FeedSectionHeaderViewModel extends FeedItemBaseViewModel {

    public FeedSectionHeaderViewModel() {
    }

    @Override
    public int getType() {
        return 5;
    }

    @Override
    public PageData getPageData() {
        return null;
    }

    @Override
    public int getStationId() {
        return 0;
    }

    public String getHeader() {
        return null;
    }
}
