/*
 * Looks up each lineup row view by resource ID inside the given source view and stores it in the
 * matching field of a LineupViewHolder, then clears those fields again in unbind. The constructor
 * must run first, with the inflated row. Butterknife's Utils lookups throw an exception that names
 * the field if a required view is missing or has the wrong type. Two parallel sets of views are
 * bound, one with "PlayingNow" names and one without, each with its own iTunes button, author,
 * image and title, plus separate light and dark like controls.
 */
package sg.valnedor.meradio.adapters.radio_details;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.valnedor.meradio.R;

/**
 * Implements Butterknife's Unbinder so the owner can drop every view reference with a single
 * unbind call.
 */
public class LineupViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields get filled; unbind sets this to null, which marks the bindings as
     * cleared.
     */
    private LineupViewHolder target;

    public LineupViewHolder_ViewBinding(LineupViewHolder target, View source) {
        this.target = target;

        // Plain findRequiredView returns a View, while the AsType variant below also casts the
        // result to the given class.
        target.smallViewContainer = Utils.findRequiredView(source, R.id.lineup_item_small_view_container, "field 'smallViewContainer'");
        // The "PlayingNow" container takes the ID without the no_playing suffix, and
        // bigViewContainer on the next line takes the no_playing one.
        target.bigViewContainerPlayingNow = Utils.findRequiredView(source, R.id.lineup_item_big_view_container, "field 'bigViewContainerPlayingNow'");
        target.bigViewContainer = Utils.findRequiredView(source, R.id.lineup_item_big_view_container_no_playing, "field 'bigViewContainer'");
        target.mainView = Utils.findRequiredView(source, R.id.lineup_item_main_view, "field 'mainView'");
        target.header = Utils.findRequiredViewAsType(source, R.id.lineup_item_header, "field 'header'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.lineup_item_image, "field 'image'", ImageView.class);
        target.titleMain = Utils.findRequiredViewAsType(source, R.id.lineup_item_title_main, "field 'titleMain'", TextView.class);
        target.artistMain = Utils.findRequiredViewAsType(source, R.id.lineup_item_artist_main, "field 'artistMain'", TextView.class);
        target.author = Utils.findRequiredViewAsType(source, R.id.lineup_item_author_big_no_playing_now, "field 'author'", TextView.class);
        target.imageBig = Utils.findRequiredViewAsType(source, R.id.lineup_item_image_big_no_playing, "field 'imageBig'", ImageView.class);
        target.titleBig = Utils.findRequiredViewAsType(source, R.id.lineup_item_title_big_no_playing, "field 'titleBig'", TextView.class);
        // The two iTunes buttons differ only by ID: the PlayingNow one uses the white button's ID.
        target.itunesButtton = Utils.findRequiredView(source, R.id.play_on_itunes_button, "field 'itunesButtton'");
        target.itunesButttonPlayingNow = Utils.findRequiredView(source, R.id.play_on_itunes_button_white, "field 'itunesButttonPlayingNow'");
        target.authorPlayingNow = Utils.findRequiredViewAsType(source, R.id.lineup_item_author_big, "field 'authorPlayingNow'", TextView.class);
        target.imageBigPlayingNow = Utils.findRequiredViewAsType(source, R.id.lineup_item_image_big, "field 'imageBigPlayingNow'", ImageView.class);
        target.titleBigPlayingNow = Utils.findRequiredViewAsType(source, R.id.lineup_item_title_big, "field 'titleBigPlayingNow'", TextView.class);
        // The light and dark like controls each form a button, icon and text triple, bound from
        // separate IDs.
        target.feedLikeButtonLight = Utils.findRequiredView(source, R.id.feed_like_button_light, "field 'feedLikeButtonLight'");
        target.feedLikeIconLight = Utils.findRequiredViewAsType(source, R.id.feed_like_icon_light, "field 'feedLikeIconLight'", ImageView.class);
        target.feedLikeTextLight = Utils.findRequiredViewAsType(source, R.id.feed_like_text_light, "field 'feedLikeTextLight'", TextView.class);
        target.feedLikeButtonDark = Utils.findRequiredView(source, R.id.feed_like_button_dark, "field 'feedLikeButtonDark'");
        target.feedLikeIconDark = Utils.findRequiredViewAsType(source, R.id.feed_like_icon_dark, "field 'feedLikeIconDark'", ImageView.class);
        target.feedLikeTextDark = Utils.findRequiredViewAsType(source, R.id.feed_like_text_dark, "field 'feedLikeTextDark'", TextView.class);
    }

    @Override
    public void unbind() {
        LineupViewHolder target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are reset, so this binding counts as unbound from this point
        // on.
        this.target = null;

        // Every field set in the constructor is nulled here, so the holder no longer references
        // the row views.
        target.smallViewContainer = null;
        target.bigViewContainerPlayingNow = null;
        target.bigViewContainer = null;
        target.mainView = null;
        target.header = null;
        target.image = null;
        target.titleMain = null;
        target.artistMain = null;
        target.author = null;
        target.imageBig = null;
        target.titleBig = null;
        target.itunesButtton = null;
        target.itunesButttonPlayingNow = null;
        target.authorPlayingNow = null;
        target.imageBigPlayingNow = null;
        target.titleBigPlayingNow = null;
        target.feedLikeButtonLight = null;
        target.feedLikeIconLight = null;
        target.feedLikeTextLight = null;
        target.feedLikeButtonDark = null;
        target.feedLikeIconDark = null;
        target.feedLikeTextDark = null;
    }
}
