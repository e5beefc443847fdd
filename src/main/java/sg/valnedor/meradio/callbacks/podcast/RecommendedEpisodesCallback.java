package sg.valnedor.meradio.callbacks.podcast;

import sg.valnedor.meradio.models.podcast.Audio;
import sg.valnedor.meradio.models.podcast.Playlist;

public interface RecommendedEpisodesCallback {
    void onPlaylistClick(Playlist playlist);

    void onEpisodeClick(Audio episode, Playlist playlist);
}
