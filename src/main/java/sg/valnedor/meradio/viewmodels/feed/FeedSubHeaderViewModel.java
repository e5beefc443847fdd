/*
 * Sub-header feed item of view type 19 holding a single title string.
 * FeedViewModel.prepareDefaultContent uses it for the section titles it inserts.
 */
package sg.valnedor.meradio.viewmodels.feed;

import sg.valnedor.meradio.models.analytics.PageData;

public class FeedSubHeaderViewModel extends FeedItemBaseViewModel {
    private String header;

    public FeedSubHeaderViewModel(String header) {
        this.header = header;
    }

    @Override
    public int getType() {
        return 19;
    }

    public String getHeader() {
        return header;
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
