/*
 * Single-image feed row. It reuses its text parent for the body and reads the first image of its
 * content for the picture, both at the feed's size and at full screen.
 */
package sg.valnedor.meradio.viewmodels.feed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import sg.valnedor.meradio.backend.ApiClient;
import sg.valnedor.meradio.managers.data.DataManager;
import sg.valnedor.meradio.models.general.Image;
import sg.valnedor.meradio.models.podcast.Content;
import sg.valnedor.meradio.viewmodels.feed.gallery.FeedGalleryItemViewModel;

/**
 * Feed row for a photo-gallery item with one image; FeedViewModel maps such content to type 1.
 */
public class FeedLargePictureViewModel extends FeedTextViewModel {

    public FeedLargePictureViewModel(Context context, int stationId, Content content, ApiClient apiClient, DataManager dataManager) {
        super(context, stationId, content, apiClient, dataManager);
    }

    @Override
    public int getType() {
        return 1;
    }

    public String getLargePictureURL() {
        // Wraps the first image in a gallery item view model on each call, so the URL is built as
        // in galleries. It needs at least one image, since get(0) on an empty list throws.
        return new FeedGalleryItemViewModel(content.getImages().get(0)).getImageUrl();
    }

    public String getLargePictureFullSizeURL() {
        // The same first image, but its full-screen URL, for opening the picture on its own.
        return new FeedGalleryItemViewModel(content.getImages().get(0)).getFullScreenImageUrl();
    }

    public String getContentsText() {
        return getTextContent();
    }

    /**
     * A copy, so the gallery gets a Serializable list.
     */
    public List<Image> getImages() {
        return new ArrayList<>(content.getImages());
    }
}
