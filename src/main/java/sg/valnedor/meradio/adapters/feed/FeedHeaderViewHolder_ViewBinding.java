/*
 * Binds the welcome text and cast route button of a FeedHeaderViewHolder from the source view, and
 * clears both on unbind. It implements Unbinder directly, so no parent binding is involved.
 */
package sg.valnedor.meradio.adapters.feed;

import android.view.View;

import androidx.mediarouter.app.MediaRouteButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.ui.text_view.CustomTextView;

public class FeedHeaderViewHolder_ViewBinding implements Unbinder
{
    private FeedHeaderViewHolder target;

    public FeedHeaderViewHolder_ViewBinding(FeedHeaderViewHolder target, View source)
    {
        this.target = target;

        target.welcomeHeader = Utils.findRequiredViewAsType(source, R.id.feed_welcome_header, "field 'welcomeHeader'", CustomTextView.class);
        // The view under media_route_button must be a MediaRouteButton, or this lookup fails.
        target.castMediaButton = Utils.findRequiredViewAsType(source, R.id.media_route_button, "field 'castMediaButton'", MediaRouteButton.class);
    }

    @Override
    public void unbind()
    {
        FeedHeaderViewHolder target = this.target;
        // Guards against a second unbind, since target is nulled on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.welcomeHeader = null;
        target.castMediaButton = null;
    }
}
