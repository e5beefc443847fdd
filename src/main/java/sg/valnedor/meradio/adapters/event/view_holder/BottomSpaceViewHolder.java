/*
 * Holds one plain View, progress, which ButterKnife fills from R.id.events_item_progress inside
 * the item view.
 */
package sg.valnedor.meradio.adapters.event.view_holder;

import android.view.View;

import butterknife.BindView;

import sg.valnedor.meradio.R;

public class BottomSpaceViewHolder extends BaseEventViewHolder {

  @BindView(R.id.events_item_progress)
  public View progress;

  public BottomSpaceViewHolder(View itemView) {
    super(itemView);
  }

}
