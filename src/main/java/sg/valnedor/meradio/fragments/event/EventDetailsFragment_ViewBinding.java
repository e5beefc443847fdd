/*
 * Wires the event details fragment's view fields to the views of its inflated layout, and later
 * clears them. The constructor looks up each id under the source view and stores the result
 * straight into the fragment's package-visible fields. unbind nulls those same fields and drops
 * the fragment reference, so bind and unbind form a pair that can run only once. Any field added
 * to or renamed on the fragment needs a matching lookup here and a matching null assignment in
 * unbind.
 */
package sg.valnedor.meradio.fragments.event;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.ui.cast.ColorableMediaRouteButton;

public class EventDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between binding and unbinding; null afterwards, which is how unbind detects
   * a second call.
   */
  private EventDetailsFragment target;

  /**
   * The source must be the root of a layout that contains every id below, since the whole tree
   * under it is searched; the first missing view aborts binding with an exception whose message
   * carries the quoted field description.
   */
  public EventDetailsFragment_ViewBinding(EventDetailsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType also casts the found view to the given class, so a view of another
    // type fails here instead of later in the fragment.
    target.mainScrollView = Utils.findRequiredViewAsType(source, R.id.event_details_scroll, "field 'mainScrollView'", ScrollView.class);
    // Fields declared as plain View, such as this close button, use findRequiredView, which does
    // no cast.
    target.closeButton = Utils.findRequiredView(source, R.id.event_details_close_button, "field 'closeButton'");
    target.eventCategory = Utils.findRequiredViewAsType(source, R.id.event_details_category, "field 'eventCategory'", TextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.mapContainer = Utils.findRequiredView(source, R.id.event_detail_map_container, "field 'mapContainer'");
    target.eventImage = Utils.findRequiredViewAsType(source, R.id.event_details_image, "field 'eventImage'", ImageView.class);
    target.eventBadge = Utils.findRequiredViewAsType(source, R.id.event_details_badge, "field 'eventBadge'", TextView.class);
    target.shareButton = Utils.findRequiredView(source, R.id.event_details_share, "field 'shareButton'");
    target.likeImage = Utils.findRequiredViewAsType(source, R.id.event_details_like, "field 'likeImage'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.event_details_title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.event_details_description, "field 'description'", TextView.class);
    target.showMoreGradient = Utils.findRequiredView(source, R.id.event_details_show_more_gradient, "field 'showMoreGradient'");
    target.showMoreContainer = Utils.findRequiredView(source, R.id.event_details_show_more, "field 'showMoreContainer'");
    target.showMoreArrow = Utils.findRequiredView(source, R.id.event_details_show_more_arrow, "field 'showMoreArrow'");
    target.showMoreText = Utils.findRequiredViewAsType(source, R.id.event_details_show_more_text, "field 'showMoreText'", TextView.class);
    // These views use item_event_main_ ids rather than event_details_ ones, but they are still
    // found as long as they sit anywhere under the source view.
    target.eventDate = Utils.findRequiredViewAsType(source, R.id.item_event_main_date, "field 'eventDate'", TextView.class);
    target.eventDateContainer = Utils.findRequiredView(source, R.id.item_event_main_date_container, "field 'eventDateContainer'");
    target.eventTimeContainer = Utils.findRequiredView(source, R.id.item_event_main_time_container, "field 'eventTimeContainer'");
    target.eventTime = Utils.findRequiredViewAsType(source, R.id.item_event_main_time, "field 'eventTime'", TextView.class);
    target.eventPriceContainer = Utils.findRequiredView(source, R.id.item_event_main_price_container, "field 'eventPriceContainer'");
    target.eventPrice = Utils.findRequiredViewAsType(source, R.id.item_event_main_price, "field 'eventPrice'", TextView.class);
    target.eventLocationContainer = Utils.findRequiredView(source, R.id.item_event_main_location_container, "field 'eventLocationContainer'");
    target.eventLocation = Utils.findRequiredViewAsType(source, R.id.item_event_main_location, "field 'eventLocation'", TextView.class);
    target.eventLocationDetails = Utils.findRequiredViewAsType(source, R.id.item_event_main_location_details, "field 'eventLocationDetails'", TextView.class);
    target.notifyButton = Utils.findRequiredViewAsType(source, R.id.event_detail_notify_button, "field 'notifyButton'", TextView.class);
    target.buyButton = Utils.findRequiredViewAsType(source, R.id.event_detail_buy_button, "field 'buyButton'", TextView.class);
    target.buttonsContainer = Utils.findRequiredView(source, R.id.buttons_container, "field 'buttonsContainer'");
    target.similarEventsContainer = Utils.findRequiredView(source, R.id.event_details_similar_events_container, "field 'similarEventsContainer'");
    target.similarEventsList = Utils.findRequiredViewAsType(source, R.id.event_details_similar_events_list, "field 'similarEventsList'", RecyclerView.class);
    // The cast button must be a ColorableMediaRouteButton in the layout, because the cast to that
    // class is checked here.
    target.castMediaButton = Utils.findRequiredViewAsType(source, R.id.events_cast_button, "field 'castMediaButton'", ColorableMediaRouteButton.class);
  }

  @Override
  public void unbind() {
    EventDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so that this binding no longer keeps the fragment
    // reachable.
    this.target = null;

    // Nulling every view field leaves the fragment with no references into a layout that is being
    // torn down.
    target.mainScrollView = null;
    target.closeButton = null;
    target.eventCategory = null;
    target.mapView = null;
    target.mapContainer = null;
    target.eventImage = null;
    target.eventBadge = null;
    target.shareButton = null;
    target.likeImage = null;
    target.title = null;
    target.description = null;
    target.showMoreGradient = null;
    target.showMoreContainer = null;
    target.showMoreArrow = null;
    target.showMoreText = null;
    target.eventDate = null;
    target.eventDateContainer = null;
    target.eventTimeContainer = null;
    target.eventTime = null;
    target.eventPriceContainer = null;
    target.eventPrice = null;
    target.eventLocationContainer = null;
    target.eventLocation = null;
    target.eventLocationDetails = null;
    target.notifyButton = null;
    target.buyButton = null;
    target.buttonsContainer = null;
    target.similarEventsContainer = null;
    target.similarEventsList = null;
    target.castMediaButton = null;
  }
}
