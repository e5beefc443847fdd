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
 * Feed row for a photo-gallery item with two or more images; FeedViewModel maps such content to
 * type 9. It holds one item view model per image.
 */
public class FeedGalleryViewModel extends FeedTextViewModel {
    private List<FeedGalleryItemViewModel> imageViewModels = new ArrayList<>();

    public FeedGalleryViewModel(Context context, int stationId, Content content, ApiClient apiClient, DataManager dataManager) {
        super(context, stationId, content, apiClient, dataManager);
        for (Image image : content.getImages()) {
            imageViewModels.add(new FeedGalleryItemViewModel(image));
        }
    }

    @Override
    public int getType() {
        return 9;
    }

    public List<FeedGalleryItemViewModel> getImageViewModels() {
        return imageViewModels;
    }

    public String getContentsText() {
        return getTextContent();
    }
}
