/*
 * Binds and releases the three audition views of a FeedAuditionViewHolder. It implements Unbinder
 * itself rather than extending a standard-row binding. As a result, the constructor and unbind
 * cover every field on their own, with no parent call.
 */
package sg.valnedor.meradio.adapters.feed;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.ui.text_view.CustomTextView;

public class FeedAuditionViewHolder_ViewBinding implements Unbinder
{
    private FeedAuditionViewHolder target;

    public FeedAuditionViewHolder_ViewBinding(FeedAuditionViewHolder target, View source)
    {
        this.target = target;

        // Each lookup fails if the id is absent under source or the view found is not of the
        // requested type.
        target.stationWeekdays = Utils.findRequiredViewAsType(source, R.id.feed_item_audition_station_weekdays, "field 'stationWeekdays'", CustomTextView.class);
        target.podcast = Utils.findRequiredViewAsType(source, R.id.feed_item_audition_podcast, "field 'podcast'", CustomTextView.class);
        target.playButton = Utils.findRequiredViewAsType(source, R.id.feed_item_audition_play_button, "field 'playButton'", ImageView.class);
    }

    @Override
    public void unbind()
    {
        FeedAuditionViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference first makes any later unbind throw at the check above.
        this.target = null;

        target.stationWeekdays = null;
        target.podcast = null;
        target.playButton = null;
    }
}
