/*
 * Sets TimeLineViewHolder's four view fields from ids in the row view and nulls them on unbind.
 * Only the pointer and hour label are cast to specific types; the spacer and root stay plain
 * Views.
 */
package sg.valnedor.meradio.adapters.timeline;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.ui.timeline.TimeNowViewPointer;

public class TimeLineViewHolder_ViewBinding implements Unbinder {
  private TimeLineViewHolder target;

  @UiThread
  public TimeLineViewHolder_ViewBinding(TimeLineViewHolder target, View source) {
    this.target = target;

    // These lookups are required, so a row layout missing any of these ids fails when the binding
    // is built.
    target.timeNowViewPointer = Utils.findRequiredViewAsType(source, R.id.timeline_now_pointer_view, "field 'timeNowViewPointer'", TimeNowViewPointer.class);
    target.hourText = Utils.findRequiredViewAsType(source, R.id.timeline_hour_text, "field 'hourText'", TextView.class);
    target.spaceItem = Utils.findRequiredView(source, R.id.space_item, "field 'spaceItem'");
    target.mianView = Utils.findRequiredView(source, R.id.main_view, "field 'mianView'");
  }

  @Override
  public void unbind() {
    TimeLineViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so a second unbind throws instead of clearing the fields again.
    this.target = null;

    target.timeNowViewPointer = null;
    target.hourText = null;
    target.spaceItem = null;
    target.mianView = null;
  }
}
