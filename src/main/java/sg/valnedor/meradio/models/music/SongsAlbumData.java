package sg.valnedor.meradio.models.music;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Music search answer: a result count and the matching tracks.
 */
public class SongsAlbumData {

    @SerializedName("resultCount")
    @Expose
    private int resultCount;
    @SerializedName("results")
    @Expose
    private List<Result> results = null;

    public int getResultCount() {
        return resultCount;
    }

    public List<Result> getResults() {
        return results;
    }

    public static class Result {

        /**
         * Artwork URL of the 100x100 size; callers swap "100x100bb" for a larger size.
         */
        @SerializedName("artworkUrl100")
        @Expose
        private String artworkUrl100;

        public String getArtworkUrl100() {
            return artworkUrl100;
        }
    }
}
