/*
 * Gson fills the single html field from the "html" key of an oEmbed reply; it is null if the key
 * is missing.
 */
package sg.valnedor.meradio.models.feed.social_content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * oEmbed answer for a social post.
 */
public class SocialEmbeddedData {

    @SerializedName("html")
    @Expose
    private String html;

    public String getHtml() {
        return html;
    }
}
