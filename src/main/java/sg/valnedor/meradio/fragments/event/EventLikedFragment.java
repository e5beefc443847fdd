/*
 * Shows the user's liked events in a vertical list and recommended events in a horizontal strip,
 * with close and cast buttons. When ready, it subscribes to the view model's server load of liked
 * events and to its recommended-events publisher, and each result rebuilds the matching list. It
 * then sets up the buttons and builds both lists from whatever the view model already holds. One
 * shared callback serves both adapters. It opens details through MainActivity, shares text, and
 * records likes. An accepted like change removes that event and rebuilds the liked list.
 */
package sg.valnedor.meradio.fragments.event;

import android.graphics.Bitmap;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.List;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.activities.MainActivity;
import sg.valnedor.meradio.adapters.event.EventRecommendedAdapter;
import sg.valnedor.meradio.adapters.event.EventsAdapter;
import sg.valnedor.meradio.adapters.event.EventsUserActionCallback;
import sg.valnedor.meradio.fragments.BaseFragment;
import sg.valnedor.meradio.models.analytics.OpenPageData;
import sg.valnedor.meradio.models.event.Event;
import sg.valnedor.meradio.models.likes.LikeItemModel;
import sg.valnedor.meradio.ui.cast.ColorableMediaRouteButton;
import sg.valnedor.meradio.ui.click_listener.OnSingleClickListener;
import sg.valnedor.meradio.utils.ShareHelper;
import sg.valnedor.meradio.viewmodels.BaseViewModel;
import sg.valnedor.meradio.viewmodels.event.EventLikedViewModel;
import sg.valnedor.meradio.viewmodels.event.EventMainItemViewModel;

public class EventLikedFragment extends BaseFragment {

	/**
	 * The same three values feed both the open-page update and the main page data, so analytics
	 * always report one page identity.
	 */
	public static final String PAGE_NAME = "likedevents";
	public static final String PAGE_TYPE = "Home Page";
	public static final String PAGE_SECTION = "eventlanding";

	/**
	 * Filled in by EventLikedFragment_ViewBinding; the layout must contain each of these ids.
	 */
	@BindView(R.id.event_liked_close_button)
	View closeButton;
	@BindView(R.id.event_liked_list_container)
	View likedListContainer;
	@BindView(R.id.event_liked_list)
	RecyclerView likedList;
	@BindView(R.id.event_liked_recommended_container)
	View recommendedContainer;
	@BindView(R.id.event_liked_recommended)
	RecyclerView recommendedList;
	@BindView(R.id.events_liked_cast_button)
	ColorableMediaRouteButton castMediaButton;
	@BindView(R.id.user_profile_no_downloads_message)
	View noDataMessage;

	/**
	 * Created lazily by getViewModel; the other methods read this field directly and so need that
	 * call to have happened first.
	 */
	private EventLikedViewModel eventLikedViewModel;
	/**
	 * Replaced with a new adapter on every initLikedEvents call that finds the list visible.
	 */
	private EventsAdapter likedEventsAdapter;

	private EventsUserActionCallback userActionCallback = new EventsUserActionCallback() {
		@Override
		public void onEventClick(Event event) {
			// The instanceof test also rejects a null activity, so a click after detaching does
			// nothing.
			if (getActivity() instanceof MainActivity && isAdded()) {
				((MainActivity) getActivity()).showEventtView(EventDetailsFragment.newInstance(event),
						EventDetailsFragment.TAG, true);
			}
		}

		@Override
		public void onFilterDataChanged(List<String> selectedDates, String selectedLocation) {
			//there is no filter data
		}

        @Override
        public void onRemainderClicked(EventMainItemViewModel eventMainItemViewModel, Bitmap bitmap) {
            /*there is no functionality for liked events screen*/
        }

		@Override
		public boolean onLikeClicked(String id, boolean status) {
			LikeItemModel likeItemModel =  new LikeItemModel();
			likeItemModel.setStatus(status);
			likeItemModel.setId(id);
			boolean res = dataManager.getLikesFollowManager().addLikeStatus(getContext(), likeItemModel);
			if (res && likedEventsAdapter != null) {
                // Removal must come before initLikedEvents, because the new adapter is built from
                // getLikedEvents and must not contain this item.
                eventLikedViewModel.removeEventItem(id);
			    initLikedEvents();
            }
			return res;
		}

		@Override
		public void onShareClicked(String shareData) {
			ShareHelper.shareText(EventLikedFragment.this, "", shareData);
		}

		@Override
		public void onLikesListClicked() {
            /*not handled on this screen*/
        }
	};

