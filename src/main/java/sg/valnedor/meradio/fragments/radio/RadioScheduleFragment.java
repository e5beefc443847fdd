package sg.valnedor.meradio.fragments.radio;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.adapters.timeline.RadioScheduleAdapter;
import sg.valnedor.meradio.adapters.timeline.TimeLineAdapter;
import sg.valnedor.meradio.fragments.BaseFragment;
import sg.valnedor.meradio.models.podcast.ItemData;
import sg.valnedor.meradio.models.podcast.Show;
import sg.valnedor.meradio.ui.timeline.SingleRadioStationView;
import sg.valnedor.meradio.ui.timeline.TimelineRecyclerView;
import sg.valnedor.meradio.utils.DateHelper;
import sg.valnedor.meradio.utils.UrlHelper;
import sg.valnedor.meradio.utils.animation.ViewAnimationHelper;
import sg.valnedor.meradio.utils.image.ImageHelper;
import sg.valnedor.meradio.viewmodels.BaseViewModel;
import sg.valnedor.meradio.viewmodels.timeline.RadioScheduleViewModel;
import sg.valnedor.meradio.viewmodels.timeline.TimelineHourViewModel;

/**
 * The radio tab: the hour header over one row per station, the station's logo and today's shows.
 * All rows scroll together. Tapping a logo or a show opens the station.
 */
public class RadioScheduleFragment extends BaseFragment {
    public static final String TAG = RadioScheduleFragment.class.getSimpleName();

    LinearLayout radioStationsContainer;
    TimelineRecyclerView radioTimeline;
    ScrollView radioScrollView;
    MediaRouteButton castMediaButton;

    private List<TimelineRecyclerView> timeLines = new ArrayList<>();

    public static RadioScheduleFragment newInstance() {
        return new RadioScheduleFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_radio_schedule;
    }

    @Override
    protected BaseViewModel getViewModel() {
        return null;
    }

    @Override
    protected void onFragmentReady() {
        long now = Calendar.getInstance(TimeZone.getTimeZone("Asia/Singapore")).getTimeInMillis();
        long start = DateHelper.getStartTimelineTime(now);
        List<TimelineHourViewModel> hours = new ArrayList<>();
        for (int hour = 0; hour < 24; hour++) {
            hours.add(new TimelineHourViewModel(getContext(), start + hour * 3600000L));
        }
        setList(radioTimeline, new TimeLineAdapter(hours, false));

        for (ItemData station : dataManager.getRadioDataManager().getRadioData()) {
            SingleRadioStationView row = new SingleRadioStationView(getContext(), true);
            Glide.with(this).load(ImageHelper.prepareGlideUrl(UrlHelper.prepareUrl(station.getFavicon()))).into(row.getRadioStationImage());
            row.getRadioStationImage().setOnClickListener(view -> openStation(station.getStringId()));
            List<RadioScheduleViewModel> shows = new ArrayList<>();
            for (Show show : station.getTodayShows()) {
                shows.add(new RadioScheduleViewModel(getContext(), station.getStringId(), show.getShowTodayStartTimeMillis(), show.getShowTodayEndTimeMillis(), show, dataManager));
            }
            setList(row.getRecyclerView(), new RadioScheduleAdapter(shows, (model, isLiveItem, position) -> openStation(model.getRadioStationId()), false));
            radioStationsContainer.addView(row);
        }

        // Puts the current hour in the middle of the screen once the header is laid out.
        int offset = Math.round((now - start) / 3600000f * getResources().getDimensionPixelSize(R.dimen.timeline_hours_item_width)) - ViewAnimationHelper.getScreenWidth(getContext()) / 2;
        radioTimeline.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                radioTimeline.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                radioTimeline.scrollBy(offset, 0);
            }
        });

        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getContext()) == ConnectionResult.SUCCESS) {
            CastButtonFactory.setUpMediaRouteButton(getContext().getApplicationContext(), castMediaButton);
        }
    }

    @Override
    protected void updateAnalyticsOpenPage() {
    }

    private void setList(TimelineRecyclerView list, RecyclerView.Adapter<?> adapter) {
        list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
        list.addOnScrollListener(scrollListener);
        list.setCurrentListScrolled(true);
        timeLines.add(list);
    }

    private void openStation(String stationId) {
        showFragment(SelectedRadioFragment.newInstance(stationId), SelectedRadioFragment.TAG, true);
    }

    /**
     * The list the user scrolls moves every other list by the same distance. Only that list is
     * marked current meanwhile, so the moved lists do not pass the scroll on again.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            for (TimelineRecyclerView list : timeLines) {
                list.setCurrentListScrolled(list == recyclerView);
            }
            for (TimelineRecyclerView list : timeLines) {
                if (list != recyclerView) {
                    list.scrollBy(dx, 0);
                }
            }
            for (TimelineRecyclerView list : timeLines) {
                list.setCurrentListScrolled(true);
            }
        }
    };
}
