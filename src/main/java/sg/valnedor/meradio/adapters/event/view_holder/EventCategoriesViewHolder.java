/*
 * Holds one TextView for a category label. EventCategoriesViewHolder_ViewBinding fills
 * itemCategory from R.id.item_event_category and sets it back to null on unbind.
 */
package sg.valnedor.meradio.adapters.event.view_holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import sg.valnedor.meradio.R;

public class EventCategoriesViewHolder extends BaseEventViewHolder {

  @BindView(R.id.item_event_category)
  public TextView itemCategory;

  public EventCategoriesViewHolder(View itemView) {
    super(itemView);
  }
}
