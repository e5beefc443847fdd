package sg.valnedor.meradio.fragments.event;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.activities.MainActivity;
import sg.valnedor.meradio.adapters.event.EventRecommendedAdapter;
import sg.valnedor.meradio.adapters.event.EventsUserActionCallback;
import sg.valnedor.meradio.fragments.BaseFragment;
import sg.valnedor.meradio.managers.notifications.LocalNotificationManager;
import sg.valnedor.meradio.models.event.Event;
import sg.valnedor.meradio.models.likes.LikeItemModel;
import sg.valnedor.meradio.models.radio.pusher.RemainderData;
import sg.valnedor.meradio.ui.cast.ColorableMediaRouteButton;
import sg.valnedor.meradio.ui.click_listener.OnSingleClickListener;
import sg.valnedor.meradio.ui.dialog.notification.EventNotificationDialog;
import sg.valnedor.meradio.ui.dialog.notification.NotificationDialogCallback;
import sg.valnedor.meradio.ui.dialog.notification.NotificationEventDialogData;
import sg.valnedor.meradio.utils.ShareHelper;
import sg.valnedor.meradio.utils.image.ImageHelper;
import sg.valnedor.meradio.viewmodels.BaseViewModel;
import sg.valnedor.meradio.viewmodels.event.EventDetailsViewModel;
import sg.valnedor.meradio.viewmodels.event.EventMainItemViewModel;

/**
 * One event: picture, category, title, description, date, time, price, place with its map, the
 * reminder and ticket buttons and similar events.
 */
public class EventDetailsFragment extends BaseFragment {

    public static final String TAG = EventDetailsFragment.class.getSimpleName();
    private static final String EVENT_DATA = "event_data";
    private static final float MAP_ZOOM = 15f;

