/*
 * Holder for a suggested podcast item row, extending SuggestedPodcastViewHolder.
 * SuggestedPodcastItemViewHolder_ViewBinding fills each annotated field from the view id on its
 * annotation, so a field's type must match the view class in the layout.
 */
package sg.valnedor.meradio.adapters.podcast_queue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.ui.text_view.CustomTextView;

public class SuggestedPodcastItemViewHolder extends SuggestedPodcastViewHolder {
    @BindView(R.id.suggested_podcast_item_thumbnail)
    ImageView thumbnail;

    @BindView(R.id.suggested_podcast_item_title)
    CustomTextView title;

    @BindView(R.id.suggested_podcast_item_podcast_played_text)
    CustomTextView playedLabel;

    @BindView(R.id.suggested_podcast_item_podcast_download_text)
    CustomTextView donwloadLabel;

    @BindView(R.id.suggested_podcast_item_description)
    CustomTextView descritpion;

    @BindView(R.id.suggested_podcast_item_podcast_date)
    CustomTextView podcastDate;

    @BindView(R.id.suggested_podcast_item_add_button)
    ImageView addButton;

    @BindView(R.id.suggested_podcast_item_more_options)
    ImageView moreButton;

    @BindView(R.id.suggested_podcast_item_whole_view)
    RelativeLayout wholeLayout;

    /**
     * Like playButton and extraBottomSpace, this is declared as plain View, so the layout may use
     * any view class at these ids.
     */
    @BindView(R.id.suggested_podcast_item_grey_underline)
    View underline;

    @BindView(R.id.suggested_podcast_item_queue_play_icon)
    View playButton;

    @BindView(R.id.suggested_podcast_extra_bottom_space)
    View extraBottomSpace;

    /**
     * This field is bound as a TextView, not a ProgressBar. The binding requires this id to
     * resolve to a TextView, so the field type and the layout must change together.
     */
    @BindView(R.id.suggested_podcast_item_progress_bar)
    TextView downloadProgress;

    @BindView(R.id.song_progress)
    ProgressBar playProgress;

    @BindView(R.id.suggested_podcast_item_download_icon)
    ImageView downArrowButton;

    @BindView(R.id.suggested_podcast_item_ok_icon)
    ImageView okIcon;

    @BindView(R.id.downloading_view)
    FrameLayout downloadiingView;

    @BindView(R.id.suggested_podcast_item_thumbnail_corner_crop_view)
    CardView ImageParent;

    @BindView(R.id.ll_suggested_podcast_item)
    LinearLayout podcastItems;

    /**
     * Adds nothing to the parent constructor. The annotated fields get their values only when the
     * matching _ViewBinding constructor runs for this holder.
     */
    public SuggestedPodcastItemViewHolder(View itemView) {
        super(itemView);
    }

}
