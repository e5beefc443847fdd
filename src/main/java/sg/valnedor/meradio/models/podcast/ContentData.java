package sg.valnedor.meradio.models.podcast;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson wrapper for the category and station lists. Either field is null if its key is missing from
 * the response.
 */
public class ContentData {

    /**
     * Categories list.
     */
    @SerializedName("categories")
    @Expose
    private Categories categories;

    /**
     * Stations list.
     */
    @SerializedName("stations")
    @Expose
    private Stations stations;

    /**
     * Gets categories.
     *
     * @return The categories
     */
    public Categories getCategories() {
        return categories;
    }

    /**
     * Sets categories.
     *
     * @param categories The categories
     */
    public void setCategories(Categories categories) {
        this.categories = categories;
    }


    /**
     * Gets stations.
     *
     * @return The stations
     */
    public Stations getStations() {
        return stations;
    }

    /**
     * Sets stations.
     *
     * @param stations The stations
     */
    public void setStations(Stations stations) {
        this.stations = stations;
    }

}
