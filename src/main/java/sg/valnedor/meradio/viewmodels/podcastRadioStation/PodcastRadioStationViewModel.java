/*
 * Loads the child playlists of a podcast parent id through the ApiClient and hands them, wrapped
 * as item view models, to the RadioStationClickCallback supplied at construction.
 */
package sg.valnedor.meradio.viewmodels.podcastRadioStation;

import android.content.Context;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.List;

import sg.valnedor.meradio.backend.ApiClient;
import sg.valnedor.meradio.callbacks.podcast.RadioStationClickCallback;
import sg.valnedor.meradio.managers.data.DataManager;
import sg.valnedor.meradio.managers.offline.PodcastDownloadManager;
import sg.valnedor.meradio.models.podcast.Playlist;
import sg.valnedor.meradio.utils.CacheHelper;
import sg.valnedor.meradio.viewmodels.BaseViewModel;
import sg.valnedor.meradio.viewmodels.podcastDiscover.PodcastItemViewModel;

public class PodcastRadioStationViewModel extends BaseViewModel {

    private Playlist playlist;
    private DataManager dataManager;
    private PodcastDownloadManager podcastDownloadManager;

    CacheHelper cacheHelper;
    Context context;

    RadioStationClickCallback callback;

    public PodcastRadioStationViewModel(Context context, ApiClient apiClient, DataManager dataManager, PodcastDownloadManager podcastDownloadManager, CacheHelper cacheHelper, RadioStationClickCallback callback) {
        super(context, apiClient);
        this.dataManager = dataManager;
        this.cacheHelper = cacheHelper;
        this.podcastDownloadManager = podcastDownloadManager;
        this.context = context;
        this.callback = callback;
    }

    /**
     * When apiClient is null the request is not made and the callback is never invoked.
     */
    public void getEpisodes(String id) {
        if (apiClient != null) {
            apiClient.getPodcastListByPodcastParentId(id).subscribe(new DisposableSingleObserver<List<Playlist>>() {
                @Override
                public void onSuccess(List<Playlist> audioList) {
                    List<PodcastItemViewModel> list = new ArrayList<>();
                    // A null or empty response yields an empty list, while a failure passes null,
                    // so the callback can tell "no results" from "error".
                    if(audioList!=null && audioList.size()>0){
                        for(Playlist a : audioList)
                            list.add(new PodcastItemViewModel(a));
                    }
                    callback.onStationClick(list);
                }

                @Override
                public void onError(Throwable e) {
                    callback.onStationClick(null);
                }
            });
        }
    }
}
