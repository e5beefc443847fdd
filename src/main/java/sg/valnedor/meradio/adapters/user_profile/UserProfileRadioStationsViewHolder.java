/*
 * Holds the views of one followed radio station row: two text labels, the logo, the following
 * button and a divider line, which the adapter fills and wires on each bind.
 */
package sg.valnedor.meradio.adapters.user_profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.adapters.BaseViewHolder;
import sg.valnedor.meradio.ui.text_view.CustomTextView;

public class UserProfileRadioStationsViewHolder extends BaseViewHolder {

    /**
     * These package-private fields are assigned by UserProfileRadioStationsViewHolder_ViewBinding
     * from the row view's ids.
     */
    @BindView(R.id.user_profile_radio_station_item_top_label)
    CustomTextView topLabel;
    @BindView(R.id.user_profile_radio_station_item_bottom_label)
    CustomTextView bottomLabel;
    @BindView(R.id.user_profile_radio_station_item_icon)
    ImageView radioStationIcon;
    @BindView(R.id.user_profile_radio_station_item_following_button)
    LinearLayout followingButton;
    @BindView(R.id.user_profile_radio_station_item_underline)
    View underline;

    public UserProfileRadioStationsViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
