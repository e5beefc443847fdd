/*
 * Downloads podcast episodes one at a time from a FIFO queue, allowed only when a network is up
 * and, unless mobile mode is set, Wi-Fi is connected. currentItem marks the file in flight;
 * startDownload starts the next file only while it is null, and it runs after each enqueue, on
 * each network change broadcast, and after each success or failure. Downloaded entries are kept in
 * memory, persisted through CacheHelper and published as a whole list, while per-file progress is
 * published as DownloadFileState.
 */
package sg.valnedor.meradio.managers.offline;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.widget.Toast;

import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.backend.ApiClient;
import sg.valnedor.meradio.data.podcast.DownloadFileState;
import sg.valnedor.meradio.data.podcast.FileDownloader;
import sg.valnedor.meradio.data.podcast.FileDownloaderCallback;
import sg.valnedor.meradio.models.offline.OfflineFileData;
import sg.valnedor.meradio.utils.CacheHelper;
import sg.valnedor.meradio.utils.NetworkHelper;
import sg.valnedor.meradio.utils.UrlHelper;

public class PodcastDownloadManager {

    public final static int DOWNLOAD_MODE_WIFI = 0;
    public final static int DOWNLOAD_MODE_MOBILE = 1;
    private final int DEFAULT_PROGRESS = 100;
    public static final int MAX_PROGRESS = 100;

    private Context context;
    private CacheHelper cacheHelper;
    private List<OfflineFileData> fileToDownloadQueue = new ArrayList<>();
    private List<OfflineFileData> downloadedFiles;
    private FileDownloader fileDownloader;
    /**
     * Defaults to 0, so downloads wait for Wi-Fi until mobile mode is set.
     */
    private int downloadMode;
    private BroadcastReceiver networkStateReceiver;
    private OfflineFileData currentItem;
    private PublishSubject<List<OfflineFileData>> downloadedFilesStatusChanges = PublishSubject.create();
    private PublishSubject<DownloadFileState> fileProgressPublisher = PublishSubject.create();

    /**
     * Last published percentage, used to publish progress only when the whole percent changes.
     */
    private int currentFilePercent;


    public PublishSubject<List<OfflineFileData>> getDownloadedFilesStatusChanges() {
        return downloadedFilesStatusChanges;
    }

    public PublishSubject<DownloadFileState> getFileProgressPublisher() {
        return fileProgressPublisher;
    }

    public void setDownloadMode(int downloadMode) {
        this.downloadMode = downloadMode;
    }

    public PodcastDownloadManager(Context context, ApiClient apiClient, CacheHelper cacheHelper) {
        this.context = context;
        this.cacheHelper = cacheHelper;
        // Loaded once here; later changes are held in memory and written back by
        // updateDownloadedTrack.
        downloadedFiles = cacheHelper.getDownloadedPodcasts();
        fileDownloader = new FileDownloader(context, apiClient, fileDownloaderCallback);
        // The receiver is registered at construction, so clearData must be called once when this
        // manager is discarded; unregistering it twice throws.
        startNetworkChangeReceiver();
    }


    public boolean isFileDownloaded(int trackId) {
        for (OfflineFileData data : downloadedFiles) {
            if (data.getTrackId() == trackId)
                return true;
        }
        return false;
    }

    /**
     * Returns 100 when downloaded, 0 when queued or downloading now and -1 otherwise.
     */
    public int getTrackProgress(int trackId) {
        if (isFileDownloaded(trackId))
            return MAX_PROGRESS;
        else if (isFileOnQueue(trackId) || (currentItem != null && currentItem.getTrackId() == trackId))
            return 0;
        return -1;
    }

    public boolean isFileOnQueue(int trackId) {
        for (OfflineFileData data : fileToDownloadQueue)
            if (data.getTrackId() == trackId)
                return true;
        return false;
    }

    public void clearData() {
        context.unregisterReceiver(networkStateReceiver);
    }

