/*
 * Fills RadioScheduleViewHolder's view fields by looking up each id in the item view, and nulls
 * them again on unbind. The instance keeps its target only until unbind, so a second unbind call
 * throws.
 */
package sg.valnedor.meradio.adapters.timeline;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.valnedor.meradio.R;

public class RadioScheduleViewHolder_ViewBinding implements Unbinder {
  private RadioScheduleViewHolder target;

  @UiThread
  public RadioScheduleViewHolder_ViewBinding(RadioScheduleViewHolder target, View source) {
    this.target = target;

    // Each lookup is required, so a layout missing one of these ids fails here, when the binding
    // is built, rather than later when the adapter binds data.
    target.title = Utils.findRequiredViewAsType(source, R.id.item_radio_title, "field 'title'", TextView.class);
    target.titleLive = Utils.findRequiredViewAsType(source, R.id.item_radio_title_live, "field 'titleLive'", TextView.class);
    target.liveContainer = Utils.findRequiredView(source, R.id.item_radio_live_container, "field 'liveContainer'");
    target.background = Utils.findRequiredViewAsType(source, R.id.item_radio_background, "field 'background'", CardView.class);
    target.mainView = Utils.findRequiredView(source, R.id.item_radio_main_view, "field 'mainView'");
  }

  @Override
  public void unbind() {
    RadioScheduleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields so that a repeated unbind reaches the exception above.
    this.target = null;

    target.title = null;
    target.titleLive = null;
    target.liveContainer = null;
    target.background = null;
    target.mainView = null;
  }
}
