/*
 * Gson wrapper for a list response whose "items" array holds ItemData entries; items stays null
 * when the key is absent.
 */
package sg.valnedor.meradio.models.podcast;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Categories {

    @SerializedName("items")
    @Expose
    private List<ItemData> items = null;

    public List<ItemData> getItems() {
        return items;
    }
}
