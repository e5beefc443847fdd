/*
 * Holder for a radio station row. It exposes the logo image and the FrameLayout whose background
 * marks selection, and BrowseRadioStationViewModel_ViewBinding fills both fields.
 */
package sg.valnedor.meradio.adapters.podcastdiscover;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.adapters.BasePodcastDiscoverViewHolder;

public class BrowseRadioStationViewModel extends BasePodcastDiscoverViewHolder {

    @BindView(R.id.image_logo)
    ImageView imageLogo;

    @BindView(R.id.ll_parent)
    FrameLayout llparent;

    public BrowseRadioStationViewModel(View itemView) {
        super(itemView);
    }

}
