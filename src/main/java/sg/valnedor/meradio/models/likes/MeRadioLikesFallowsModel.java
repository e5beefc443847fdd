/*
 * Maps the JSON keys Listen, Likes and Follows to a ListenModel and two LikeItemModel lists, each
 * starting non-null from its field initializer.
 */
package sg.valnedor.meradio.models.likes;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MeRadioLikesFallowsModel {

    @SerializedName("Listen")
    private ListenModel listen = new ListenModel();
    @SerializedName("Likes")
    private List<LikeItemModel> likesList = new ArrayList<>();
    @SerializedName("Follows")
    private List<LikeItemModel> followsList = new ArrayList<>();

    public List<LikeItemModel> getLikesList() {
        // A null list yields a fresh empty list that is not stored, so items added to it are lost;
        // getFollowsList has no such guard and can return null.
        return likesList == null ? new ArrayList<LikeItemModel>() : likesList;
    }

    public void setLikesList(List<LikeItemModel> likesList) {
        this.likesList = likesList;
    }

    public List<LikeItemModel> getFollowsList() {
        return followsList;
    }

    public void setFollowsList(List<LikeItemModel> followsList) {
        this.followsList = followsList;
    }

    public ListenModel getListen() {
        return listen;
    }

    public void setListen(ListenModel listen) {
        this.listen = listen;
    }
}
