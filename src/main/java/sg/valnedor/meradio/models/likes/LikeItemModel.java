/*
 * Holds one like or follow as the server sends it, read by Gson from the keys "id", "status" and
 * "type". The status says whether the like or follow is active. The two-argument constructor
 * leaves type at 0.
 */
package sg.valnedor.meradio.models.likes;

import com.google.gson.annotations.SerializedName;

/**
 * One like or follow. Type 1 marks the follow of a radio station push tag.
 */
public class LikeItemModel {

    @SerializedName("id")
    private String id;
    @SerializedName("status")
    private boolean status;
    @SerializedName("type")
    private int type;

    public LikeItemModel() {
    }

    public LikeItemModel(String id, boolean status) {
        this.id = id;
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
