/*
 * Holds the views of one radio station cell in the onboarding grid: the tappable frame, the
 * station logo and the overlay frame that the adapter shows when the station is followed. The
 * fields are public so the adapter can set them directly.
 */
package sg.valnedor.meradio.adapters.onboarding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.adapters.BaseViewHolder;

public class OnBoardingRadioStationsViewHolder extends BaseViewHolder {

    @BindView(R.id.onboarding_radiostation_view)
    public FrameLayout layout;

    @BindView(R.id.onboarding_radiostation_image)
    public ImageView image;

    @BindView(R.id.onboarding_radiostation_checked_view)
    public FrameLayout checkedLayout;

    public OnBoardingRadioStationsViewHolder(View itemView) {
        super(itemView);
    }
}
