/*
 * Row holder for plain text feed items: adds a down-arrow button and the text body to the shared
 * header and bottom-bar views of StandardFeedViewHolder.
 */
package sg.valnedor.meradio.adapters.feed;

import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.ui.text_view.CustomTextView;

public class FeedTextViewHolder extends StandardFeedViewHolder {

    @BindView(R.id.feed_item_text_down_arrow_button)
    Button downArrowButton;

    @BindView(R.id.feed_item_text_content_text)
    public CustomTextView textContent;

    public FeedTextViewHolder(View rootView) {
        super(rootView);
    }
}
