/*
 * Holds one timeline row's views: the hour label, the now-pointer, a spacer and the root view.
 * They are package-private, so TimeLineAdapter and TimeLineViewHolder_ViewBinding in this package
 * can set and read them.
 */
package sg.valnedor.meradio.adapters.timeline;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.adapters.BaseViewHolder;
import sg.valnedor.meradio.ui.timeline.TimeNowViewPointer;

public class TimeLineViewHolder extends BaseViewHolder {

    @BindView(R.id.timeline_hour_text)
    TextView hourText;

    @BindView(R.id.timeline_now_pointer_view)
    TimeNowViewPointer timeNowViewPointer;

    @BindView(R.id.space_item)
    View spaceItem;
    @BindView(R.id.main_view)
    View mianView;


    public TimeLineViewHolder(View itemView) {
        super(itemView);
    }

}
