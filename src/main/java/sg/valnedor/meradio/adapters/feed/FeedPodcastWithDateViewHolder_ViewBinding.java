/*
 * Binds the eight dated-podcast views of a FeedPodcastWithDateViewHolder after the standard-row
 * views, and clears them before the parent's on unbind. Two ids contain a double underscore and
 * one id, item_feed_month, lacks the with_date part. Each must match the layout exactly as written
 * here, or its lookup throws. The description strings name each field, so a failed lookup says
 * which one.
 */
package sg.valnedor.meradio.adapters.feed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.ui.text_view.CustomTextView;

public class FeedPodcastWithDateViewHolder_ViewBinding extends StandardFeedViewHolder_ViewBinding
{
    private FeedPodcastWithDateViewHolder target;

    public FeedPodcastWithDateViewHolder_ViewBinding(FeedPodcastWithDateViewHolder target, View source)
    {
        // Parent binding first, so inherited fields are ready before the dated fields are looked
        // up.
        super(target, source);
        this.target = target;

        target.dayOfMonth = Utils.findRequiredViewAsType(source, R.id.item_feed_with_date_day_of_month, "field 'dayOfMonth'", CustomTextView.class);
        target.month = Utils.findRequiredViewAsType(source, R.id.item_feed_month, "field 'month'", CustomTextView.class);
        // The id has a double underscore; it must match the layout resource exactly.
        target.picture = Utils.findRequiredViewAsType(source, R.id.item_feed_with_date__item_picture, "field 'picture'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.item_feed_with_date_title, "field 'title'", CustomTextView.class);
        target.contentsText = Utils.findRequiredViewAsType(source, R.id.item_feed_with_date__contents_text, "field 'contentsText'", CustomTextView.class);
        // Must resolve to a CustomTextView, while the remind-me button next to it must be a
        // LinearLayout.
        target.remindMeTextButton = Utils.findRequiredViewAsType(source, R.id.item_feed_with_date_remind_me_text, "field 'remindMeTextButton'", CustomTextView.class);
        target.remindMeButton = Utils.findRequiredViewAsType(source, R.id.item_feed_with_date_remind_me, "field 'remindMeButton'", LinearLayout.class);
        target.iAmInterestedButton = Utils.findRequiredViewAsType(source, R.id.item_feed_with_date_i_am_interested, "field 'iAmInterestedButton'", LinearLayout.class);
    }

    @Override
    public void unbind()
    {
        FeedPodcastWithDateViewHolder target = this.target;
        // Throws on a second unbind because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dayOfMonth = null;
        target.month = null;
        target.picture = null;
        target.title = null;
        target.contentsText = null;
        target.remindMeTextButton = null;
        target.remindMeButton = null;
        target.iAmInterestedButton = null;

        // The parent clears the inherited fields last, after all eight dated fields are nulled.
        super.unbind();
    }
}
