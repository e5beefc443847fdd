/*
 * Binds the large-picture views of a FeedLargePictureViewHolder on top of the standard-row
 * bindings. unbind clears them and then defers to the parent. The playButton field is filled from
 * feed_item_text_down_arrow_button and must be a Button there.
 */
package sg.valnedor.meradio.adapters.feed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.internal.Utils;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.ui.text_view.CustomTextView;

public class FeedLargePictureViewHolder_ViewBinding extends StandardFeedViewHolder_ViewBinding
{
    private FeedLargePictureViewHolder target;

    public FeedLargePictureViewHolder_ViewBinding(FeedLargePictureViewHolder target, View source)
    {
        // Parent binding runs first, so inherited fields are set before these lookups.
        super(target, source);
        this.target = target;

        target.picture = Utils.findRequiredViewAsType(source, R.id.item_feed_large_picture_item_picture, "field 'picture'", ImageView.class);
        target.contentsText = Utils.findRequiredViewAsType(source, R.id.item_feed_large_picture_contents_text, "field 'contentsText'", CustomTextView.class);
        target.playButton = Utils.findRequiredViewAsType(source, R.id.feed_item_text_down_arrow_button, "field 'playButton'", Button.class);
    }

    @Override
    public void unbind()
    {
        FeedLargePictureViewHolder target = this.target;
        // After the first unbind, target is null, so repeating the call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.picture = null;
        target.contentsText = null;
        target.playButton = null;

        // Clears the inherited standard-row fields once this class's own fields are released.
        super.unbind();
    }
}
