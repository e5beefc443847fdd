package sg.valnedor.meradio.callbacks.podcast;

public interface SearchItemClickCallback {
    void onItemClick(String query);

    /**
     * remaining is the number of history items left.
     */
    void onRemoveItemClick(int remaining);

    void onEpisodeItemClick(String objectID);

    void onPodcastItemClick(String objectID);
}
