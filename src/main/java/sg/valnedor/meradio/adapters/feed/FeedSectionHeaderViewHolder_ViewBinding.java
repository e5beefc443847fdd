/*
 * Binds and releases the section title view of a FeedSectionHeaderViewHolder. The view at
 * feed_list_section_header must be a CustomTextView, or construction fails.
 */
package sg.valnedor.meradio.adapters.feed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.ui.text_view.CustomTextView;

public class FeedSectionHeaderViewHolder_ViewBinding implements Unbinder
{
    private FeedSectionHeaderViewHolder target;

    public FeedSectionHeaderViewHolder_ViewBinding(FeedSectionHeaderViewHolder target, View source)
    {
        this.target = target;

        target.sectionHeader = Utils.findRequiredViewAsType(source, R.id.feed_list_section_header, "field 'sectionHeader'", CustomTextView.class);
    }

    @Override
    public void unbind()
    {
        FeedSectionHeaderViewHolder target = this.target;
        // A second unbind throws here because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sectionHeader = null;
    }
}
