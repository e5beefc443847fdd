/*
 * Drives the bottom navigation bar and mini player: it tracks which of the five button ids is
 * selected, derives each item's alpha and tint from that, and reads the station icon, album art,
 * song title and show title from the radio data manager. A self-reposting Runnable on a Handler
 * bound to the constructing thread's looper emits true on titleChangePublisher each
 * TITLE_CHANGE_DURATION while a song title is present, so the view can switch its text. The
 * constructor starts this loop, resetPlayerChangeTimer restarts it, and onDestroy clears it.
 */
package sg.valnedor.meradio.viewmodels.mainActivity;

import android.content.Context;
import android.os.Handler;

import androidx.core.content.ContextCompat;

import io.reactivex.subjects.PublishSubject;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.managers.data.DataManager;
import sg.valnedor.meradio.utils.CacheHelper;
import sg.valnedor.meradio.viewmodels.BaseViewModel;

public class BottomBarViewModel extends BaseViewModel {

    public static final int BUTTON_ID_FEED = 0;
    public static final int BUTTON_ID_RADIO = 1;
    public static final int BUTTON_ID_PODCAST = 2;
    public static final int BUTTON_ID_EVENTS = 3;
    public static final int BUTTON_ID_YOU = 4;

    /**
     * Delay in milliseconds between title-change ticks, as postDelayed reads it.
     */
    public static final int TITLE_CHANGE_DURATION = 5000;

    private final float MENU_ITEM_DIMMEN_UNSELECTED = 0.36f;
    private final float MENU_ITEM_DIMMEN_SELECTED = 1f;

    private int currentlyActiveButton = BUTTON_ID_FEED;

    private DataManager dataManager;

    private Handler handler = new Handler();
    private PublishSubject<Boolean> titleChangePublisher = PublishSubject.create();

    /**
     * Runs at once when posted, then reposts itself, so ticks fall at 0, 5000, 10000 ms and so on;
     * an empty song title only skips the emission and keeps the schedule going.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (!getCurrentlyActiveSong().isEmpty()) {
                titleChangePublisher.onNext(true);
            }
            handler.postDelayed(this, TITLE_CHANGE_DURATION);
        }
    };

    public BottomBarViewModel(Context context, DataManager dataManager, CacheHelper cacheHelper) {
        super(context);
        this.dataManager = dataManager;
        startChangingTextCounter();
        setCurrentActiveButton(cacheHelper);
    }

    @Override
    public void onDestroy() {
        // Passing null clears every pending post on this handler, including the reposted runnable,
        // so the loop stops.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void resetPlayerChangeTimer() {
        // Clearing first keeps two chains of the runnable from running at once; the new chain
        // emits right away and then every 5000 ms.
        handler.removeCallbacksAndMessages(null);
        startChangingTextCounter();
    }

    public PublishSubject<Boolean> getTitleChangePublisher() {
        return titleChangePublisher;
    }


    public int getCurrentlyActiveButton() {
        return currentlyActiveButton;
    }

    /**
     * Example: with BUTTON_ID_FEED active, FEED gives 1 and BUTTON_ID_RADIO gives 0.36.
     */
    public float getMenuItemAlpha(int id) {
        return id == currentlyActiveButton ? MENU_ITEM_DIMMEN_SELECTED : MENU_ITEM_DIMMEN_UNSELECTED;
    }

    public int getMenuItemTint(int id) {
        return id == currentlyActiveButton ? ContextCompat.getColor(context, R.color.appThemeOrange) : ContextCompat.getColor(context, R.color.appThemeGrayTextTransparent);
    }

    public void setCurrentlyActiveButton(int currentlyActiveButton) {
        this.currentlyActiveButton = currentlyActiveButton;
    }

    public String getRadioStationIconUrl() {
        return dataManager.getRadioDataManager().getCurrentStreamData().getImageURL();
    }

    public String getAlbumArtData() {
        return dataManager.getRadioDataManager().getAlbumArtUrl();
    }

    public boolean isAlbumArtAvailable() {
        String albumArtUrl = dataManager.getRadioDataManager().getAlbumArtUrl();
        // True only for a non-null, non-empty URL.
        return albumArtUrl != null && !albumArtUrl.isEmpty();
    }

    public String getCurrentlyActiveSong() {
        return dataManager.getRadioDataManager().getSongTitle();
    }

    public String getCurrentlyActiveShow() {
        // With no active show this returns "" instead of null.
        if (dataManager.getRadioDataManager().getCurrentActiveShow() != null) {
            return dataManager.getRadioDataManager().getCurrentActiveShow().getTitle();
        } else {
            return "";
        }
    }

    /**
     * Whatever the cache holds, the selected button ends as BUTTON_ID_FEED.
     */
    private void setCurrentActiveButton(CacheHelper cacheHelper) {
        cacheHelper.getRunCounter();
        currentlyActiveButton = BUTTON_ID_FEED;
    }

    private void startChangingTextCounter() {
        this.handler.post(runnable);
    }
}
