package sg.valnedor.meradio.data.podcast;

/**
 * Results of FileDownloader, called on the main thread.
 */
public interface FileDownloaderCallback {

    void progress(DownloadFileState state);

    void fileDownloaded(int trackId);

    void downloadFail(String reason);
}
