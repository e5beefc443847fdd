package sg.valnedor.meradio.callbacks.podcast;

public interface BrowseCategoryCallback {
    void CategoryClick(String title, String podcastParentId);
}
