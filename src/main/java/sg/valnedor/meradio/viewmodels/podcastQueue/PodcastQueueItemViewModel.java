/*
 * Holds one queued episode with its playlist data and a download progress fixed at construction.
 * It derives the row's title, date, button visibility and offline file data from these. There is
 * no setter, so a progress change needs a new instance.
 */
package sg.valnedor.meradio.viewmodels.podcastQueue;

import sg.valnedor.meradio.models.PlaylistWithAudioModel;
import sg.valnedor.meradio.models.offline.OfflineFileData;
import sg.valnedor.meradio.utils.DateHelper;

/**
 * One queued episode. The download progress is as PodcastDownloadManager.getTrackProgress gives it.
 */
public class PodcastQueueItemViewModel {

    private PlaylistWithAudioModel audioData;
    private int downloadProgress;

    public PodcastQueueItemViewModel(PlaylistWithAudioModel audioData, int downloadProgress) {
        this.audioData = audioData;
        this.downloadProgress = downloadProgress;
    }

    public PlaylistWithAudioModel getAudioData() {
        return audioData;
    }

    public String getTitle() {
        return audioData.getAudio().getTitle();
    }

    public String getDateString() {
        return DateHelper.prepareFormattedTrackTime(audioData.getAudio().getUpdatedTime());
    }

    public boolean isDownloadButtonVisible() {
        // Only a negative progress, meaning not downloaded, shows the download button.
        return downloadProgress < 0;
    }

    public boolean isProgressVisible() {
        // 0 to 99 shows the progress bar; 100 or more shows neither the bar nor the download
        // button.
        return downloadProgress >= 0 && downloadProgress < 100;
    }

    public OfflineFileData prepareOfflineData() {
        return new OfflineFileData(audioData.getAudio());
    }
}
