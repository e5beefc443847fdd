/*
 * Feed row holder that binds no views; it only wraps the root view passed to BaseFeedViewHolder.
 */
package sg.valnedor.meradio.adapters.feed;

import android.view.View;

public class SpaceViewHolder extends BaseFeedViewHolder {

    public SpaceViewHolder(View rootView) {
        super(rootView);
    }
}
