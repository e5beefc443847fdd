/*
 * Gson model of one license entry: a library name, a description and a URL. Each is null when its
 * key is missing from the JSON.
 */
package sg.valnedor.meradio.models.settings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of licenses.json.
 */
public class SoftwareLicense {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("url")
    @Expose
    private String url;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }
}
