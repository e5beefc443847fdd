/*
 * Holds the feed's top header views: a welcome text and a MediaRouteButton for choosing a cast
 * route. It derives from BaseFeedViewHolder, so only these two views are bound for it.
 */
package sg.valnedor.meradio.adapters.feed;

import android.view.View;

import androidx.mediarouter.app.MediaRouteButton;

import butterknife.BindView;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.ui.text_view.CustomTextView;

public class FeedHeaderViewHolder extends BaseFeedViewHolder
{
    @BindView(R.id.feed_welcome_header)
    public CustomTextView welcomeHeader;

    @BindView(R.id.media_route_button)
    public MediaRouteButton castMediaButton;

    public FeedHeaderViewHolder(View itemView)
    {
        super(itemView);
    }
}
