package sg.valnedor.meradio.backend;

import com.valnedor.mobilesso.MCMobileSSO;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import sg.valnedor.meradio.models.event.Event;
import sg.valnedor.meradio.models.feed.social_content.SocialEmbeddedData;
import sg.valnedor.meradio.models.likes.MeRadioModel;
import sg.valnedor.meradio.models.merewards.MeRewardsUserModel;
import sg.valnedor.meradio.models.music.SongsAlbumData;
import sg.valnedor.meradio.models.podcast.Audio;
import sg.valnedor.meradio.models.podcast.Content;
import sg.valnedor.meradio.models.podcast.ContentData;
import sg.valnedor.meradio.models.podcast.Playlist;
import sg.valnedor.meradio.models.settings.BackEndSettings;
import sg.valnedor.meradio.rx.SchedulersProvider;

/**
 * Every call runs on the subscriber scheduler and answers on the observer scheduler, so callers
 * can touch views in their callbacks.
 */
public class ApiClient {
    static final String SONG_LOOKUP_URL = "https://itunes.apple.com/search?media=music&limit=1";
    static final String TWITTER_OEMBED_URL = "https://publish.twitter.com/oembed";
    static final String INSTAGRAM_OEMBED_URL = "https://api.instagram.com/oembed";

    private final ApiService apiService;
    private final SchedulersProvider schedulers;

    public ApiClient(ApiService apiService, SchedulersProvider schedulers) {
        this.apiService = apiService;
        this.schedulers = schedulers;
    }

    private <T> Single<T> schedule(Single<T> single) {
        return single.subscribeOn(schedulers.provideSubscriberScheduler()).observeOn(schedulers.provideObserverScheduler());
    }

    public Single<BackEndSettings> getBackEndSettingsData() {
        return schedule(apiService.getBackEndSettingsData());
    }

    public Single<List<ContentData>> getRadioData() {
        return schedule(apiService.getRadioData());
    }

    public Single<List<ContentData>> getPodcastData() {
        return schedule(apiService.getPodcastData());
    }

    /**
     * The signed-in user's likes and follows.
     */
    public Single<MeRadioModel> getUserLikes() {
        return schedule(apiService.getUserLikes(MCMobileSSO.getInstance().get_token().get_user().get_ssoId()));
    }

    /**
     * The signed-in user's MeRewards.
     */
    public Single<MeRewardsUserModel> getMeRewardsUserdata() {
        return schedule(apiService.getMeRewardsUserdata(MCMobileSSO.getInstance().get_token().get_user().get_ssoId()));
    }

    public Single<List<Content>> getContentData(List<String> stationIds, int page) {
        return schedule(apiService.getContentData(stationIds, page));
    }

    public Single<Content> getContentById(String id) {
        return schedule(apiService.getContentById(id));
    }

    public Single<List<Event>> getEventsData(int page, List<String> categories, String time) {
        return schedule(apiService.getEventsData(page, categories, time));
    }

    public Single<List<Event>> getEventsById(List<String> ids) {
        // No ids would send no filter at all.
        if (ids.isEmpty()) {
            return Single.just(new ArrayList<>());
        }
        return schedule(apiService.getEventsById(ids));
    }

    public Single<Audio> getAudioById(Integer id) {
        return schedule(apiService.getAudioById(id));
    }

    public Single<List<Audio>> getLatestEpisodes(List<String> playlistIds, int page) {
        return schedule(apiService.getLatestEpisodes(playlistIds, page));
    }

    public Single<List<Playlist>> getPodcastListByPodcastParentId(String parentId) {
        return schedule(apiService.getPodcastListByPodcastParentId(parentId));
    }

    /**
     * The now-playing XML at the given address, as text.
     */
    public Single<String> getNowPlayingSongs(String url) {
        return schedule(apiService.getNowPlayingSongs(url).map(ResponseBody::string));
    }

    public Single<SongsAlbumData> getSongAlbum(String term) {
        return schedule(apiService.getSongAlbum(SONG_LOOKUP_URL, term));
    }

    public Single<SocialEmbeddedData> getTwitterEmbeddedData(String postUrl) {
        return schedule(apiService.getEmbeddedData(TWITTER_OEMBED_URL, postUrl));
    }

    public Single<SocialEmbeddedData> getInstagramEmbeddedData(String postUrl) {
        return schedule(apiService.getEmbeddedData(INSTAGRAM_OEMBED_URL, postUrl));
    }
}
