/*
 * Holds a CustomTextView, noDataMessage, that EventNoItemsViewHolder_ViewBinding binds from
 * R.id.item_event_no_items_message.
 */
package sg.valnedor.meradio.adapters.event.view_holder;

import android.view.View;

import butterknife.BindView;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.ui.text_view.CustomTextView;

public class EventNoItemsViewHolder extends BaseEventViewHolder {

  @BindView(R.id.item_event_no_items_message)
  public CustomTextView noDataMessage;

  public EventNoItemsViewHolder(View itemView) {
    super(itemView);
  }

}
