package sg.valnedor.meradio.backend;

import io.reactivex.Single;

import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;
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

/**
 * The back-end's calls, and the full-URL calls to the hosts outside it.
 */
public interface ApiService {
    @GET("settings")
    Single<BackEndSettings> getBackEndSettingsData();

    @GET("radio")
    Single<List<ContentData>> getRadioData();

    @GET("podcasts")
    Single<List<ContentData>> getPodcastData();

    @GET("likes")
    Single<MeRadioModel> getUserLikes(@Query("user") String userId);

    @GET("merewards")
    Single<MeRewardsUserModel> getMeRewardsUserdata(@Query("user") String userId);

    @GET("contents")
    Single<List<Content>> getContentData(@Query("stations") List<String> stationIds, @Query("page") int page);

    @GET("contents/{id}")
    Single<Content> getContentById(@Path("id") String id);

    @GET("events")
    Single<List<Event>> getEventsData(@Query("page") int page, @Query("categories") List<String> categories, @Query("time") String time);

    @GET("events")
    Single<List<Event>> getEventsById(@Query("ids") List<String> ids);

    @GET("audio/{id}")
    Single<Audio> getAudioById(@Path("id") Integer id);

    @GET("episodes/latest")
    Single<List<Audio>> getLatestEpisodes(@Query("playlists") List<String> playlistIds, @Query("page") int page);

    @GET("podcasts/{parentId}/playlists")
    Single<List<Playlist>> getPodcastListByPodcastParentId(@Path("parentId") String parentId);

    @GET
    Single<ResponseBody> getNowPlayingSongs(@Url String url);

    @GET
    Single<SongsAlbumData> getSongAlbum(@Url String url, @Query("term") String term);

    @GET
    Single<SocialEmbeddedData> getEmbeddedData(@Url String url, @Query("url") String postUrl);
}
