/*
 * Another bare view holder subclass: it hands its row view to BaseViewHolder and adds no fields or
 * logic.
 */
package sg.valnedor.meradio.adapters.radio_details;

import android.view.View;

import sg.valnedor.meradio.adapters.BaseViewHolder;

public class RadioDetailsFeedViewHolder extends BaseViewHolder {
    public RadioDetailsFeedViewHolder(View itemView) {
        super(itemView);
    }
}
