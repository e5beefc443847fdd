/*
 * Holder for the lineup row of radio details; it exposes the RecyclerView that shows the lineup,
 * which the binding class fills.
 */
package sg.valnedor.meradio.adapters.radio_details;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.adapters.feed.BaseFeedViewHolder;

public class RadioDetailsLineupViewHolder extends BaseFeedViewHolder {
    @BindView(R.id.radio_details_lineup_list)
    RecyclerView radioDetailsLineupList;

    public RadioDetailsLineupViewHolder(View itemView) {
        super(itemView);
    }
}
