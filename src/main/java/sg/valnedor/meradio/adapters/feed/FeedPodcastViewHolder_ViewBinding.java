/*
 * Binds the seven podcast-specific views of a FeedPodcastViewHolder after the standard-row views.
 * Releases them before the parent's on unbind. Each lookup names the field in its description
 * string, so a missing or wrongly typed view reports which field failed. The two clickable areas
 * are LinearLayouts, while the down arrow must be a Button.
 */
package sg.valnedor.meradio.adapters.feed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.ui.text_view.CustomTextView;

public class FeedPodcastViewHolder_ViewBinding extends StandardFeedViewHolder_ViewBinding
{
    private FeedPodcastViewHolder target;

    public FeedPodcastViewHolder_ViewBinding(FeedPodcastViewHolder target, View source)
    {
        // Lets StandardFeedViewHolder_ViewBinding bind the inherited fields first; a failure there
        // stops construction before any podcast field is set.
        super(target, source);
        this.target = target;

        target.podcastThumbnail = Utils.findRequiredViewAsType(source, R.id.feed_item_podcast_thumbnail, "field 'podcastThumbnail'", ImageView.class);
        // The date view id has no podcast prefix, so any row layout using this holder must still
        // contain a view with id feed_item_date.
        target.podcastDate = Utils.findRequiredViewAsType(source, R.id.feed_item_date, "field 'podcastDate'", CustomTextView.class);
        target.podcastTitle = Utils.findRequiredViewAsType(source, R.id.feed_item_podcast_title, "field 'podcastTitle'", CustomTextView.class);
        target.podcastDescription = Utils.findRequiredViewAsType(source, R.id.feed_item_podcast_description, "field 'podcastDescription'", CustomTextView.class);
        target.playNowButton = Utils.findRequiredViewAsType(source, R.id.feed_item_podcast_play_now_button, "field 'playNowButton'", LinearLayout.class);
        target.addToQueueButton = Utils.findRequiredViewAsType(source, R.id.feed_item_podcast_add_to_queue_button, "field 'addToQueueButton'", LinearLayout.class);
        // Assigns the package-private downArrowButton; this works because both classes are in the
        // same package.
        target.downArrowButton = Utils.findRequiredViewAsType(source, R.id.feed_item_podcast_down_arrow_button, "field 'downArrowButton'", Button.class);
    }

    @Override
    public void unbind()
    {
        FeedPodcastViewHolder target = this.target;
        // Nulling target on the first unbind makes every later call throw here instead of clearing
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.podcastThumbnail = null;
        target.podcastDate = null;
        target.podcastTitle = null;
        target.podcastDescription = null;
        target.playNowButton = null;
        target.addToQueueButton = null;
        target.downArrowButton = null;

        // Called last so the inherited fields are cleared after this class's own.
        super.unbind();
    }
}
