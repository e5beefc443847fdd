/*
 * Wires three views of the selected-radio layout into the fragment's fields, then nulls them on
 * unbind and fails if unbind runs a second time.
 */
package sg.valnedor.meradio.fragments.radio;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.ui.drag_drop.DragResizeView;
import sg.valnedor.meradio.ui.header_recyclerview.HeaderRecyclerView;

public class SelectedRadioFragment_ViewBinding implements Unbinder {
  private SelectedRadioFragment target;

  public SelectedRadioFragment_ViewBinding(SelectedRadioFragment target, View source) {
    this.target = target;

    target.mainWindow = Utils.findRequiredViewAsType(source, R.id.selected_radio_main_window, "field 'mainWindow'", DragResizeView.class);
    // This field is looked up as a plain View, so no type check applies. The other two are checked
    // against their custom view types.
    target.podcastDetailsFragment = Utils.findRequiredView(source, R.id.selected_radio_background, "field 'podcastDetailsFragment'");
    target.radioStationsContentRecyclerView = Utils.findRequiredViewAsType(source, R.id.selected_radio_content_view, "field 'radioStationsContentRecyclerView'", HeaderRecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectedRadioFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind hit the exception above instead of touching
    // the fragment again.
    this.target = null;

    target.mainWindow = null;
    target.podcastDetailsFragment = null;
    target.radioStationsContentRecyclerView = null;
  }
}
