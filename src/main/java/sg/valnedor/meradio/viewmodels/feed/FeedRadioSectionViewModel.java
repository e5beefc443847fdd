/*
 * Feed item of view type 7 that carries the radio-station item view models shown together as one
 * section. FeedViewModel.prepareDefaultContent adds it only when that list is not empty.
 */
package sg.valnedor.meradio.viewmodels.feed;

import java.util.List;

import sg.valnedor.meradio.models.analytics.PageData;
import sg.valnedor.meradio.viewmodels.feed.radio.FeedRadioSectionItemViewModel;

public class FeedRadioSectionViewModel extends FeedItemBaseViewModel {
    /**
     * Kept as passed in; getRadios returns this same list.
     */
    List<FeedRadioSectionItemViewModel> radios;

    public FeedRadioSectionViewModel(List<FeedRadioSectionItemViewModel> radios) {
        this.radios = radios;
    }

    @Override
    public int getType() {
        return 7;
    }

    public List<FeedRadioSectionItemViewModel> getRadios() {
        return radios;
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
