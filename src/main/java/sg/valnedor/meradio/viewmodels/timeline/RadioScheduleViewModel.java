package sg.valnedor.meradio.viewmodels.timeline;

import android.content.Context;
import android.text.format.DateUtils;

import androidx.core.content.ContextCompat;

import java.util.Calendar;
import java.util.TimeZone;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.managers.data.DataManager;
import sg.valnedor.meradio.models.podcast.Show;
import sg.valnedor.meradio.viewmodels.BaseViewModel;

/**
 * One show cell of a schedule row. Its width follows its length, so the cells line up with the
 * hour header.
 */
public class RadioScheduleViewModel extends BaseViewModel {

    private String radioStationId;
    private long startMillis;
    private long endMillis;
    private Show show;
    private boolean isTodayShow;

    public RadioScheduleViewModel(Context context, String radioStationId, long startMillis, long endMillis, Show show, DataManager dataManager) {
        this(context, radioStationId, startMillis, endMillis, show, dataManager, true);
    }

    /**
     * Shows of later days are placed on today's timeline, so isTodayShow false keeps them from
     * counting as on air.
     */
    public RadioScheduleViewModel(Context context, String radioStationId, long startMillis, long endMillis, Show show, DataManager dataManager, boolean isTodayShow) {
        super(context);
        this.radioStationId = radioStationId;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.show = show;
        this.isTodayShow = isTodayShow;
    }

    /**
     * Width in px: a two-hour show on a 120 px hour gives 240.
     */
    public int getItemSize() {
        return Math.round((endMillis - startMillis) / (float) DateUtils.HOUR_IN_MILLIS * context.getResources().getDimensionPixelSize(R.dimen.timeline_hours_item_width));
    }

    public String getItemText() {
        return show.getTitle();
    }

    public boolean isTodayShow() {
        return isTodayShow;
    }

    public boolean isPlayingNow() {
        long now = Calendar.getInstance(TimeZone.getTimeZone("Asia/Singapore")).getTimeInMillis();
        return startMillis <= now && now < endMillis;
    }

    public boolean isLiveNow() {
        return isTodayShow && isPlayingNow();
    }

    public float getShadowSize() {
        return isLiveNow() ? context.getResources().getDimension(R.dimen.edge_margin_tiny) : 0;
    }

    public int getItemBacgroundColor() {
        return ContextCompat.getColor(context, R.color.timeline_radio_background);
    }

    public int getItemBacgroundColorNowPlaying() {
        return ContextCompat.getColor(context, R.color.colorPureWhite);
    }

    public Show getShow() {
        return show;
    }

    public String getRadioStationId() {
        return radioStationId;
    }
}
