/*
 * Fills and later clears the three ad-specific view fields of a FeedAdViewHolder.
 * StandardFeedViewHolder_ViewBinding handles the inherited fields. The constructor finds each view
 * by id under the source view and stores it on the holder. unbind first releases the ad fields,
 * then hands off to the parent binding, and throws if it is called a second time.
 */
package sg.valnedor.meradio.adapters.feed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.ui.text_view.CustomTextView;

public class FeedAdViewHolder_ViewBinding extends StandardFeedViewHolder_ViewBinding
{
    private FeedAdViewHolder target;

    public FeedAdViewHolder_ViewBinding(FeedAdViewHolder target, View source)
    {
        // Runs first, so the inherited fields are bound before the ad fields; if any required id
        // is missing, construction throws and no usable binding exists.
        super(target, source);
        this.target = target;

        target.externalLinkButtonlabel = Utils.findRequiredViewAsType(source, R.id.feed_item_ad_external_link_button_label, "field 'externalLinkButtonlabel'", CustomTextView.class);
        target.externalLinkButton = Utils.findRequiredViewAsType(source, R.id.feed_item_ad_external_link_button, "field 'externalLinkButton'", LinearLayout.class);
        target.adImage = Utils.findRequiredViewAsType(source, R.id.feed_item_ad_image, "field 'adImage'", ImageView.class);
    }

    @Override
    public void unbind()
    {
        FeedAdViewHolder target = this.target;
        // The saved reference is nulled before clearing, so a repeated unbind hits this check
        // instead of touching the holder again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.externalLinkButtonlabel = null;
        target.externalLinkButton = null;
        target.adImage = null;

        super.unbind();
    }
}
