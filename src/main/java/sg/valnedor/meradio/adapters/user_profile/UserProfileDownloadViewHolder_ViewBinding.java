/*
 * Connects the eleven view fields of UserProfileDownloadViewHolder to views in a download row by
 * id, then nulls them all on unbind. Fields typed as ImageView, ProgressBar, RelativeLayout or
 * CustomTextView are looked up with a cast. The thumbnail container, play icon, downloaded icon
 * and top line stay plain Views. The binding holds its target only until its single unbind.
 */
package sg.valnedor.meradio.adapters.user_profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.ui.text_view.CustomTextView;

public class UserProfileDownloadViewHolder_ViewBinding implements Unbinder {
  private UserProfileDownloadViewHolder target;

  @UiThread
  public UserProfileDownloadViewHolder_ViewBinding(UserProfileDownloadViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required. If the layout lacks one of these ids, or has a view of another
    // class where a cast is made, the constructor fails. The layout and this list must therefore
    // change together.
    target.description = Utils.findRequiredViewAsType(source, R.id.user_profile_download_description, "field 'description'", CustomTextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.user_profile_download_podcast_header, "field 'header'", CustomTextView.class);
    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.user_profile_download_thumbnail, "field 'thumbnail'", ImageView.class);
    target.thumbnailContainer = Utils.findRequiredView(source, R.id.user_profile_download_thumbnail_container, "field 'thumbnailContainer'");
    target.deleteIcon = Utils.findRequiredViewAsType(source, R.id.user_profile_download_delete_icon, "field 'deleteIcon'", ImageView.class);
    target.playIcon = Utils.findRequiredView(source, R.id.user_profile_download_play_icon, "field 'playIcon'");
    target.downloadedIcon = Utils.findRequiredView(source, R.id.user_profile_downloaded_icon, "field 'downloadedIcon'");
    target.topGreyLine = Utils.findRequiredView(source, R.id.user_profile_download_top_line, "field 'topGreyLine'");
    target.text = Utils.findRequiredViewAsType(source, R.id.item_user_profile_download_text, "field 'text'", RelativeLayout.class);
    target.playProgress = Utils.findRequiredViewAsType(source, R.id.song_progress, "field 'playProgress'", ProgressBar.class);
    target.playedLabel = Utils.findRequiredViewAsType(source, R.id.suggested_podcast_item_podcast_played_text, "field 'playedLabel'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    UserProfileDownloadViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind throw IllegalStateException rather than
    // repeat the nulling below.
    this.target = null;

    target.description = null;
    target.header = null;
    target.thumbnail = null;
    target.thumbnailContainer = null;
    target.deleteIcon = null;
    target.playIcon = null;
    target.downloadedIcon = null;
    target.topGreyLine = null;
    target.text = null;
    target.playProgress = null;
    // Each field set in the constructor is cleared here, so a new view field needs a line in both
    // places.
    target.playedLabel = null;
  }
}
