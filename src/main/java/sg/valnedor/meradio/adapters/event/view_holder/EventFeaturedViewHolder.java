/*
 * Holds a nested RecyclerView for featured items and a header view.
 * EventFeaturedViewHolder_ViewBinding assigns both fields directly, so they cannot be private.
 */
package sg.valnedor.meradio.adapters.event.view_holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import sg.valnedor.meradio.R;

public class EventFeaturedViewHolder extends BaseEventViewHolder {

  @BindView(R.id.item_event_featured_list)
  public RecyclerView featuredList;
  @BindView(R.id.item_event_featured_header)
  public View headerView;

  public EventFeaturedViewHolder(View itemView) {
    super(itemView);
  }

}
