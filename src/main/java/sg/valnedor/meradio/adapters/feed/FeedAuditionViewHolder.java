/*
 * Holds the views of an audition row: a station weekdays text, a podcast text and a play image. It
 * extends BaseFeedViewHolder directly, so no standard-row views come with it.
 */
package sg.valnedor.meradio.adapters.feed;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.ui.text_view.CustomTextView;

public class FeedAuditionViewHolder extends BaseFeedViewHolder
{
    @BindView(R.id.feed_item_audition_station_weekdays)
    public CustomTextView stationWeekdays;

    @BindView(R.id.feed_item_audition_podcast)
    public CustomTextView podcast;

    /**
     * Package-private, so its binding class in this package can still assign it.
     */
    @BindView(R.id.feed_item_audition_play_button)
    ImageView playButton;

    public FeedAuditionViewHolder(View itemView)
    {
        super(itemView);
    }
}
