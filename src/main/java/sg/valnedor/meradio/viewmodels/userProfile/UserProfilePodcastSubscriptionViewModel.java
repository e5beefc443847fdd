/*
 * Wraps one subscribed playlist for a profile row and passes its title, description, artwork and
 * push tag straight through.
 */
package sg.valnedor.meradio.viewmodels.userProfile;

import sg.valnedor.meradio.models.podcast.Playlist;

/**
 * One podcast the user subscribed to.
 */
public class UserProfilePodcastSubscriptionViewModel {

    private Playlist playlist;

    public UserProfilePodcastSubscriptionViewModel(Playlist playlist) {
        this.playlist = playlist;
    }

    public boolean isEmpty() {
        // A null playlist marks an empty row. The other getters dereference the playlist, so check
        // this first.
        return playlist == null;
    }

    public String getTitle() {
        return playlist.getTitle();
    }

    public String getDescription() {
        return playlist.getDescription();
    }

    public String getThumbnailUrl() {
        return playlist.getArtwork();
    }

    public String getPushTag() {
        return playlist.getPushTag();
    }

    public Playlist getPlaylist() {
        return playlist;
    }
}
