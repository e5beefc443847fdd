/*
 * Holds the views of one radio schedule card: two title views, a CardView background, a live
 * container and the root view whose width the adapter sets. RadioScheduleViewHolder_ViewBinding
 * fills these public fields from the item view.
 */
package sg.valnedor.meradio.adapters.timeline;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.adapters.BaseViewHolder;

public class RadioScheduleViewHolder extends BaseViewHolder {

    @BindView(R.id.item_radio_title)public TextView title;
    @BindView(R.id.item_radio_title_live)public TextView titleLive;

    @BindView(R.id.item_radio_background)public CardView background;

    @BindView(R.id.item_radio_live_container)public View liveContainer;
    @BindView(R.id.item_radio_main_view)public View mainView;




    public RadioScheduleViewHolder(View itemView) {
        super(itemView);
    }

}
