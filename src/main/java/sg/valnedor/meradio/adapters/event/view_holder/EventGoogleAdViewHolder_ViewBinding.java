/*
 * Connects EventGoogleAdViewHolder's single FrameLayout field to the source view and clears it on
 * unbind.
 */
package sg.valnedor.meradio.adapters.event.view_holder;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.valnedor.meradio.R;

public class EventGoogleAdViewHolder_ViewBinding implements Unbinder {
  private EventGoogleAdViewHolder target;

  public EventGoogleAdViewHolder_ViewBinding(EventGoogleAdViewHolder target, View source) {
    this.target = target;

    // The view under onboarding_radiostation_view must exist and be a FrameLayout, or this call
    // throws.
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.onboarding_radiostation_view, "field 'adContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    EventGoogleAdViewHolder target = this.target;
    // Calling unbind twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adContainer = null;
  }
}
