/*
 * Holds the views of an ad row in the feed: an external link button, its label and an ad image, in
 * addition to the views bound for StandardFeedViewHolder. FeedAdViewHolder_ViewBinding assigns
 * these fields by their view ids.
 */
package sg.valnedor.meradio.adapters.feed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.ui.text_view.CustomTextView;

public class FeedAdViewHolder extends StandardFeedViewHolder
{
    @BindView(R.id.feed_item_ad_external_link_button_label)
    public CustomTextView externalLinkButtonlabel;

    @BindView(R.id.feed_item_ad_external_link_button)
    public LinearLayout externalLinkButton;

    @BindView(R.id.feed_item_ad_image)
    public ImageView adImage;

    public FeedAdViewHolder(View itemView)
    {
        super(itemView);
    }
}
