package sg.valnedor.meradio.ui.dialog.otherstationsong;

import android.app.Dialog;
import android.widget.ListView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import sg.valnedor.meradio.activities.MainActivity;
import sg.valnedor.meradio.adapters.otherstationsong.OtherStationSongAdapter;
import sg.valnedor.meradio.backend.ApiClient;
import sg.valnedor.meradio.managers.data.RadioDataManager;
import sg.valnedor.meradio.models.music.SongWithAlbumData;
import sg.valnedor.meradio.utils.UrlHelper;
import sg.valnedor.meradio.utils.xml.SongParser;

/**
 * Lists what the other stations play now. The player service asks for it with the
 * broadcast_open_otherstationsong_dialog broadcast, whose data is the playing station's mount.
 */
public class OtherStationSongDialog extends Dialog {

    private OtherStationSongDialog(MainActivity activity, OtherStationSongData data) {
        super(activity);
        ListView list = new ListView(activity);
        list.setAdapter(new OtherStationSongAdapter(activity, data));
        setContentView(list);
    }

    /**
     * Looks up the song now playing on every station but the given mount, with its album art,
     * then shows them. Stations without a song are left out, and nothing shows when none has one.
     */
    public static Disposable show(MainActivity activity, ApiClient apiClient, RadioDataManager radioDataManager, String mount) {
        return Observable.fromIterable(radioDataManager.getRadioData())
                .map(station -> UrlHelper.getRadioStationIdFromStreamUrl(radioDataManager.getRightUrlFromItemData(station)))
                .filter(stationMount -> !stationMount.isEmpty() && !stationMount.equalsIgnoreCase(mount))
                .concatMapMaybe(stationMount -> apiClient.getNowPlayingSongs(UrlHelper.prepareUpcomingSongsUrl(stationMount))
                        .map(SongParser::fromXML)
                        .filter(songs -> !songs.isEmpty())
                        .map(songs -> songs.get(0))
                        .onErrorComplete())
                .concatMapSingle(song -> apiClient.getSongAlbum(UrlHelper.prepareRequestSongAndTitle(song.getName(), song.getArtist()))
                        .map(album -> {
                            SongWithAlbumData songWithAlbum = new SongWithAlbumData(song, album);
                            if (album.getResultCount() > 0 && album.getResults().get(0).getArtworkUrl100() != null) {
                                songWithAlbum.setAlbumImageURL(album.getResults().get(0).getArtworkUrl100().split("100x100bb")[0] + "600x600bb.jpg");
                            }
                            return songWithAlbum;
                        })
                        .onErrorReturn(e -> new SongWithAlbumData(song, null)))
                .toList()
                .subscribe(songs -> {
                    if (!songs.isEmpty() && !activity.isFinishing()) {
                        new OtherStationSongDialog(activity, new OtherStationSongData(songs)).show();
                    }
                }, Throwable::printStackTrace);
    }
}
