/*
 * Search result row for a podcast category whose follow state lives only in the push handler. The
 * push tag is PushHandler.CATEGORY_PUSH_TAG formatted with the category name. Following means
 * being registered for that tag, and toggling adds or removes it.
 */
package sg.valnedor.meradio.viewmodels.podcastDiscover.search;

import android.content.Context;

import sg.valnedor.meradio.managers.notifications.PushHandler;
import sg.valnedor.meradio.models.podcast.ItemData;
import sg.valnedor.meradio.viewmodels.podcastDiscover.BaseCategoryViewModel;

/**
 * A category is followed when push is registered for its title's category tag.
 */
public class SearchCategoriesViewModel extends BaseCategoryViewModel {

    public SearchCategoriesViewModel(ItemData category, Context context) {
        super(category, context);
    }

    @Override
    protected String getOnEmptyMessage() {
        return "";
    }

    public boolean isCategoryFollow() {
        return PushHandler.getInstance().isRegisteredFor(getPushTag());
    }

    /**
     * Always changes the state, so always true.
     */
    public boolean changeCategoryFollowState() {
        // The current state is read once and then flipped, so a follow becomes an unfollow and the
        // reverse.
        if (isCategoryFollow()) {
            PushHandler.getInstance().remove(getPushTag());
        } else {
            PushHandler.getInstance().add(getPushTag());
        }
        return true;
    }

    private String getPushTag() {
        // Built on each call from the base class's name, so follow checks and toggles always use
        // the same tag for a given name.
        return String.format(PushHandler.CATEGORY_PUSH_TAG, getName());
    }
}