    public void addFileToQueue(OfflineFileData data) {
        fileToDownloadQueue.add(data);
        // Queued files report zero progress at once so rows can show a pending state before the
        // download starts.
        fileProgressPublisher.onNext(new DownloadFileState(data.getTrackId(), 0, MAX_PROGRESS));
        startDownload();
    }

    public void addFileToQueue(List<OfflineFileData> data) {
        fileToDownloadQueue.addAll(data);
        updateProgressForAllTrack(data);
        startDownload();
    }

    public void updateProgressForAllTrack(List<OfflineFileData> data) {
        for (OfflineFileData fileData : data) {
            if (fileData != null)
                fileProgressPublisher.onNext(new DownloadFileState(fileData.getTrackId(), 0, MAX_PROGRESS));
        }
    }

    public boolean removeFile(OfflineFileData data) {
        // The path comes from playlist and track ids, while the list entry is matched by URL; only
        // the first match is removed.
        File file = new File(UrlHelper.getOfflinePodcastPath(context, data.getPlaylistId(), data.getTrackId()));
        for (int i = 0; i < downloadedFiles.size(); i++) {
            if (downloadedFiles.get(i).getUrl().equals(data.getUrl())) {
                downloadedFiles.remove(i);
                break;
            }
        }
        updateDownloadedTrack();
        // Returns false if the file was not there to delete, even though the list was updated and
        // saved.
        return file.delete();
    }

    private void startDownload() {
        if (NetworkHelper.isNetworkAvailable(context) &&
                (downloadMode == DOWNLOAD_MODE_MOBILE || NetworkHelper.isConnectedToWifi(context)) &&
                currentItem == null) {
            if (fileToDownloadQueue.size() > 0) {
                // Removing index 0 gives first-queued, first-downloaded order.
                currentItem = fileToDownloadQueue.remove(0);
                fileDownloader.downloadFile(currentItem.getTrackId(),
                        currentItem.getPlaylistId(), currentItem.getUrl());
            }
        }
    }

    private void startNetworkChangeReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        networkStateReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // Any connectivity change retries, so a queue stalled for lack of Wi-Fi resumes
                // when Wi-Fi returns.
                startDownload();
            }
        };
        context.registerReceiver(networkStateReceiver, filter);
    }


    private FileDownloaderCallback fileDownloaderCallback = new FileDownloaderCallback() {
        @Override
        public void progress(DownloadFileState trackData) {
            // Example: 512000 of 1024000 bytes gives 50; the 100L makes the multiply long, so
            // large sizes do not overflow int.
            int progress = (int) (trackData.getProgress() * 100L / trackData.getFileSize());
            if (progress != currentFilePercent) {
                currentFilePercent = progress;
                fileProgressPublisher.onNext(trackData);
            }
        }

        @Override
        public void fileDownloaded(int trackId) {
            // The finished file is taken as currentItem, so only one download may run at a time.
            downloadedFiles.add(currentItem);
            // Setting 100 here means the next file's first progress, below 100, differs and is
            // published.
            currentFilePercent = MAX_PROGRESS;
            fileProgressPublisher.onNext(new DownloadFileState(trackId, MAX_PROGRESS, MAX_PROGRESS));
            updateDownloadedTrack();
            // Cleared before startDownload, which does nothing while an item is in flight.
            currentItem = null;
            startDownload();
        }

        @Override
        public void downloadFail(String reason) {
            // A failed item is dropped, not queued again, so a file that keeps failing is not
            // fetched without end. The rows hear of it through the status change.
            currentItem = null;
            downloadedFilesStatusChanges.onNext(downloadedFiles);
            Toast.makeText(context, R.string.generaL_error_message_text, Toast.LENGTH_SHORT).show();
            startDownload();
        }
    };

    private void updateDownloadedTrack() {
        cacheHelper.setDownloadedPodcasts(downloadedFiles);
        downloadedFilesStatusChanges.onNext(downloadedFiles);
    }
}
