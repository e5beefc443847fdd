/*
 * Feed item that turns a station's list of recent songs into LineupViewModel rows. The list can be
 * replaced through setSongsData, and each getLineupData call builds new row models from the
 * current list.
 */
package sg.valnedor.meradio.viewmodels.lineup;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import sg.valnedor.meradio.backend.ApiClient;
import sg.valnedor.meradio.managers.data.DataManager;
import sg.valnedor.meradio.models.analytics.PageData;
import sg.valnedor.meradio.models.player.SongsData;
import sg.valnedor.meradio.viewmodels.feed.FeedItemBaseViewModel;

public class SelectedRadioLineupViewModel extends FeedItemBaseViewModel {

    private Context context;
    private ApiClient apiClient;
    private List<SongsData> songsData;
    private DataManager dataManager;

    public SelectedRadioLineupViewModel(Context context, List<SongsData> lineupData, ApiClient apiClient, DataManager dataManager) {
        this.context = context;
        this.songsData = lineupData;
        this.apiClient = apiClient;
        this.dataManager = dataManager;
    }

    public void setSongsData(List<SongsData> songsData) {
        this.songsData = songsData;
    }

    /**
     * Because rows are rebuilt on each call, each call reads the like status again and starts
     * without the album URLs cached by earlier rows.
     */
    public List<LineupViewModel> getLineupData() {
        LineupViewModel viewModel;
        List<LineupViewModel> lineupViewModelList = new ArrayList<>();
        // A null list yields an empty result.
        if (songsData != null) {
            for (int i = 0; i < songsData.size(); i++) {
                // Index 0 is the now-playing row and every later row is previous. Headers show on
                // indexes 0 and 1 only, so the second row opens the previous-songs section. With
                // three songs the rows are: now playing with header, previous with header,
                // previous without header.
                viewModel = new LineupViewModel(context, songsData.get(i), i<2, i == 0 ? LineupViewModel.TYPE_PLAYING_NOW : LineupViewModel.TYPE_PREVIOUS, apiClient, dataManager);
                lineupViewModelList.add(viewModel);
            }
        }
        return lineupViewModelList;
    }

    @Override
    public int getType() {
        return 11;
    }

    /**
     * This item returns no page data and station id 0.
     */
    @Override
    public PageData getPageData() {
        return null;
    }

    @Override
    public int getStationId() {
        return 0;
    }
}