	public static EventLikedFragment newInstance() {
		return new EventLikedFragment();
	}

	/**
	 * Creates the view model once with the current context; later calls return the same instance.
	 */
	@Override
	protected BaseViewModel getViewModel() {
		if (eventLikedViewModel == null) {
			eventLikedViewModel = new EventLikedViewModel(getContext(), apiClient, dataManager);
		}
		return eventLikedViewModel;
	}

	@Override
	protected int getLayout() {
		return R.layout.fragment_liked_events;
	}

	@Override
	protected void onFragmentReady() {
		getLikedEventsData();
		initCloseButton();
		initCastButton();
		initLikedEvents();
		initRecommendedEvents();
	}

	@Override
	protected void updateAnalyticsOpenPage() {
		analyticsManager.updateOpenPage(PAGE_NAME, PAGE_SECTION, PAGE_TYPE);
	}

	@Override
	public OpenPageData getAnalyticsMainPageData() {
		return new OpenPageData(PAGE_NAME, PAGE_SECTION, PAGE_TYPE);
	}

	private void getLikedEventsData() {
		// The two-argument subscribe rebuilds the liked list on success and on error alike. Both
		// subscriptions go into composite so they can be disposed with it, and neither uses the
		// emitted events because the data is read back from the view model.
		composite.add(eventLikedViewModel.getLikedEventsFromServer().subscribe((events, throwable) -> initLikedEvents()));
		composite.add(eventLikedViewModel.getRecommendedEventsPublisher().subscribe(events -> initRecommendedEvents()));
	}

	private void initCloseButton() {
		closeButton.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View view) {
				if (getActivity() != null && isAdded()) {
					getActivity().onBackPressed();
				}
			}
		});
	}

	private void initCastButton() {
		// The cast button is tinted and wired only when Play services report SUCCESS; otherwise it
		// is left as inflated.
		if (getContext() != null && GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getContext())
				== ConnectionResult.SUCCESS) {
			castMediaButton.applyTint(ContextCompat.getColor(getContext(), R.color.appThemeBlue));
			// The application context is passed so the media route setup does not hold on to this
			// fragment's context.
			CastButtonFactory.setUpMediaRouteButton(getContext().getApplicationContext(), castMediaButton);
		}
	}

	private void initLikedEvents() {
		// Builds a fresh adapter and layout manager each time rather than updating the old
		// adapter, and changes nothing while the list is hidden.
		if (eventLikedViewModel.isLikedListVisible()) {
			likedList.setNestedScrollingEnabled(false);
			((SimpleItemAnimator)likedList.getItemAnimator()).setSupportsChangeAnimations(false);
			likedEventsAdapter = new EventsAdapter(getContext(), true,
                    eventLikedViewModel.getLikedEvents(), analyticsManager, userActionCallback);
			LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
			likedList.setLayoutManager(layoutManager);
			likedList.setAdapter(likedEventsAdapter);
		}
		// Runs even when the list is hidden, so an empty result still switches to the no-data
		// message.
		refreshNoDataMessage();
	}

	private void refreshNoDataMessage() {
		boolean isListVisible = eventLikedViewModel.isLikedListVisible();
		// Exactly one of the list container and the no-data message is visible at any time.
		likedListContainer.setVisibility(isListVisible ? View.VISIBLE : View.GONE);
		noDataMessage.setVisibility(isListVisible ? View.GONE : View.VISIBLE);
	}

	private void initRecommendedEvents() {
		// A fresh horizontal adapter is built on each visible call, and when recommendations are
		// not visible the whole container is hidden.
		if (eventLikedViewModel.isRecommendedEventsVisible()) {
			recommendedContainer.setVisibility(View.VISIBLE);
			EventRecommendedAdapter recommendedAdapter = new EventRecommendedAdapter(eventLikedViewModel.getRecommendedEvents(),
					userActionCallback);
			LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
			recommendedList.setLayoutManager(layoutManager);
			recommendedList.setAdapter(recommendedAdapter);
		} else {
			recommendedContainer.setVisibility(View.GONE);
		}
	}

}
