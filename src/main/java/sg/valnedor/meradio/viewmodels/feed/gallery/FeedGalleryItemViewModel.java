/*
 * Wraps one gallery Image and picks which of its photo links to show: the first photo for the
 * normal image, and the second, when present, for full screen.
 */
package sg.valnedor.meradio.viewmodels.feed.gallery;

import java.io.Serializable;

import sg.valnedor.meradio.models.general.Image;

/**
 * View model for a gallery/slideshow item in Feed section
 */
public class FeedGalleryItemViewModel implements Serializable {

    private Image image;

    public FeedGalleryItemViewModel(Image image) {
        this.image = image;
    }

    public String getImageUrl() {
        // Yields an empty string when the photo list is null or empty, or when its first entry is
        // null.
        return image.getPhoto() != null && !image.getPhoto().isEmpty() && image.getPhoto().get(0) != null ? image.getPhoto().get(0).getLink() : "";
    }

    /**
     * With photos [a, b] this returns b's link. With [a] or [a, null] it falls back to a's link.
     * Otherwise it returns an empty string.
     */
    public String getFullScreenImageUrl() {
        if (image.getPhoto() != null && !image.getPhoto().isEmpty()) {
            if (image.getPhoto().size() > 1 && image.getPhoto().get(1) != null) {
                return image.getPhoto().get(1).getLink();
            } else if (image.getPhoto().get(0) != null) {
                return image.getPhoto().get(0).getLink();
            }
        }
        return "";
    }

    /**
     * Returns the stored image, including null.
     */
    public Image getImage() {
        if (image != null) {
            return image;
        } else {
            return null;
        }
    }
}
