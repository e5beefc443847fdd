/*
 * Binds EventHeaderViewHolder's like and cast buttons from the source view and clears both on
 * unbind.
 */
package sg.valnedor.meradio.adapters.event.view_holder;

import android.view.View;

import androidx.mediarouter.app.MediaRouteButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.valnedor.meradio.R;

public class EventHeaderViewHolder_ViewBinding implements Unbinder {
  private EventHeaderViewHolder target;

  public EventHeaderViewHolder_ViewBinding(EventHeaderViewHolder target, View source) {
    this.target = target;

    // The like button is taken as any View, with only its presence checked.
    target.likesButton = Utils.findRequiredView(source, R.id.events_like_button, "field 'likesButton'");
    // The cast button must be a MediaRouteButton; another widget type under events_cast_button
    // throws.
    target.castMediaButton = Utils.findRequiredViewAsType(source, R.id.events_cast_button, "field 'castMediaButton'", MediaRouteButton.class);
  }

  @Override
  public void unbind() {
    EventHeaderViewHolder target = this.target;
    // target is cleared first, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.likesButton = null;
    target.castMediaButton = null;
  }
}
