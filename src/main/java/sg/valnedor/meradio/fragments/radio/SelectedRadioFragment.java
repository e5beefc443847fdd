package sg.valnedor.meradio.fragments.radio;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.activities.WebLinksActivity;
import sg.valnedor.meradio.adapters.feed.FeedAdapter;
import sg.valnedor.meradio.adapters.radio_details.RadioDetailsAdapter;
import sg.valnedor.meradio.adapters.radio_details.RadioDetailsAdapterCallback;
import sg.valnedor.meradio.fragments.BaseFragment;
import sg.valnedor.meradio.fragments.settings.SettingsFragment;
import sg.valnedor.meradio.managers.alarm.SwitchOffAlarmCallback;
import sg.valnedor.meradio.managers.alarm.SwitchOffManager;
import sg.valnedor.meradio.managers.data.RadioDataManager;
import sg.valnedor.meradio.models.analytics.PageData;
import sg.valnedor.meradio.models.cache.SwitchOffCacheData;
import sg.valnedor.meradio.models.podcast.ItemData;
import sg.valnedor.meradio.models.podcast.Show;
import sg.valnedor.meradio.models.radio.pusher.RemainderData;
import sg.valnedor.meradio.ui.dialog.timer.SwitchOffDialog;
import sg.valnedor.meradio.ui.drag_drop.DragResizeView;
import sg.valnedor.meradio.ui.drag_drop.DragResizeViewCallback;
import sg.valnedor.meradio.ui.header_recyclerview.HeaderRecyclerView;
import sg.valnedor.meradio.utils.DateHelper;
import sg.valnedor.meradio.utils.ShareHelper;
import sg.valnedor.meradio.utils.UrlHelper;
import sg.valnedor.meradio.utils.xml.SongParser;
import sg.valnedor.meradio.viewmodels.BaseViewModel;
import sg.valnedor.meradio.viewmodels.feed.FeedItemBaseViewModel;
import sg.valnedor.meradio.viewmodels.lineup.SelectedRadioLineupViewModel;
import sg.valnedor.meradio.viewmodels.selectedRadio.SelectedRadioItemViewModel;
import sg.valnedor.meradio.viewmodels.timeline.RadioScheduleViewModel;

/**
 * A station's page over the screen: the header with its schedule, then the lineup. Opening it
 * selects the station, because the header shows the selected station's current show. Dragging the
 * card down goes to the middle state or closes it.
 */
public class SelectedRadioFragment extends BaseFragment implements RadioDetailsAdapterCallback {
    public static final String TAG = SelectedRadioFragment.class.getSimpleName();
    private static final String RADIO_STATION_ID = "selected_radio_station_id";

    DragResizeView mainWindow;
    View podcastDetailsFragment;
    HeaderRecyclerView radioStationsContentRecyclerView;

    private String stationId;
    private SwitchOffManager switchOffManager;
    private RadioDetailsAdapter adapter;

    public static SelectedRadioFragment newInstance(String stationId) {
        SelectedRadioFragment fragment = new SelectedRadioFragment();
        Bundle bundle = new Bundle();
        bundle.putString(RADIO_STATION_ID, stationId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_selected_radio;
    }

    @Override
    protected BaseViewModel getViewModel() {
        return null;
    }

    @Override
    protected void onFragmentReady() {
        stationId = getArguments().getString(RADIO_STATION_ID);
        dataManager.getRadioDataManager().updateSelectedRadio(stationId);
        switchOffManager = new SwitchOffManager(getContext(), cacheHelper);

        // The adapter expects the header at 0 and the lineup at 2. Position 1 is an unbound spacer.
        List<FeedItemBaseViewModel> items = new ArrayList<>();
        items.add(new SelectedRadioItemViewModel(getContext(), stationId, dataManager, playerManager));
        items.add(new FeedItemBaseViewModel() {
            @Override
            public int getType() {
                return FeedAdapter.TYPE_SPACE_BOTTOM;
            }

            @Override
            public PageData getPageData() {
                return null;
            }

            @Override
            public int getStationId() {
                return 0;
            }
        });
        items.add(new SelectedRadioLineupViewModel(getContext(), null, apiClient, dataManager));
        adapter = new RadioDetailsAdapter(TAG, items, localNotificationManager, dataManager, switchOffManager, null, this, analyticsManager);
        setFullScreen(true);
        radioStationsContentRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        radioStationsContentRecyclerView.setAdapter(adapter);

        mainWindow.setDragView(radioStationsContentRecyclerView);
        mainWindow.setViewStateCallback(new DragResizeViewCallback() {
            @Override
            public void onClose() {
                onCloseClicked();
            }

            @Override
            public void onFullScreen() {
                setFullScreen(true);
            }

            @Override
            public void onMidi() {
                setFullScreen(false);
            }

            @Override
            public void onMoving() {
            }
        });
        podcastDetailsFragment.setOnClickListener(view -> onCloseClicked());

        updateLineup();
        composite.add(dataManager.getRadioDataManager().getPlayerSongPublisher().subscribe(song -> updateLineup()));
        composite.add(playerManager.getPlayerStatePublisher().subscribe(playing -> adapter.updatePlayerState()));
    }

    @Override
    protected void updateAnalyticsOpenPage() {
    }

    /**
     * Full screen shows the schedule and the close arrow; the middle state leaves half the screen
     * above the card.
     */
    private void setFullScreen(boolean fullScreen) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mainWindow.getLayoutParams();
        params.topMargin = fullScreen ? 0 : getResources().getDisplayMetrics().heightPixels / 2;
        params.leftMargin = params.rightMargin = fullScreen ? 0 : getResources().getDimensionPixelSize(R.dimen.edge_margin_normal);
        mainWindow.setLayoutParams(params);
        adapter.setAllViewVisible(fullScreen);
        adapter.updatePlayerState();
    }

