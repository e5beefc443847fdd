/*
 * Profile row for a followed topic. It reuses the base category view model, always shows the
 * follow button and has an empty on-empty message.
 */
package sg.valnedor.meradio.viewmodels.userProfile;

import android.content.Context;
import android.view.View;

import sg.valnedor.meradio.models.podcast.ItemData;
import sg.valnedor.meradio.viewmodels.podcastDiscover.BaseCategoryViewModel;

/**
 * One podcast topic the user follows; its follow button unfollows it.
 */
public class UserProfileCategorySubscriptionViewModel extends BaseCategoryViewModel {

    public UserProfileCategorySubscriptionViewModel(ItemData category, Context context) {
        super(category, context);
    }

    public int getFollowButtonVisibility() {
        return View.VISIBLE;
    }

    @Override
    protected String getOnEmptyMessage() {
        return "";
    }
}
