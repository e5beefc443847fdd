/*
 * Holds the views of a dated podcast row: separate day-of-month and month texts, a picture, title
 * and body text, plus remind-me and interested buttons. These come on top of the views bound for
 * StandardFeedViewHolder. Both clickable areas are LinearLayouts, and the remind-me label is kept
 * as its own text field.
 */
package sg.valnedor.meradio.adapters.feed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.ui.text_view.CustomTextView;

public class FeedPodcastWithDateViewHolder extends StandardFeedViewHolder
{
    @BindView(R.id.item_feed_with_date_day_of_month)
    public CustomTextView dayOfMonth;

    @BindView(R.id.item_feed_month)
    public CustomTextView month;

    @BindView(R.id.item_feed_with_date__item_picture)
    public ImageView picture;

    @BindView(R.id.item_feed_with_date_title)
    public CustomTextView title;

    @BindView(R.id.item_feed_with_date__contents_text)
    public CustomTextView contentsText;

    /**
     * Kept as a text view separate from remindMeButton, so its label can be changed without
     * touching the clickable layout.
     */
    @BindView(R.id.item_feed_with_date_remind_me_text)
    public CustomTextView remindMeTextButton;

    @BindView(R.id.item_feed_with_date_remind_me)
    public LinearLayout remindMeButton;

    @BindView(R.id.item_feed_with_date_i_am_interested)
    public LinearLayout iAmInterestedButton;

    public FeedPodcastWithDateViewHolder(View itemView)
    {
        super(itemView);
    }
}
