/*
 * Timeline row holder that adds nothing to RadioDetailsBaseViewHolder except a distinct type.
 */
package sg.valnedor.meradio.adapters.radio_details;

import android.view.View;

public class RadioDetailsTimelineViewHolder extends RadioDetailsBaseViewHolder {
    public RadioDetailsTimelineViewHolder(View itemView) {
        super(itemView);
    }
}
