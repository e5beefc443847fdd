/*
 * Plain view holder subclass that passes its row view to BaseViewHolder and adds nothing else.
 */
package sg.valnedor.meradio.adapters.radio_details;

import android.view.View;

import sg.valnedor.meradio.adapters.BaseViewHolder;

public class RadioDetailsBaseViewHolder extends BaseViewHolder {
    public RadioDetailsBaseViewHolder(View itemView) {
        super(itemView);
    }
}
