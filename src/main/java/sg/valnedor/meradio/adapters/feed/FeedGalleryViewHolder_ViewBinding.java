/*
 * Binds the gallery-specific views of a FeedGalleryViewHolder after the parent binding has bound
 * the standard-row views. unbind clears them in the same order before delegating upward. The
 * lookup order differs from the field declaration order, but each lookup is independent, so the
 * order has no effect on the result.
 */
package sg.valnedor.meradio.adapters.feed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.ui.text_view.CustomTextView;

public class FeedGalleryViewHolder_ViewBinding extends StandardFeedViewHolder_ViewBinding
{
    private FeedGalleryViewHolder target;

    public FeedGalleryViewHolder_ViewBinding(FeedGalleryViewHolder target, View source)
    {
        // Must come first so that the standard-row fields exist even if a gallery lookup below
        // throws.
        super(target, source);
        this.target = target;

        target.picturesList = Utils.findRequiredViewAsType(source, R.id.item_feed_gallery_pictures_list, "field 'picturesList'", RecyclerView.class);
        target.contentsText = Utils.findRequiredViewAsType(source, R.id.item_feed_gallery_contents_text, "field 'contentsText'", CustomTextView.class);
        target.dotsContainer = Utils.findRequiredViewAsType(source, R.id.item_feed_gallery_dots, "field 'dotsContainer'", LinearLayout.class);
    }

    @Override
    public void unbind()
    {
        FeedGalleryViewHolder target = this.target;
        // A second unbind throws here because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.picturesList = null;
        target.contentsText = null;
        target.dotsContainer = null;

        // The parent binding releases the inherited fields only after the gallery fields are
        // cleared.
        super.unbind();
    }
}
