package sg.valnedor.meradio.viewmodels.podcastDiscover;

import com.cxense.cxensesdk.model.WidgetItem;

import sg.valnedor.meradio.data.cxense.CxenseUtils;
import sg.valnedor.meradio.managers.data.PodcastDataManager;
import sg.valnedor.meradio.models.podcast.Playlist;
import sg.valnedor.meradio.utils.UrlHelper;

/**
 * A recommended podcast: the widget item names its id, and setPlaylist looks it up in the
 * catalogue. Until then, or for an id the catalogue lacks, the playlist is null.
 */
public class PopularPodcastViewModel {

    private WidgetItem widgetItem;
    private PodcastDataManager podcastDataManager;
    private Playlist playlist;

    public PopularPodcastViewModel(WidgetItem widgetItem, PodcastDataManager podcastDataManager) {
        this.widgetItem = widgetItem;
        this.podcastDataManager = podcastDataManager;
    }

    public void setPlaylist() {
        playlist = podcastDataManager.getPodcastPlayListById(CxenseUtils.getIdFromProperties(widgetItem.getProperties()));
    }

    public Playlist getPlaylist() {
        return playlist;
    }

    public String getThumbnailUrl() {
        return playlist == null ? null : UrlHelper.prepareUrl(playlist.getArtwork());
    }

    public String getTagString() {
        return playlist == null ? null : playlist.getTitle();
    }

    public String getListenersString() {
        return "";
    }

    public void widgetTrackClick() {
        new CxenseUtils().onWidgetClick(widgetItem);
    }
}
