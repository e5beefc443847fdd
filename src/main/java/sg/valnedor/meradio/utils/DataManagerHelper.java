/*
 * Flattens the playlists of one ItemData into individual audio entries.
 * getAllPodcastsDataFromCategory builds one PlaylistWithAudioModel per audio, in playlist order
 * and then audio order. getPodcastFromCategoryCount returns the same total without building
 * anything, and skips null playlists and null audio lists while counting.
 */
package sg.valnedor.meradio.utils;

import java.util.ArrayList;
import java.util.List;

import sg.valnedor.meradio.models.PlaylistWithAudioModel;
import sg.valnedor.meradio.models.podcast.Audio;
import sg.valnedor.meradio.models.podcast.ItemData;
import sg.valnedor.meradio.models.podcast.Playlist;

public class DataManagerHelper {
    public static List<PlaylistWithAudioModel> getAllPodcastsDataFromCategory(ItemData itemData) {
        List<PlaylistWithAudioModel> podcastWithAudioModels = new ArrayList<>();
        List<Playlist> playlistList = itemData.getPlaylists();
        for (Playlist playlist : playlistList) {
            List<Audio> audioList = playlist.getAudio();
            for (Audio audio : audioList) {
                // Each entry keeps its parent playlist, so an audio listed in two playlists
                // appears twice.
                podcastWithAudioModels.add(new PlaylistWithAudioModel(playlist, audio));
            }
        }
        return podcastWithAudioModels;
    }

    public static int getPodcastFromCategoryCount(ItemData itemData) {
        int podcastWithAudioModels = 0;
        List<Playlist> playlistList = itemData.getPlaylists();
        for (Playlist playlist : playlistList) {
            if (playlist != null && playlist.getAudio() != null) {
                // For example, playlists holding 3 audios, a null list and 2 audios count as 5.
                podcastWithAudioModels = podcastWithAudioModels + playlist.getAudio().size();
            }
        }
        return podcastWithAudioModels;
    }
}
