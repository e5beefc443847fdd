package sg.valnedor.meradio.adapters.event;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.prebid.mobile.BannerAdUnit;

import java.util.ArrayList;
import java.util.List;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.adapters.event.view_holder.BaseEventViewHolder;
import sg.valnedor.meradio.adapters.event.view_holder.BottomSpaceViewHolder;
import sg.valnedor.meradio.adapters.event.view_holder.CategoryChooserCallback;
import sg.valnedor.meradio.adapters.event.view_holder.EventCategoriesViewHolder;
import sg.valnedor.meradio.adapters.event.view_holder.EventFeaturedViewHolder;
import sg.valnedor.meradio.adapters.event.view_holder.EventFilterViewHolder;
import sg.valnedor.meradio.adapters.event.view_holder.EventGoogleAdViewHolder;
import sg.valnedor.meradio.adapters.event.view_holder.EventHeaderViewHolder;
import sg.valnedor.meradio.adapters.event.view_holder.EventMainViewHolder;
import sg.valnedor.meradio.adapters.event.view_holder.EventNoItemsViewHolder;
import sg.valnedor.meradio.managers.ad.AdManager;
import sg.valnedor.meradio.managers.analytics.AnalyticsEvents;
import sg.valnedor.meradio.models.EventCategoryData;
import sg.valnedor.meradio.viewmodels.event.EventFeaturedViewModel;
import sg.valnedor.meradio.viewmodels.event.EventFilterViewModel;
import sg.valnedor.meradio.viewmodels.event.EventItemViewModel;
import sg.valnedor.meradio.viewmodels.event.EventMainItemViewModel;

/**
 * Binds event view models to holders by their type: header, featured events, filter, event rows,
 * ads and the no-items message, with a load-more row at the end unless it is hidden.
 */
public class EventsAdapter extends RecyclerView.Adapter<BaseEventViewHolder> {

    public static final int TYPE_HEADER = 1;
    public static final int TYPE_FEATURED = 2;
    public static final int TYPE_FILTER = 3;
    public static final int TYPE_EVENT = 4;
    public static final int TYPE_AD_GOOGLE = 5;
    public static final int TYPE_LOAD_MORE = 6;
    public static final int TYPE_NO_ITEMS = 7;

    private static final String[] TIME_ITEMS = {EventFilterViewModel.TIME_ITEM_ANYTIME,
            EventFilterViewModel.TIME_ITEM_TODAY, EventFilterViewModel.TIME_ITEM_TOMORROW,
            EventFilterViewModel.TIME_ITEM_THIS_WEEK};

    private Context context;
    private boolean hideLoadMore;
    /**
     * Kept by reference, so the caller's later changes show up here and must be followed by
     * notify calls.
     */
    private List<EventItemViewModel> eventItems;
    private AnalyticsEvents analyticsManager;
    private EventsUserActionCallback callback;
    private AdManager adManager = new AdManager();
    private int adCounter = 0;
    private List<String> selectedCategories = new ArrayList<>();
    private String selectedTime = EventFilterViewModel.TIME_ITEM_ANYTIME;

    public EventsAdapter(Context context, boolean hideLoadMore, List<EventItemViewModel> eventItems,
                         AnalyticsEvents analyticsManager, EventsUserActionCallback callback) {
        this.context = context;
        this.hideLoadMore = hideLoadMore;
        this.eventItems = eventItems;
        this.analyticsManager = analyticsManager;
        this.callback = callback;
    }

