/*
 * Holds the views of one downloaded-podcast row in the user profile. These are the header and
 * description text, a thumbnail and its container, delete, play and downloaded icons, a top grey
 * line, the text block, a play progress bar and a played label. The fields are package-private and
 * are set from the item view by UserProfileDownloadViewHolder_ViewBinding.
 */
package sg.valnedor.meradio.adapters.user_profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.adapters.BaseViewHolder;
import sg.valnedor.meradio.ui.text_view.CustomTextView;

public class UserProfileDownloadViewHolder extends BaseViewHolder{

    @BindView(R.id.user_profile_download_description) CustomTextView description;
    @BindView(R.id.user_profile_download_podcast_header) CustomTextView header;
    @BindView(R.id.user_profile_download_thumbnail) ImageView thumbnail;
    @BindView(R.id.user_profile_download_thumbnail_container) View thumbnailContainer;
    @BindView(R.id.user_profile_download_delete_icon) ImageView deleteIcon;
    @BindView(R.id.user_profile_download_play_icon) View playIcon;
    @BindView(R.id.user_profile_downloaded_icon)View downloadedIcon;
    @BindView(R.id.user_profile_download_top_line)View topGreyLine;
    @BindView(R.id.item_user_profile_download_text)RelativeLayout text;
    @BindView(R.id.song_progress)ProgressBar playProgress;
    @BindView(R.id.suggested_podcast_item_podcast_played_text)CustomTextView playedLabel;

    public UserProfileDownloadViewHolder(View itemView) {
        super(itemView);
    }
}
