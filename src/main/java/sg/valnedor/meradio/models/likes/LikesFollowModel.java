/*
 * Maps a JSON object holding an id with like and follow counts through Gson's SerializedName keys;
 * counts missing from the JSON stay 0.
 */
package sg.valnedor.meradio.models.likes;

import com.google.gson.annotations.SerializedName;

public class LikesFollowModel {

    @SerializedName("id")
    private String id;
    /**
     * Key and field share the name nLikes, so the accessors are getnLikes and setnLikes.
     */
    @SerializedName("nLikes")
    private int nLikes;
    @SerializedName("nFollows")
    private int nFollows;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getnLikes() {
        return nLikes;
    }

    public void setnLikes(int nLikes) {
        this.nLikes = nLikes;
    }

    public int getnFollows() {
        return nFollows;
    }

    public void setnFollows(int nFollows) {
        this.nFollows = nFollows;
    }
}
