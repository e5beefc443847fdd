/*
 * Binds the footer's see_more_button view into the holder's seeMoreButton field and clears it on
 * unbind. A second unbind throws because the first call nulls target.
 */
package sg.valnedor.meradio.adapters.radio_details;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.valnedor.meradio.R;

public class LineupFooterViewHolder_ViewBinding implements Unbinder {
  private LineupFooterViewHolder target;

  public LineupFooterViewHolder_ViewBinding(LineupFooterViewHolder target, View source) {
    this.target = target;

    target.seeMoreButton = Utils.findRequiredViewAsType(source, R.id.see_more_button, "field 'seeMoreButton'", TextView.class);
  }

  @Override
  public void unbind() {
    LineupFooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seeMoreButton = null;
  }
}
