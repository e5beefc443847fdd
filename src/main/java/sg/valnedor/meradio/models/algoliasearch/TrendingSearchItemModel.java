/*
 * Carries one trending search term that Gson reads from the JSON key "search".
 */
package sg.valnedor.meradio.models.algoliasearch;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TrendingSearchItemModel {

    @SerializedName("search")
    @Expose
    private String search;

    public String getSearch() {
        return search;
    }
}
