/*
 * Holds the footer row's single button. LineupAdapter sets its see more or see less text and its
 * click action on each bind.
 */
package sg.valnedor.meradio.adapters.radio_details;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.adapters.BaseViewHolder;

public class LineupFooterViewHolder extends BaseViewHolder{
    @BindView(R.id.see_more_button)
    TextView seeMoreButton;

    public LineupFooterViewHolder(View itemView) {
        super(itemView);
    }
}
