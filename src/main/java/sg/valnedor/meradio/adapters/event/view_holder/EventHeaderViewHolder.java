/*
 * Holds the header's like button as a plain View and a MediaRouteButton for choosing a cast route.
 * EventHeaderViewHolder_ViewBinding assigns both fields.
 */
package sg.valnedor.meradio.adapters.event.view_holder;

import android.view.View;

import androidx.mediarouter.app.MediaRouteButton;

import butterknife.BindView;

import sg.valnedor.meradio.R;

public class EventHeaderViewHolder extends BaseEventViewHolder {

  @BindView(R.id.events_like_button)
  public View likesButton;
  @BindView(R.id.events_cast_button)
  public MediaRouteButton castMediaButton;

  public EventHeaderViewHolder(View itemView) {
    super(itemView);
  }

}
