package sg.valnedor.meradio.viewmodels.feed;

import sg.valnedor.meradio.models.analytics.PageData;

/**
 * Recommendation row; the index picks which fetched recommendation it shows. It has no page data
 * and no station.
 */
public class FeedOutbrainRecommendationViewModel extends FeedItemBaseViewModel {
    private int outbrainItemIndex;

    public FeedOutbrainRecommendationViewModel(int outbrainItemIndex) {
        this.outbrainItemIndex = outbrainItemIndex;
    }

    @Override
    public int getType() {
        return 21;
    }

    public int getOutbrainItemIndex() {
        return outbrainItemIndex;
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
