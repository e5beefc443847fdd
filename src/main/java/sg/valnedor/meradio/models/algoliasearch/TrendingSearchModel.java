/*
 * Gson model whose list of trending search items is read from the JSON key "searches".
 */
package sg.valnedor.meradio.models.algoliasearch;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TrendingSearchModel {

    @SerializedName("searches")
    @Expose
    private List<TrendingSearchItemModel> item;

    public List<TrendingSearchItemModel> getItem() {
        return item;
    }

    public void setItem(List<TrendingSearchItemModel> item) {
        this.item = item;
    }

}
