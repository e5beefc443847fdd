/*
 * Binds and releases the radio list and main view of a FeedRadioSectionViewHolder. It implements
 * Unbinder with no parent binding, so it covers all fields itself.
 */
package sg.valnedor.meradio.adapters.feed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.valnedor.meradio.R;

public class FeedRadioSectionViewHolder_ViewBinding implements Unbinder
{
    private FeedRadioSectionViewHolder target;

    public FeedRadioSectionViewHolder_ViewBinding(FeedRadioSectionViewHolder target, View source)
    {
        this.target = target;

        target.radiosList = Utils.findRequiredViewAsType(source, R.id.feed_item_radio_section_radios_list, "field 'radiosList'", RecyclerView.class);
        // The untyped lookup fits here because mainView is declared as plain View.
        target.mainView = Utils.findRequiredView(source, R.id.main_view, "field 'mainView'");
    }

    @Override
    public void unbind()
    {
        FeedRadioSectionViewHolder target = this.target;
        // Throws if unbind is repeated, since target is nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.radiosList = null;
        target.mainView = null;
    }
}
