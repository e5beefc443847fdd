/*
 * Fills the single RecyclerView field of the lineup holder from the item view and clears it on
 * unbind. Construction fails if the id is missing or the view is not a RecyclerView; a second
 * unbind throws.
 */
package sg.valnedor.meradio.adapters.radio_details;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.valnedor.meradio.R;

public class RadioDetailsLineupViewHolder_ViewBinding implements Unbinder {
  private RadioDetailsLineupViewHolder target;

  public RadioDetailsLineupViewHolder_ViewBinding(RadioDetailsLineupViewHolder target, View source) {
    this.target = target;

    target.radioDetailsLineupList = Utils.findRequiredViewAsType(source, R.id.radio_details_lineup_list, "field 'radioDetailsLineupList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RadioDetailsLineupViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the member first is what makes a repeated call fail.
    this.target = null;

    target.radioDetailsLineupList = null;
  }
}
