/*
 * Binds the liked events fragment's seven view fields to views by id and nulls them again in
 * unbind. A missing or wrongly typed view aborts binding with an exception naming the field.
 */
package sg.valnedor.meradio.fragments.event;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.ui.cast.ColorableMediaRouteButton;

public class EventLikedFragment_ViewBinding implements Unbinder {
  private EventLikedFragment target;

  public EventLikedFragment_ViewBinding(EventLikedFragment target, View source) {
    this.target = target;

    // Lookup order does not matter, because each view is found independently under source.
    target.castMediaButton = Utils.findRequiredViewAsType(source, R.id.events_liked_cast_button, "field 'castMediaButton'", ColorableMediaRouteButton.class);
    target.closeButton = Utils.findRequiredView(source, R.id.event_liked_close_button, "field 'closeButton'");
    target.likedListContainer = Utils.findRequiredView(source, R.id.event_liked_list_container, "field 'likedListContainer'");
    target.likedList = Utils.findRequiredViewAsType(source, R.id.event_liked_list, "field 'likedList'", RecyclerView.class);
    target.noDataMessage = Utils.findRequiredView(source, R.id.user_profile_no_downloads_message, "field 'noDataMessage'");
    target.recommendedContainer = Utils.findRequiredView(source, R.id.event_liked_recommended_container, "field 'recommendedContainer'");
    target.recommendedList = Utils.findRequiredViewAsType(source, R.id.event_liked_recommended, "field 'recommendedList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EventLikedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.castMediaButton = null;
    target.closeButton = null;
    target.likedListContainer = null;
    target.likedList = null;
    target.noDataMessage = null;
    target.recommendedContainer = null;
    target.recommendedList = null;
  }
}
