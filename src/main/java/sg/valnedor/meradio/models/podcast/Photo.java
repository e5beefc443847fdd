package sg.valnedor.meradio.models.podcast;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One size of an image. Serializable because image lists travel in a Bundle to the gallery.
 */
public class Photo implements Serializable {

    @SerializedName("link")
    @Expose
    private String link;

    public String getLink() {
        return link;
    }
}
