package sg.valnedor.meradio.fragments.event;

import android.graphics.Bitmap;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.activities.MainActivity;
import sg.valnedor.meradio.adapters.event.EventsAdapter;
import sg.valnedor.meradio.adapters.event.EventsUserActionCallback;
import sg.valnedor.meradio.fragments.BaseFragment;
import sg.valnedor.meradio.models.analytics.OpenPageData;
import sg.valnedor.meradio.models.event.Event;
import sg.valnedor.meradio.models.likes.LikeItemModel;
import sg.valnedor.meradio.utils.ShareHelper;
import sg.valnedor.meradio.viewmodels.BaseViewModel;
import sg.valnedor.meradio.viewmodels.event.EventFeaturedViewModel;
import sg.valnedor.meradio.viewmodels.event.EventItemViewModel;
import sg.valnedor.meradio.viewmodels.event.EventMainItemViewModel;
import sg.valnedor.meradio.viewmodels.event.EventNoItemsViewModel;
import sg.valnedor.meradio.viewmodels.event.EventsViewModel;

/**
 * The events tab: header, featured events and filter, then the events page by page as the list
 * scrolls to its end.
 */
public class EventsFragment extends BaseFragment {

    public static final String TAG = EventsFragment.class.getSimpleName();
    public static final String PAGE_NAME = "events";
    public static final String PAGE_TYPE = "Home Page";
    public static final String PAGE_SECTION = "eventlanding";

    private RecyclerView eventsList;

    private EventsViewModel eventsViewModel;
    private EventsAdapter adapter;
    private LinearLayoutManager layoutManager;
    private List<EventItemViewModel> eventItems;
    private EventFeaturedViewModel featuredViewModel;
    private int headerItemsCount;

    private EventsUserActionCallback userActionCallback = new EventsUserActionCallback() {
        @Override
        public void onEventClick(Event event) {
            if (getActivity() instanceof MainActivity && isAdded()) {
                ((MainActivity) getActivity()).showEventtView(EventDetailsFragment.newInstance(event),
                        EventDetailsFragment.TAG, true);
            }
        }

        @Override
        public void onFilterDataChanged(List<String> categories, String time) {
            eventsViewModel.updateFilterData(categories, time);
            reloadEvents();
        }

        @Override
        public void onRemainderClicked(EventMainItemViewModel item, Bitmap image) {
            EventDetailsFragment.showRemainderDialog(getContext(), localNotificationManager, item, image);
        }

        @Override
        public boolean onLikeClicked(String likeId, boolean status) {
            return dataManager.getLikesFollowManager().addLikeStatus(getContext(), new LikeItemModel(likeId, status));
        }

        @Override
        public void onShareClicked(String shareData) {
            ShareHelper.shareText(EventsFragment.this, "", shareData);
        }

        @Override
        public void onLikesListClicked() {
            if (getActivity() instanceof MainActivity && isAdded()) {
                ((MainActivity) getActivity()).showEventtView(EventLikedFragment.newInstance(),
                        EventLikedFragment.PAGE_NAME, true);
            }
        }
    };

    public static EventsFragment newInstance() {
        return new EventsFragment();
    }

    @Override
    protected BaseViewModel getViewModel() {
        eventsViewModel = new EventsViewModel(getContext(), apiClient, dataManager, localNotificationManager);
        return eventsViewModel;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_events;
    }

    @Override
    protected void onFragmentReady() {
        eventsList = requireView().findViewById(R.id.events_list);
        layoutManager = new LinearLayoutManager(getContext());
        eventsList.setLayoutManager(layoutManager);
        eventsList.addOnScrollListener(recyclerViewOnScrollListener);
        // The rows and their subscriptions outlive the view, so a page shown again keeps its events.
        if (adapter == null) {
            initEvents();
        }
        eventsList.setAdapter(adapter);
    }

    @Override
    public void scrollToTop() {
        if (eventsList != null) {
            eventsList.smoothScrollToPosition(0);
        }
    }

    private void initEvents() {
        eventItems = eventsViewModel.getHeaderItems();
        headerItemsCount = eventItems.size();
        featuredViewModel = (EventFeaturedViewModel) eventItems.get(1);
        adapter = new EventsAdapter(getContext(), false, eventItems, analyticsManager, userActionCallback);

        composite.add(eventsViewModel.getLastEventChangePublisher().subscribe(this::addEventItems));
        // A reminder set or turned off anywhere redraws the featured card showing it.
        composite.add(localNotificationManager.getItemStateChangePublisher().subscribe(eventId -> {
            if (featuredViewModel.updateItemRemainderState(eventId) >= 0) {
                adapter.notifyItemChanged(eventItems.indexOf(featuredViewModel));
            }
        }));
        // The featured events are the first page of all events.
        composite.add(apiClient.getEventsData(0, new ArrayList<>(), null).subscribe((events, throwable) -> {
            if (events != null) {
                featuredViewModel.setFeaturedEvents(events);
                adapter.notifyItemChanged(eventItems.indexOf(featuredViewModel));
            }
        }));
        eventsViewModel.getEventsData();
    }

    @Override
    protected void updateAnalyticsOpenPage() {
        analyticsManager.updateOpenPage(PAGE_NAME, PAGE_SECTION, PAGE_TYPE);
    }

    @Override
    public OpenPageData getAnalyticsMainPageData() {
        return new OpenPageData(PAGE_NAME, PAGE_SECTION, PAGE_TYPE);
    }

    /**
     * Appends a loaded page; a filter without any events shows the no-items row.
     */
    private void addEventItems(List<EventItemViewModel> items) {
        eventItems.addAll(items);
        if (eventsViewModel.getViewCounter() == 0) {
            eventItems.add(new EventNoItemsViewModel());
        }
        adapter.setHideLoadMore(!eventsViewModel.isLoadMoreVisible());
        adapter.notifyDataSetChanged();
    }

    /**
     * Drops the loaded events, keeping header, featured and filter rows, and loads the first page
     * again with the current filter.
     */
    private void reloadEvents() {
        eventsViewModel.resetFeedData();
        eventItems.subList(headerItemsCount, eventItems.size()).clear();
        adapter.setHideLoadMore(false);
        adapter.notifyDataSetChanged();
        eventsViewModel.getEventsData();
    }

    private RecyclerView.OnScrollListener recyclerViewOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (eventsViewModel.isLoadMoreAllowed()) {
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();
                // load more once the end of the list is reached
                if ((visibleItemCount + pastVisibleItems) >= totalItemCount && pastVisibleItems >= 0) {
                    eventsViewModel.getEventsData();
                }
            }
        }
    };
}
