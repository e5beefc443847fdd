/*
 * Holds the single text view showing a section title in the feed list; it extends
 * BaseFeedViewHolder with no further views.
 */
package sg.valnedor.meradio.adapters.feed;

import android.view.View;

import butterknife.BindView;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.ui.text_view.CustomTextView;

public class FeedSectionHeaderViewHolder extends BaseFeedViewHolder
{
    @BindView(R.id.feed_list_section_header)
    public CustomTextView sectionHeader;

    public FeedSectionHeaderViewHolder(View itemView)
    {
        super(itemView);
    }
}
