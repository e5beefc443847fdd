package sg.valnedor.meradio.models.general;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import sg.valnedor.meradio.models.podcast.Photo;

/**
 * One image in its sizes: photo[0] is the thumbnail, photo[1] (if any) the full size.
 * Serializable because image lists travel in a Bundle to the gallery.
 */
public class Image implements Serializable {

    @SerializedName("photo")
    @Expose
    private List<Photo> photo = null;

    public List<Photo> getPhoto() {
        return photo;
    }
}
