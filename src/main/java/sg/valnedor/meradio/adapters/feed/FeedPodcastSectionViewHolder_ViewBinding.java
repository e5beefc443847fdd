/*
 * Binds and releases the podcast list and main view of a FeedPodcastSectionViewHolder. It has no
 * parent binding, so both fields are handled here alone.
 */
package sg.valnedor.meradio.adapters.feed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.valnedor.meradio.R;

public class FeedPodcastSectionViewHolder_ViewBinding implements Unbinder
{
    private FeedPodcastSectionViewHolder target;

    public FeedPodcastSectionViewHolder_ViewBinding(FeedPodcastSectionViewHolder target, View source)
    {
        this.target = target;

        target.podcastsList = Utils.findRequiredViewAsType(source, R.id.feed_item_radio_section_radios_list, "field 'podcastsList'", RecyclerView.class);
        // mainView is typed as plain View, so the untyped lookup is used and no cast check
        // applies.
        target.mainView = Utils.findRequiredView(source, R.id.main_view, "field 'mainView'");
    }

    @Override
    public void unbind()
    {
        FeedPodcastSectionViewHolder target = this.target;
        // A repeated unbind throws here because target was already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.podcastsList = null;
        target.mainView = null;
    }
}
