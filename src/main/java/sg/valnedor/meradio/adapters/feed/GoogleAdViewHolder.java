/*
 * Feed row holder whose only bound view is a FrameLayout, exposed as adContainer, into which ad
 * content can be placed.
 */
package sg.valnedor.meradio.adapters.feed;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import sg.valnedor.meradio.R;

public class GoogleAdViewHolder extends BaseFeedViewHolder {

    @BindView(R.id.onboarding_radiostation_view)
    public FrameLayout adContainer;

    public GoogleAdViewHolder(View rootView) {
        super(rootView);
    }
}
