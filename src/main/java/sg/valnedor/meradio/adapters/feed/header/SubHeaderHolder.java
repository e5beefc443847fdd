package sg.valnedor.meradio.adapters.feed.header;

import android.view.View;
import android.widget.TextView;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.adapters.feed.BaseFeedViewHolder;

/**
 * A titled divider row of the feed.
 */
public class SubHeaderHolder extends BaseFeedViewHolder {
    public TextView headerText;

    public SubHeaderHolder(View itemView) {
        super(itemView);
        headerText = itemView.findViewById(R.id.feed_sub_header_text);
    }
}
