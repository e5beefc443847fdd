package sg.valnedor.meradio.managers.data;

import android.content.Context;
import android.content.Intent;

import com.valnedor.mobilesso.MCMobileSSO;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import sg.valnedor.meradio.activities.LoginActivity;
import sg.valnedor.meradio.managers.notifications.PushHandler;
import sg.valnedor.meradio.models.likes.LikeItemModel;
import sg.valnedor.meradio.models.likes.MeRadioLikesFallowsModel;
import sg.valnedor.meradio.models.likes.MeRadioModel;
import sg.valnedor.meradio.viewmodels.event.EventMainItemViewModel;

/**
 * The user's likes and follows, as loaded from the server and changed in the app. A follow is
 * also the push tag it names. Without a sign-in nothing changes and the login screen opens.
 */
public class LikesFollowManager {
    private List<LikeItemModel> likes = new ArrayList<>();
    private List<LikeItemModel> follows = new ArrayList<>();
    private int listenSeconds;
    private final PublishSubject<LikeItemModel> followItemsChangePublisher = PublishSubject.create();

    public void setLikesFollowData(MeRadioModel model) {
        MeRadioLikesFallowsModel data = model == null ? null : model.getMeradio();
        likes = data == null ? new ArrayList<>() : new ArrayList<>(data.getLikesList());
        follows = data == null || data.getFollowsList() == null ? new ArrayList<>() : new ArrayList<>(data.getFollowsList());
        listenSeconds = data == null || data.getListen() == null || data.getListen().getSeconds() == null ? 0 : data.getListen().getSeconds();
    }

    /**
     * How long the user has listened, as the server counted it.
     */
    public int getListenSeconds() {
        return listenSeconds;
    }

    public boolean isItemLiked(String id) {
        return find(likes, id) != null;
    }

    /**
     * The ids of the liked events, whose likes are kept as "event_" and the id.
     */
    public List<String> getLikedEvents() {
        List<String> ids = new ArrayList<>();
        for (LikeItemModel like : likes) {
            if (like.getId().startsWith(EventMainItemViewModel.LIKE_ID_PREFIX)) {
                ids.add(like.getId().substring(EventMainItemViewModel.LIKE_ID_PREFIX.length()));
            }
        }
        return ids;
    }

    /**
     * Returns true when the like or unlike was stored.
     */
    public boolean addLikeStatus(Context context, LikeItemModel item) {
        if (!isSignedIn(context)) {
            return false;
        }
        setStatus(likes, item);
        return true;
    }

    /**
     * Returns true when the follow or unfollow was stored, its push tag added or removed.
     */
    public boolean addFollowStatus(Context context, LikeItemModel item) {
        if (!isSignedIn(context)) {
            return false;
        }
        if (item.isStatus()) {
            PushHandler.getInstance().add(item.getId());
        } else {
            PushHandler.getInstance().remove(item.getId());
        }
        setStatus(follows, item);
        followItemsChangePublisher.onNext(item);
        return true;
    }

    public boolean isFollowedItem(String pushTag) {
        return PushHandler.getInstance().isRegisteredFor(pushTag);
    }

    public List<LikeItemModel> getFollowList() {
        return follows;
    }

    public Observable<LikeItemModel> getFollowItemsChangePublisher() {
        return followItemsChangePublisher;
    }

    void clear() {
        setLikesFollowData(null);
    }

    private boolean isSignedIn(Context context) {
        if (MCMobileSSO.getInstance().get_token() != null) {
            return true;
        }
        Intent loginIntent = new Intent(context, LoginActivity.class);
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(loginIntent);
        return false;
    }

    private static void setStatus(List<LikeItemModel> list, LikeItemModel item) {
        LikeItemModel stored = find(list, item.getId());
        if (stored != null) {
            list.remove(stored);
        }
        if (item.isStatus()) {
            list.add(item);
        }
    }

    private static LikeItemModel find(List<LikeItemModel> list, String id) {
        for (LikeItemModel model : list) {
            if (model.getId() != null && model.getId().equals(id) && model.isStatus()) {
                return model;
            }
        }
        return null;
    }
}
