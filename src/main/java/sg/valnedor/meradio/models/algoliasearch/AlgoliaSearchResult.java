/*
 * Holds the title of one search-history entry. Gson maps the title to the JSON key "title" and
 * uses the empty constructor.
 */
package sg.valnedor.meradio.models.algoliasearch;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of the stored search history.
 */
public class AlgoliaSearchResult {

    @SerializedName("title")
    @Expose
    private String title;

    public AlgoliaSearchResult() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
