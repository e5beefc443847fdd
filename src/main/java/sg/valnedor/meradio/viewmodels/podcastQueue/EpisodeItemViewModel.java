/*
 * Feeds one episode list row: title, date, thumbnail, the playlist's description, download
 * progress, queue state, playback position and now-playing flag, plus share and click tracking. Of
 * the three constructors, only the DataManager one sets a queue manager, and only the WidgetItem
 * one sets a widget item. The others keep the onQueue and progress values they are given.
 * Progress, playback position and play state are pushed in by the caller through setters and read
 * back when the row binds.
 */
package sg.valnedor.meradio.viewmodels.podcastQueue;

import androidx.fragment.app.Fragment;

import com.cxense.cxensesdk.model.WidgetItem;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.data.cxense.CxenseUtils;
import sg.valnedor.meradio.managers.data.DataManager;
import sg.valnedor.meradio.managers.data.PodcastQueueManger;
import sg.valnedor.meradio.models.cache.CachedTracksData;
import sg.valnedor.meradio.models.offline.OfflineFileData;
import sg.valnedor.meradio.models.podcast.Audio;
import sg.valnedor.meradio.models.podcast.Playlist;
import sg.valnedor.meradio.utils.DateHelper;
import sg.valnedor.meradio.utils.ShareHelper;
import sg.valnedor.meradio.utils.UrlHelper;

/**
 * One episode row. The queue state is read from the queue when the row was built with the data
 * manager, otherwise it is the value given or last set. The download progress is a percent: -1
 * not downloaded, 0 to 99 downloading, 100 downloaded.
 */
public class EpisodeItemViewModel {

    private Audio episode;
    private Playlist playlist;
    private PodcastQueueManger podcastQueueManger;
    /**
     * Read only when no queue manager was set.
     */
    private boolean onQueue;
    private int progress;
    /**
     * Null unless the WidgetItem constructor was used.
     */
    private WidgetItem widgetItem;
    /**
     * Playback position in seconds.
     */
    private int currentProgress;
    /**
     * Set only by the caller.
     */
    private boolean currentlyPlaying;

    public EpisodeItemViewModel(Audio episode, Playlist playlist, boolean onQueue, int progress) {
        this.episode = episode;
        this.playlist = playlist;
        this.onQueue = onQueue;
        this.progress = progress;
    }

    public EpisodeItemViewModel(Audio episode, Playlist playlist, DataManager dataManager, int progress) {
        // The false passed for onQueue is never read afterwards, because the queue manager answers
        // isTrackOnQueue.
        this(episode, playlist, false, progress);
        this.podcastQueueManger = dataManager.getPodcastDataManager().getPodcastQueueManger();
    }

    public EpisodeItemViewModel(Audio episode, Playlist playlist, int progress, WidgetItem widgetItem) {
        this(episode, playlist, false, progress);
        this.widgetItem = widgetItem;
    }

    /**
     * HTML; the playlist's description, as episodes carry none.
     */
    public String getDescription() {
        // A null playlist or null description gives an empty string.
        return playlist != null && playlist.getDescription() != null ? playlist.getDescription() : "";
    }

    public String getDateListenersString() {
        return DateHelper.prepareFormattedTrackTime(episode.getUpdatedTime());
    }

    public String getTitle() {
        return episode.getTitle();
    }

    public String getThumbnailUrl() {
        // The episode's own thumbnail wins. An empty one falls back to the playlist artwork.
        if (!episode.getThumbnail().isEmpty()) {
            return UrlHelper.prepareUrl(episode.getThumbnail());
        }
        return UrlHelper.prepareUrl(playlist.getArtwork());
    }

    public Audio getEpisode() {
        return episode;
    }

    public Playlist getPlaylist() {
        return playlist;
    }

    public int getEpisodeId() {
        return episode.getId();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public boolean isProgressVisible() {
        // True only while a download runs: -1 gives false, 0 and 50 give true, 100 gives false.
        return progress >= 0 && progress < 100;
    }

    public boolean isDownloadButtonVisible() {
        // Only a negative value, meaning not downloaded, shows the button.
        return progress < 0;
    }

    public OfflineFileData prepareOfflineData() {
        return new OfflineFileData(episode);
    }

    public boolean isTrackOnQueue() {
        // With a queue manager, the answer is a live lookup by episode id on every call, so it
        // follows queue changes without any setter.
        return podcastQueueManger != null ? podcastQueueManger.isTrackOnQueue(getEpisodeId()) : onQueue;
    }

    public void setOnQueue(boolean onQueue) {
        // Has no visible effect when a queue manager is set.
        this.onQueue = onQueue;
    }

    public int getQueueIcon() {
        // Follows isTrackOnQueue, so the icon changes as soon as the queue does.
        return isTrackOnQueue() ? R.drawable.added_to_q : R.drawable.add;
    }

    public CachedTracksData getPodcastCacheData() {
        return new CachedTracksData(episode);
    }

    public int getCurrentProgress() {
        return currentProgress;
    }

    public void setCurrentProgress(int currentProgress) {
        this.currentProgress = currentProgress;
    }

    public boolean isCurrentlyPlaying() {
        return currentlyPlaying;
    }

    public void setCurrentlyPlaying(boolean currentlyPlaying) {
        this.currentlyPlaying = currentlyPlaying;
    }

    public void widgetTrackClick() {
        // Rows built without a widget item send no tracking.
        if (widgetItem != null) {
            new CxenseUtils().onWidgetClick(widgetItem);
        }
    }

    public void requestShare(Fragment fragment) {
        // The share text fills R.string.share_message with the episode title, the playlist title
        // and a link made from the episode link with an empty extra argument.
        ShareHelper.shareText(fragment, getTitle(), String.format(fragment.getString(R.string.share_message), episode.getTitle(),
                playlist.getTitle(), ShareHelper.prepareShareLink(fragment.getContext(), episode.getLink(), "")));
    }
}
