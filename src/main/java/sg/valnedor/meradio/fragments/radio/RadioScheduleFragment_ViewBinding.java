/*
 * Binds the radio schedule fragment's views from an inflated layout and releases them again. The
 * constructor looks up four views by id and assigns them straight into the fragment's fields, and
 * unbind clears the same four fields.
 */
package sg.valnedor.meradio.fragments.radio;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.mediarouter.app.MediaRouteButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.ui.timeline.TimelineRecyclerView;

public class RadioScheduleFragment_ViewBinding implements Unbinder {
  private RadioScheduleFragment target;

  public RadioScheduleFragment_ViewBinding(RadioScheduleFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type fails construction, and
    // the quoted field name goes into the error message.
    target.radioStationsContainer = Utils.findRequiredViewAsType(source, R.id.radio_stations_container, "field 'radioStationsContainer'", LinearLayout.class);
    target.radioTimeline = Utils.findRequiredViewAsType(source, R.id.radio_timeline_view, "field 'radioTimeline'", TimelineRecyclerView.class);
    target.radioScrollView = Utils.findRequiredViewAsType(source, R.id.timeline_schedule, "field 'radioScrollView'", ScrollView.class);
    target.castMediaButton = Utils.findRequiredViewAsType(source, R.id.media_route_button, "field 'castMediaButton'", MediaRouteButton.class);
  }

  @Override
  public void unbind() {
    RadioScheduleFragment target = this.target;
    // A second unbind call fails here, because the first call already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binder stops holding the
    // fragment even though it keeps existing.
    this.target = null;

    target.radioStationsContainer = null;
    target.radioTimeline = null;
    target.radioScrollView = null;
    target.castMediaButton = null;
  }
}
