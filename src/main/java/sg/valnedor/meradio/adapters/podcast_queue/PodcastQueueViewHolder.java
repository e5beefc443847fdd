package sg.valnedor.meradio.adapters.podcast_queue;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import sg.valnedor.meradio.adapters.BaseDragableViewHolder;
import sg.valnedor.meradio.ui.text_view.CustomTextView;

public class PodcastQueueViewHolder extends BaseDragableViewHolder {
    CustomTextView podcastDate;
    CustomTextView title;
    CustomTextView playedLabel;
    ImageView downArrowButton;
    ImageView moreButton;
    ImageView okIcon;
    View deleteButton;
    View playingSection;
    View mainView;
    LinearLayout rightBorderLayout;
    LinearLayout titleArea;
    ProgressBar downloadProgress;
    ProgressBar podcastProgress;

    public PodcastQueueViewHolder(View itemView) {
        super(itemView);
    }
}
