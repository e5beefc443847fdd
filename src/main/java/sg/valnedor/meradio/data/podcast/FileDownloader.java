package sg.valnedor.meradio.data.podcast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import sg.valnedor.meradio.backend.ApiClient;
import sg.valnedor.meradio.utils.UrlHelper;

/**
 * Downloads a podcast file to its offline path. The caller starts one download at a time. The
 * file is written under a ".part" name and renamed when complete, so a broken download never
 * looks finished. All callbacks run on the main thread.
 */
public class FileDownloader {

    private Context context;
    private FileDownloaderCallback callback;
    private OkHttpClient client = new OkHttpClient();
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * apiClient is not used: the file URL is fetched as it is.
     */
    public FileDownloader(Context context, ApiClient apiClient, FileDownloaderCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void downloadFile(final int trackId, int playlistId, String url) {
        final File file = new File(UrlHelper.getOfflinePodcastPath(context, playlistId, trackId));
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (RuntimeException e) {
            fail("Bad URL: " + url);
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                File part = new File(file.getPath() + ".part");
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    long size = body.contentLength();
                    long read = 0;
                    long percent = -1;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                        int count;
                        while ((count = in.read(buffer)) != -1) {
                            out.write(buffer, 0, count);
                            read += count;
                            // Unknown sizes give no progress; otherwise report each new percent.
                            if (size > 0 && read * 100 / size != percent) {
                                percent = read * 100 / size;
                                final DownloadFileState state = new DownloadFileState(trackId, read, size);
                                mainHandler.post(() -> callback.progress(state));
                            }
                        }
                    }
                    if (!part.renameTo(file)) {
                        throw new IOException("Cannot write " + file);
                    }
                    mainHandler.post(() -> callback.fileDownloaded(trackId));
                } catch (IOException e) {
                    part.delete();
                    fail(e.getMessage());
                }
            }
        });
    }

    private void fail(final String reason) {
        mainHandler.post(() -> callback.downloadFail(reason));
    }
}