    private void updateLineup() {
        RadioDataManager radioDataManager = dataManager.getRadioDataManager();
        String mount = UrlHelper.getRadioStationIdFromStreamUrl(radioDataManager.getRightUrlFromItemData(radioDataManager.getRadioStationById(stationId)));
        composite.add(apiClient.getNowPlayingSongs(UrlHelper.prepareUpcomingSongsUrl(mount))
                .subscribe(xml -> adapter.updateLineupData(SongParser.fromXML(xml)), Throwable::printStackTrace));
    }

    /**
     * A show on air plays the station. Any other show turns its reminder on or off; the reminder
     * (type 0) fires at the show's next start and links to the station.
     */
    @Override
    public void OnScheduleItemClick(RadioScheduleViewModel radioScheduleViewModel, boolean isOnAir, int position) {
        if (isOnAir) {
            playerManager.playRadio();
            return;
        }
        Show show = radioScheduleViewModel.getShow();
        if (localNotificationManager.isNotificationSet(show.getId())) {
            localNotificationManager.removeLocalNotification(show.getId());
        } else {
            RemainderData data = new RemainderData();
            data.setContentId(show.getId());
            data.setContentName(show.getTitle());
            data.setRadioStationName(radioScheduleViewModel.getRadioStationId());
            data.setContentType(0);
            // Shows of later days sit on today's timeline, so their next start is looked up from
            // the last moment of today.
            long now = Calendar.getInstance(TimeZone.getTimeZone("Asia/Singapore")).getTimeInMillis();
            long from = radioScheduleViewModel.isTodayShow() ? now : DateHelper.getEndTimelineTime(now) - 1;
            localNotificationManager.addLocalNotification(data, from + DateHelper.prepareFormattedUpcomingTimeMillis(show, from));
            Toast.makeText(getContext(), R.string.reminder_set, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCloseClicked() {
        getFragmentManager().popBackStack();
    }

    @Override
    public void onShareClicked() {
        ItemData station = dataManager.getRadioDataManager().getRadioStationById(stationId);
        if (station != null) {
            ShareHelper.shareText(this, station.getTitle(), ShareHelper.prepareShareLink(getContext(), station.getLink(), ShareHelper.POST_FIX_RADIO));
        }
    }

    @Override
    public void onTimerClicked() {
        new SwitchOffDialog(getContext(), switchOffManager.isSwitchDataActive(), new SwitchOffAlarmCallback() {
            @Override
            public void onAlarmSet(long timeMilliSeconds) {
                switchOffManager.enableAlarm(new SwitchOffCacheData(timeMilliSeconds));
                adapter.updateTimerText();
            }

            @Override
            public void onAlarmCanceled() {
                switchOffManager.disableAlarm();
                adapter.updateTimerText();
            }
        }).show();
    }

    @Override
    public void onContactClick() {
        startActivity(new Intent(getContext(), WebLinksActivity.class).putExtra(WebLinksActivity.URL_DATA, SettingsFragment.URL_CONTACTUS));
    }
}
