/*
 * Shared parent type for the event view holders in this package; it only passes the item view up
 * to BaseViewHolder.
 */
package sg.valnedor.meradio.adapters.event.view_holder;

import android.view.View;

import sg.valnedor.meradio.adapters.BaseViewHolder;

public class BaseEventViewHolder extends BaseViewHolder {

  public BaseEventViewHolder(View itemView) {
    super(itemView);
  }

}