    public void setHideLoadMore(boolean hideLoadMore) {
        this.hideLoadMore = hideLoadMore;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == eventItems.size()) {
            return TYPE_LOAD_MORE;
        }
        return eventItems.get(position).getType();
    }

    @Override
    public BaseEventViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        switch (viewType) {
            case TYPE_HEADER:
                return new EventHeaderViewHolder(inflater.inflate(R.layout.item_event_header, viewGroup, false));
            case TYPE_FEATURED:
                return new EventFeaturedViewHolder(inflater.inflate(R.layout.item_event_featured, viewGroup, false));
            case TYPE_FILTER:
                return new EventFilterViewHolder(inflater.inflate(R.layout.item_event_filter, viewGroup, false));
            case TYPE_EVENT:
                return new EventMainViewHolder(inflater.inflate(R.layout.item_event_main, viewGroup, false));
            case TYPE_AD_GOOGLE:
                return new EventGoogleAdViewHolder(inflater.inflate(R.layout.item_feed_ad_google, viewGroup, false));
            case TYPE_NO_ITEMS:
                return new EventNoItemsViewHolder(inflater.inflate(R.layout.item_event_no_items, viewGroup, false));
            case TYPE_LOAD_MORE:
            default:
                return new BottomSpaceViewHolder(inflater.inflate(R.layout.item_event_bottom_progress, viewGroup, false));
        }
    }

    @Override
    public void onBindViewHolder(BaseEventViewHolder viewHolder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_HEADER:
                onHeaderBind((EventHeaderViewHolder) viewHolder);
                break;
            case TYPE_FEATURED:
                onFeaturedBind((EventFeaturedViewHolder) viewHolder, (EventFeaturedViewModel) eventItems.get(position));
                break;
            case TYPE_FILTER:
                onFilterBind((EventFilterViewHolder) viewHolder, (EventFilterViewModel) eventItems.get(position));
                break;
            case TYPE_EVENT:
                onEventBind((EventMainViewHolder) viewHolder, (EventMainItemViewModel) eventItems.get(position));
                break;
            case TYPE_AD_GOOGLE:
                onGoogleAdBind((EventGoogleAdViewHolder) viewHolder);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return eventItems.size() + (hideLoadMore ? 0 : 1);
    }

    private void onHeaderBind(EventHeaderViewHolder viewHolder) {
        viewHolder.likesButton.setOnClickListener(view -> callback.onLikesListClicked());
        // The Cast button needs Google Play services, so without them it is left unconfigured.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
            CastButtonFactory.setUpMediaRouteButton(context.getApplicationContext(), viewHolder.castMediaButton);
        }
    }

    private void onFeaturedBind(EventFeaturedViewHolder viewHolder, EventFeaturedViewModel featuredViewModel) {
        int visibility = featuredViewModel.getFeaturedItems().isEmpty() ? View.GONE : View.VISIBLE;
        viewHolder.headerView.setVisibility(visibility);
        viewHolder.featuredList.setVisibility(visibility);
        viewHolder.featuredList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        viewHolder.featuredList.setAdapter(new EventRecommendedAdapter(featuredViewModel.getFeaturedItems(), callback));
    }

    /**
     * Category chips toggle their value ("All" clears them); a time button opens the closed menu
     * or, in the open menu, picks that time and closes it. Each pick reports the whole filter.
     */
    private void onFilterBind(EventFilterViewHolder viewHolder, EventFilterViewModel filterViewModel) {
        List<EventCategoryData> categories = filterViewModel.getCategoriesData();
        float[] categoriesAlpha = filterViewModel.getCategoryItemsAlpha(selectedCategories);
        CategoryChooserCallback categoryChooserCallback = category -> {
            if (EventFilterViewModel.CATEGORY_ITEM_ALL.equals(category)) {
                selectedCategories.clear();
            } else if (!selectedCategories.remove(category)) {
                selectedCategories.add(category);
            }
            onFilterChanged(viewHolder);
        };
        viewHolder.categoriesList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        viewHolder.categoriesList.setAdapter(new RecyclerView.Adapter<EventCategoriesViewHolder>() {
            @Override
            public EventCategoriesViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
                return new EventCategoriesViewHolder(LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_event_category, viewGroup, false));
            }

            @Override
            public void onBindViewHolder(EventCategoriesViewHolder categoryHolder, int position) {
                EventCategoryData category = categories.get(position);
                categoryHolder.itemCategory.setText(category.getName());
                categoryHolder.itemCategory.setAlpha(categoriesAlpha[position]);
                categoryHolder.itemCategory.setOnClickListener(view ->
                        categoryChooserCallback.onCategorySelected(category.getValue()));
            }

            @Override
            public int getItemCount() {
                return categories.size();
            }
        });

        View[] timeButtons = {viewHolder.timeChooserAnytimeButton, viewHolder.timeChooserTodayButton,
                viewHolder.getTimeChooserTomorrowButton, viewHolder.timeChooserThisWeekButton};
        float[] timeAlpha = filterViewModel.getTimeItemsAlpha(selectedTime);
        boolean[] timeVisibility = filterViewModel.getTimeItemsVisibility(selectedTime);
        for (int i = 0; i < timeButtons.length; i++) {
            String time = TIME_ITEMS[i];
            timeButtons[i].setAlpha(timeAlpha[i]);
            timeButtons[i].setVisibility(timeVisibility[i] ? View.VISIBLE : View.GONE);
            timeButtons[i].setOnClickListener(view -> {
                if (filterViewModel.isMenuOpen()) {
                    selectedTime = time;
                    filterViewModel.setMenuOpen(false);
                    onFilterChanged(viewHolder);
                } else {
                    filterViewModel.setMenuOpen(true);
                    notifyItemChanged(viewHolder.getAdapterPosition());
                }
            });
        }
        viewHolder.timeChooserArrow.setRotation(filterViewModel.getTimeArrowRotation());
        viewHolder.filterContainer.setBackgroundResource(filterViewModel.getFilterBackground());
        viewHolder.timeChooserArrow.setOnClickListener(view -> {
            filterViewModel.setMenuOpen(!filterViewModel.isMenuOpen());
            notifyItemChanged(viewHolder.getAdapterPosition());
        });
    }

    private void onFilterChanged(EventFilterViewHolder viewHolder) {
        notifyItemChanged(viewHolder.getAdapterPosition());
        callback.onFilterDataChanged(new ArrayList<>(selectedCategories), selectedTime);
    }

    private void onEventBind(EventMainViewHolder viewHolder, EventMainItemViewModel item) {
        EventRecommendedAdapter.bindEventData(item, viewHolder.eventImage, viewHolder.badgeView, viewHolder.monthStart,
                viewHolder.dayStart, viewHolder.dateEndContainer, viewHolder.dateDivider, viewHolder.monthEnd,
                viewHolder.dayEnd, viewHolder.title, viewHolder.subtitle);
        viewHolder.mainView.setOnClickListener(view -> callback.onEventClick(item.getEventData()));
        viewHolder.shareButton.setOnClickListener(view -> {
            callback.onShareClicked(item.getShareData());
            analyticsManager.sendShareEvent(item.getTitle(), item.getItemIdString(), item.getPageData());
        });
        viewHolder.likeButton.setImageResource(item.isLiked() ? R.drawable.thumbs_up_liked : R.drawable.thumbs_up_icon);
        // Local state and icon change only when the like was stored; analytics hears of likes only.
        viewHolder.likeButton.setOnClickListener(view -> {
            if (callback.onLikeClicked(item.getLikeIdString(), !item.isLiked())) {
                item.setLiked(!item.isLiked());
                viewHolder.likeButton.setImageResource(item.isLiked() ? R.drawable.thumbs_up_liked : R.drawable.thumbs_up_icon);
                if (item.isLiked()) {
                    analyticsManager.sendLikeEvent(item.getTitle(), item.getItemIdString(), item.getPageData());
                }
            }
        });
    }

    /**
     * A new ad view fills the container on every bind; the unit id cycles through the events
     * slots. The container hides when no ad fills.
     */
    private void onGoogleAdBind(EventGoogleAdViewHolder viewHolder) {
        PublisherAdView adView = new PublisherAdView(context);
        adView.setAdUnitId(adManager.getImuForEvents(adCounter++));
        adView.setAdSizes(AdSize.MEDIUM_RECTANGLE);
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
        viewHolder.adContainer.removeAllViews();
        viewHolder.adContainer.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                viewHolder.adContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                viewHolder.adContainer.setVisibility(View.VISIBLE);
            }
        });
        // The ad loads once the header bidding demand has been fetched.
        new BannerAdUnit("YOUR_PREBID_CONFIG_ID", AdSize.MEDIUM_RECTANGLE.getWidth(), AdSize.MEDIUM_RECTANGLE.getHeight())
                .fetchDemand(adRequest, resultCode -> adView.loadAd(adRequest));
    }
}
