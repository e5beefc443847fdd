package sg.valnedor.meradio.data.podcast;

/**
 * Download progress of one track: bytes read so far of fileSize bytes (fileSize is above 0).
 */
public class DownloadFileState {

    private int trackId;
    private long progress;
    private long fileSize;

    public DownloadFileState(int trackId, long progress, long fileSize) {
        this.trackId = trackId;
        this.progress = progress;
        this.fileSize = fileSize;
    }

    public int getTrackId() {
        return trackId;
    }

    public long getProgress() {
        return progress;
    }

    public long getFileSize() {
        return fileSize;
    }
}
