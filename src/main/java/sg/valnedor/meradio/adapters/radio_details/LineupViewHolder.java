/*
 * Holds every view of a lineup song row. Each row carries three layouts at once: a compact one, a
 * large playing-now one and a large regular one. LineupAdapter toggles their visibility by mode
 * and fills only the visible one. It also fills a header, sets the background view and wires two
 * like buttons.
 */
package sg.valnedor.meradio.adapters.radio_details;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.adapters.BaseViewHolder;

public class LineupViewHolder extends BaseViewHolder{

    @BindView(R.id.lineup_item_image)
    ImageView image;
    @BindView(R.id.lineup_item_title_main)
    TextView titleMain;
    @BindView(R.id.lineup_item_artist_main)
    TextView artistMain;
    /**
     * imageBigPlayingNow is bound to lineup_item_image_big in the playing-now layout, while
     * imageBig, bound to the _no_playing id, belongs to the regular large layout.
     */
    @BindView(R.id.lineup_item_image_big)
    ImageView imageBigPlayingNow;
    @BindView(R.id.lineup_item_image_big_no_playing)
    ImageView imageBig;
    @BindView(R.id.lineup_item_title_big)
    TextView titleBigPlayingNow;
    @BindView(R.id.lineup_item_title_big_no_playing)
    TextView titleBig;
    @BindView(R.id.lineup_item_author_big)
    TextView authorPlayingNow;
    @BindView(R.id.lineup_item_author_big_no_playing_now)
    TextView author;
    @BindView(R.id.lineup_item_header)
    TextView header;
    /**
     * The dark and light like views come in pairs, and LineupAdapter fills and wires both members
     * of each pair together.
     */
    @BindView(R.id.feed_like_button_dark)
    View feedLikeButtonDark;
    @BindView(R.id.feed_like_icon_dark)
    ImageView feedLikeIconDark;
    @BindView(R.id.feed_like_text_dark)
    TextView feedLikeTextDark;
    @BindView(R.id.feed_like_button_light)
    View feedLikeButtonLight;
    @BindView(R.id.feed_like_icon_light)
    ImageView feedLikeIconLight;
    @BindView(R.id.feed_like_text_light)
    TextView feedLikeTextLight;
    @BindView(R.id.lineup_item_main_view)
    View mainView;
    @BindView(R.id.lineup_item_small_view_container)
    View smallViewContainer;
    /**
     * bigViewContainerPlayingNow maps to lineup_item_big_view_container and bigViewContainer to
     * the _no_playing id, which is the reverse of what the bare ids might suggest.
     */
    @BindView(R.id.lineup_item_big_view_container)
    View bigViewContainerPlayingNow;
    @BindView(R.id.lineup_item_big_view_container_no_playing)
    View bigViewContainer;
    @BindView(R.id.play_on_itunes_button_white)
    View itunesButttonPlayingNow;
    @BindView(R.id.play_on_itunes_button)
    View itunesButtton;
    public LineupViewHolder(View itemView) {
        super(itemView);
    }
}
