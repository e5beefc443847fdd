/*
 * Connects a UserProfileRadioStationsViewHolder to its row layout by looking up each view by id
 * and storing it in the holder's fields, and undoes that on unbind.
 */
package sg.valnedor.meradio.adapters.user_profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.ui.text_view.CustomTextView;

public class UserProfileRadioStationsViewHolder_ViewBinding implements Unbinder {
  private UserProfileRadioStationsViewHolder target;

  public UserProfileRadioStationsViewHolder_ViewBinding(UserProfileRadioStationsViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: ButterKnife throws if the id is missing from source or, for the
    // typed calls, if the view is not of the given class, and it names the field in the message.
    target.topLabel = Utils.findRequiredViewAsType(source, R.id.user_profile_radio_station_item_top_label, "field 'topLabel'", CustomTextView.class);
    target.bottomLabel = Utils.findRequiredViewAsType(source, R.id.user_profile_radio_station_item_bottom_label, "field 'bottomLabel'", CustomTextView.class);
    target.radioStationIcon = Utils.findRequiredViewAsType(source, R.id.user_profile_radio_station_item_icon, "field 'radioStationIcon'", ImageView.class);
    target.followingButton = Utils.findRequiredViewAsType(source, R.id.user_profile_radio_station_item_following_button, "field 'followingButton'", LinearLayout.class);
    target.underline = Utils.findRequiredView(source, R.id.user_profile_radio_station_item_underline, "field 'underline'");
  }

  @Override
  public void unbind() {
    UserProfileRadioStationsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call fail at once instead of nulling the fields
    // twice.
    this.target = null;

    target.topLabel = null;
    target.bottomLabel = null;
    target.radioStationIcon = null;
    target.followingButton = null;
    target.underline = null;
  }
}
