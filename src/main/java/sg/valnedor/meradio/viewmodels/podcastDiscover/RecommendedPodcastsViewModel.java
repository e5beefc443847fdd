/*
 * Wraps one recommended playlist and the widget item it came from, and at construction builds view
 * models for at most RecommendedPodcastsAdapter.RECOMENDED_EPISODES_PER_PODCAST_AMMOUNT of its
 * episodes, taken in list order. The episode list is not changed after the constructor.
 * widgetTrackClick reports a tap on the recommendation through CxenseUtils.
 */
package sg.valnedor.meradio.viewmodels.podcastDiscover;

import com.cxense.cxensesdk.model.WidgetItem;

import java.util.ArrayList;
import java.util.List;

import sg.valnedor.meradio.adapters.podcastdiscover.RecommendedPodcastsAdapter;
import sg.valnedor.meradio.data.cxense.CxenseUtils;
import sg.valnedor.meradio.managers.data.PodcastQueueManger;
import sg.valnedor.meradio.models.podcast.Audio;
import sg.valnedor.meradio.models.podcast.Playlist;

/**
 * A recommended podcast with its first episodes from the catalogue.
 */
public class RecommendedPodcastsViewModel {

    private Playlist playlist;
    private WidgetItem widgetItem;
    /**
     * Created here, so a playlist without audio gives an empty list rather than null.
     */
    private List<RecommendedEpisodeViewModel> recommendedEpisodeViewModels = new ArrayList<>();

    public RecommendedPodcastsViewModel(Playlist playlist, WidgetItem widgetItem, PodcastQueueManger podcastQueueManger) {
        this.playlist = playlist;
        this.widgetItem = widgetItem;
        // A null audio list leaves the episode list empty.
        if (playlist.getAudio() != null) {
            for (Audio audio : playlist.getAudio()) {
                // The loop still visits every audio but adds only while under the cap, so the
                // first ones are kept: with a cap of 3 and five episodes, episodes one to three.
                if (recommendedEpisodeViewModels.size() < RecommendedPodcastsAdapter.RECOMENDED_EPISODES_PER_PODCAST_AMMOUNT) {
                    recommendedEpisodeViewModels.add(new RecommendedEpisodeViewModel(audio, playlist, podcastQueueManger));
                }
            }
        }
    }

    public String getTitle() {
        return playlist.getTitle();
    }

    public Playlist getPlaylist() {
        return playlist;
    }

    public String getListenersString() {
        return "";
    }

    public List<RecommendedEpisodeViewModel> getRecommendedEpisodeViewModels() {
        return recommendedEpisodeViewModels;
    }

    public void widgetTrackClick() {
        // A new CxenseUtils is made on each click.
        new CxenseUtils().onWidgetClick(widgetItem);
    }
}
