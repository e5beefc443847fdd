/*
 * Holds the views of a single podcast row: thumbnail, date, title, description, play-now and
 * add-to-queue buttons, and a down-arrow button. These come on top of the views bound for
 * StandardFeedViewHolder. FeedPodcastViewHolder_ViewBinding assigns every annotated field by id.
 */
package sg.valnedor.meradio.adapters.feed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.ui.text_view.CustomTextView;

public class FeedPodcastViewHolder extends StandardFeedViewHolder
{
    @BindView(R.id.feed_item_podcast_thumbnail)
    public ImageView podcastThumbnail;

    @BindView(R.id.feed_item_date)
    public CustomTextView podcastDate;

    @BindView(R.id.feed_item_podcast_title)
    public CustomTextView podcastTitle;

    @BindView(R.id.feed_item_podcast_description)
    public CustomTextView podcastDescription;

    @BindView(R.id.feed_item_podcast_play_now_button)
    public LinearLayout playNowButton;

    @BindView(R.id.feed_item_podcast_add_to_queue_button)
    public LinearLayout addToQueueButton;

    /**
     * Package-private, unlike the other fields here; the binding class shares this package, so it
     * can still set it.
     */
    @BindView(R.id.feed_item_podcast_down_arrow_button)
    Button downArrowButton;

    public FeedPodcastViewHolder(View itemView)
    {
        super(itemView);
    }
}
