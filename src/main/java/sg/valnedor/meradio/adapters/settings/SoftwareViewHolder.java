package sg.valnedor.meradio.adapters.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.adapters.BaseViewHolder;

/**
 * Holds the clickable root, title and description views of a license row;
 * SoftwareViewHolder_ViewBinding assigns these fields, and SoftwareLicenseAdapter fills and wires
 * them.
 */
public class SoftwareViewHolder extends BaseViewHolder {

    @BindView(R.id.main_view)
    public View mainView;

    @BindView(R.id.software_item_title)
    public TextView title;

    @BindView(R.id.software_item_description)
    public TextView description;

    public SoftwareViewHolder(View itemView) {
        super(itemView);
    }

}