    @BindView(R.id.event_details_scroll)
    ScrollView mainScrollView;
    @BindView(R.id.event_details_close_button)
    View closeButton;
    @BindView(R.id.event_details_category)
    TextView eventCategory;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.event_detail_map_container)
    View mapContainer;
    @BindView(R.id.event_details_image)
    ImageView eventImage;
    @BindView(R.id.event_details_badge)
    TextView eventBadge;
    @BindView(R.id.event_details_share)
    View shareButton;
    @BindView(R.id.event_details_like)
    ImageView likeImage;
    @BindView(R.id.event_details_title)
    TextView title;
    @BindView(R.id.event_details_description)
    TextView description;
    @BindView(R.id.event_details_show_more_gradient)
    View showMoreGradient;
    @BindView(R.id.event_details_show_more)
    View showMoreContainer;
    @BindView(R.id.event_details_show_more_arrow)
    View showMoreArrow;
    @BindView(R.id.event_details_show_more_text)
    TextView showMoreText;
    @BindView(R.id.item_event_main_date)
    TextView eventDate;
    @BindView(R.id.item_event_main_date_container)
    View eventDateContainer;
    @BindView(R.id.item_event_main_time_container)
    View eventTimeContainer;
    @BindView(R.id.item_event_main_time)
    TextView eventTime;
    @BindView(R.id.item_event_main_price_container)
    View eventPriceContainer;
    @BindView(R.id.item_event_main_price)
    TextView eventPrice;
    @BindView(R.id.item_event_main_location_container)
    View eventLocationContainer;
    @BindView(R.id.item_event_main_location)
    TextView eventLocation;
    @BindView(R.id.item_event_main_location_details)
    TextView eventLocationDetails;
    @BindView(R.id.event_detail_notify_button)
    TextView notifyButton;
    @BindView(R.id.event_detail_buy_button)
    TextView buyButton;
    @BindView(R.id.buttons_container)
    View buttonsContainer;
    @BindView(R.id.event_details_similar_events_container)
    View similarEventsContainer;
    @BindView(R.id.event_details_similar_events_list)
    RecyclerView similarEventsList;
    @BindView(R.id.events_cast_button)
    ColorableMediaRouteButton castMediaButton;

    private EventDetailsViewModel eventDetailsViewModel;

    /**
     * Similar events open their own details and offer reminders; the rest does not occur here.
     */
    private EventsUserActionCallback userActionCallback = new EventsUserActionCallback() {
        @Override
        public void onEventClick(Event event) {
            if (getActivity() instanceof MainActivity && isAdded()) {
                ((MainActivity) getActivity()).showEventtView(newInstance(event), TAG, true);
            }
        }

        @Override
        public void onFilterDataChanged(List<String> categories, String time) {
        }

        @Override
        public void onRemainderClicked(EventMainItemViewModel item, Bitmap image) {
            showRemainderDialog(getContext(), localNotificationManager, item, image);
        }

        @Override
        public boolean onLikeClicked(String likeId, boolean status) {
            return false;
        }

        @Override
        public void onShareClicked(String shareData) {
        }

        @Override
        public void onLikesListClicked() {
        }
    };

    public static EventDetailsFragment newInstance(Event event) {
        EventDetailsFragment fragment = new EventDetailsFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable(EVENT_DATA, event);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * The reminder dialog for an event: turning it on schedules a local notification for the
     * event's start (asking to sign in first when nobody is), turning it off cancels it.
     */
    static void showRemainderDialog(Context context, LocalNotificationManager localNotificationManager,
                                    EventMainItemViewModel item, Bitmap image) {
        NotificationEventDialogData data = new NotificationEventDialogData(item.getTitle(), image, item.getEventRemainingTime());
        EventNotificationDialog dialog = new EventNotificationDialog(context, data,
                localNotificationManager.isNotificationSet(item.getItemId()));
        dialog.setCallback(new NotificationDialogCallback() {
            @Override
            public void onNotifyClick(String requestCode) {
                RemainderData remainderData = item.getLocalRemainder();
                remainderData.setNotificationType(requestCode);
                localNotificationManager.addLocalNotification(remainderData, item.getStartDateTime());
            }

            @Override
            public void onCancelNotificationClick(String channelId, String notifyId) {
                localNotificationManager.removeLocalNotification(item.getItemId(), channelId, notifyId);
            }
        });
        dialog.show();
    }

    /**
     * The details model is an event item model, not a BaseViewModel, so there is none to return.
     */
    @Override
    protected BaseViewModel getViewModel() {
        Event event = getArguments().getParcelable(EVENT_DATA);
        eventDetailsViewModel = new EventDetailsViewModel(getContext(), event, dataManager, apiClient);
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_event_details;
    }

    @Override
    protected void onFragmentReady() {
        composite.add(eventDetailsViewModel.getSimilarEventsPublisher().subscribe(events -> initSimilarEvents()));
        closeButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (getActivity() != null && isAdded()) {
                    getActivity().onBackPressed();
                }
            }
        });
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getContext()) == ConnectionResult.SUCCESS) {
            castMediaButton.applyTint(ContextCompat.getColor(getContext(), R.color.appThemeBlue));
            CastButtonFactory.setUpMediaRouteButton(getContext().getApplicationContext(), castMediaButton);
        }
        initEventData();
        initMap();
        initButtons();
        initSimilarEvents();
    }

    @Override
    protected void updateAnalyticsOpenPage() {
        analyticsManager.openPageEvent(eventDetailsViewModel.getPageData());
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        mapView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapView != null) {
            mapView.onLowMemory();
        }
    }

    private void initEventData() {
        Glide.with(this).load(ImageHelper.prepareGlideUrl(eventDetailsViewModel.getImageUrl())).into(eventImage);
        eventBadge.setVisibility(eventDetailsViewModel.isBadgeVisible() ? View.VISIBLE : View.GONE);
        eventBadge.setText(eventDetailsViewModel.getBadgeText());
        eventBadge.setBackgroundColor(eventDetailsViewModel.getBadgeColor());
        eventCategory.setText(eventDetailsViewModel.getCategory());
        title.setText(eventDetailsViewModel.getTitle());
        description.setText(eventDetailsViewModel.getDescription());
        showMoreContainer.setOnClickListener(view -> {
            eventDetailsViewModel.changeShowMoreState();
            initShowMore();
        });
        initShowMore();
        eventDate.setText(eventDetailsViewModel.getDate());
        eventDateContainer.setVisibility(eventDetailsViewModel.isDateVisible() ? View.VISIBLE : View.GONE);
        eventTime.setText(eventDetailsViewModel.getTime());
        eventTimeContainer.setVisibility(eventDetailsViewModel.isTimeVisible() ? View.VISIBLE : View.GONE);
        eventPrice.setText(eventDetailsViewModel.getPrice());
        eventPriceContainer.setVisibility(eventDetailsViewModel.isPriceVisible() ? View.VISIBLE : View.GONE);
        eventLocation.setText(eventDetailsViewModel.getLocation());
        eventLocationContainer.setVisibility(eventDetailsViewModel.isLocationVisible() ? View.VISIBLE : View.GONE);
        eventLocationDetails.setText(eventDetailsViewModel.getLocationDetails());
        eventLocationDetails.setVisibility(eventDetailsViewModel.isLocationDetailsVisible() ? View.VISIBLE : View.GONE);
    }

    private void initShowMore() {
        description.setMaxLines(eventDetailsViewModel.getDescriptionLines());
        showMoreText.setText(eventDetailsViewModel.getShowMoreButtonLabel());
        showMoreArrow.setRotation(eventDetailsViewModel.getShowMoreArrowAngle());
        showMoreGradient.setVisibility(eventDetailsViewModel.isFullDescVisible() ? View.GONE : View.VISIBLE);
    }

    /**
     * The map shows a marker at the event's place; without a place the map is hidden.
     */
    private void initMap() {
        mapView.onCreate(null);
        LatLng geoLocation = eventDetailsViewModel.getGeoLocation();
        mapContainer.setVisibility(geoLocation != null ? View.VISIBLE : View.GONE);
        if (geoLocation != null) {
            mapView.getMapAsync(googleMap -> {
                googleMap.addMarker(new MarkerOptions().position(geoLocation).title(eventDetailsViewModel.getLocation()));
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(geoLocation, MAP_ZOOM));
            });
        }
    }

    private void initButtons() {
        buttonsContainer.setVisibility(eventDetailsViewModel.isButtonsVisible() ? View.VISIBLE : View.GONE);
        notifyButton.setOnClickListener(view -> showRemainderDialog(getContext(), localNotificationManager,
                eventDetailsViewModel, EventRecommendedAdapter.getImageBitmap(eventImage)));
        buyButton.setText(eventDetailsViewModel.getBuyNowText());
        buyButton.setVisibility(eventDetailsViewModel.getBuyTicketUrl().isEmpty() ? View.GONE : View.VISIBLE);
        buyButton.setOnClickListener(view ->
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(eventDetailsViewModel.getBuyTicketUrl()))));
        shareButton.setOnClickListener(view -> ShareHelper.shareText(this, "", eventDetailsViewModel.getShareData()));
        likeImage.setImageResource(eventDetailsViewModel.isLiked() ? R.drawable.thumbs_up_liked : R.drawable.thumbs_up_icon);
        likeImage.setOnClickListener(view -> {
            boolean liked = !eventDetailsViewModel.isLiked();
            if (dataManager.getLikesFollowManager().addLikeStatus(getContext(),
                    new LikeItemModel(eventDetailsViewModel.getLikeIdString(), liked))) {
                eventDetailsViewModel.setLiked(liked);
                likeImage.setImageResource(liked ? R.drawable.thumbs_up_liked : R.drawable.thumbs_up_icon);
            }
        });
    }

    private void initSimilarEvents() {
        similarEventsContainer.setVisibility(eventDetailsViewModel.isSimilarEventsVisible() ? View.VISIBLE : View.GONE);
        if (eventDetailsViewModel.isSimilarEventsVisible()) {
            similarEventsList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            similarEventsList.setAdapter(new EventRecommendedAdapter(eventDetailsViewModel.getSimilarEvents(), userActionCallback));
        }
    }
}
