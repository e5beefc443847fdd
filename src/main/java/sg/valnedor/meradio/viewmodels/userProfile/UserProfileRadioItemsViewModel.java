package sg.valnedor.meradio.viewmodels.userProfile;

import sg.valnedor.meradio.models.podcast.ItemData;
import sg.valnedor.meradio.models.podcast.Show;

/**
 * One followed station: its logo, name, the show on air when built, and its push tag.
 */
public class UserProfileRadioItemsViewModel {

    private ItemData station;
    private Show currentShow;

    public UserProfileRadioItemsViewModel(ItemData station, Show currentShow) {
        this.station = station;
        this.currentShow = currentShow;
    }

    public String getLogoUrl() {
        return station.getFavicon();
    }

    public String getName() {
        return station.getTitle();
    }

    public String getDescription() {
        return currentShow != null ? currentShow.getTitle() : "";
    }

    public String getPushTag() {
        return station.getPushTag();
    }
}
