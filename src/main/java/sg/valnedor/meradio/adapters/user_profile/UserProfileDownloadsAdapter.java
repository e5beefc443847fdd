package sg.valnedor.meradio.adapters.user_profile;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.managers.offline.PodcastDownloadManager;
import sg.valnedor.meradio.models.offline.OfflineFileData;
import sg.valnedor.meradio.utils.image.ImageHelper;

/**
 * Lists the downloaded episodes: podcast, episode title and thumbnail. The delete icon removes the
 * file; the download manager then reports the new list.
 */
public class UserProfileDownloadsAdapter extends RecyclerView.Adapter<UserProfileDownloadViewHolder> {

    private List<OfflineFileData> downloads;
    private PodcastDownloadManager downloadManager;

    public UserProfileDownloadsAdapter(List<OfflineFileData> downloads, PodcastDownloadManager downloadManager) {
        this.downloads = downloads;
        this.downloadManager = downloadManager;
    }

    @Override
    public UserProfileDownloadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserProfileDownloadViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_profile_download, parent, false));
    }

    @Override
    public void onBindViewHolder(UserProfileDownloadViewHolder holder, int position) {
        OfflineFileData download = downloads.get(position);
        holder.header.setText(download.getAudio().getPlaylist() != null ? download.getAudio().getPlaylist().getTitle() : "");
        holder.description.setText(download.getAudio().getTitle());
        Glide.with(holder.thumbnail.getContext())
                .load(ImageHelper.prepareGlideUrl(download.getAudio().getThumbnail()))
                .into(holder.thumbnail);
        holder.deleteIcon.setOnClickListener(view -> downloadManager.removeFile(download));
    }

    @Override
    public int getItemCount() {
        return downloads.size();
    }
}
