/*
 * Binds and later clears the single adContainer field of a GoogleAdViewHolder; a repeated unbind
 * throws IllegalStateException.
 */
package sg.valnedor.meradio.adapters.feed;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.valnedor.meradio.R;

public class GoogleAdViewHolder_ViewBinding implements Unbinder {
  private GoogleAdViewHolder target;

  public GoogleAdViewHolder_ViewBinding(GoogleAdViewHolder target, View source) {
    this.target = target;

    // Required lookup: the row layout must contain this id as a FrameLayout, or construction
    // throws.
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.onboarding_radiostation_view, "field 'adContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    GoogleAdViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adContainer = null;
  }
}
