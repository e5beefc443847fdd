/*
 * Serves the onboarding screens with dp-to-pixel sizes, the user's current podcast subscriptions
 * from the podcast data manager, and category lists joined into one label.
 */
package sg.valnedor.meradio.viewmodels.login;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import sg.valnedor.meradio.managers.data.DataManager;
import sg.valnedor.meradio.models.podcast.Playlist;
import sg.valnedor.meradio.viewmodels.BaseViewModel;
import sg.valnedor.meradio.viewmodels.userProfile.UserProfilePodcastSubscriptionViewModel;

/**
 * Data for the onboarding topic and podcast steps.
 */
public class OnboardingViewModel extends BaseViewModel {

    private DataManager dataManager;

    public OnboardingViewModel(Context context, DataManager dataManager) {
        super(context);
        this.dataManager = dataManager;
    }

    /**
     * Turns a size in dp into pixels on this screen.
     */
    public int convertToDP(int dp) {
        // Multiplies by the screen density and truncates toward zero: with density 2.75, 10 dp
        // gives 27.5 and so 27 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * The podcasts the user already follows.
     */
    public List<UserProfilePodcastSubscriptionViewModel> getPodcastsSubscription() {
        List<UserProfilePodcastSubscriptionViewModel> result = new ArrayList<>();
        // Builds a fresh list on each call, one view model per subscribed playlist, in the
        // manager's order.
        for (Playlist playlist : dataManager.getPodcastDataManager().getSubscribedPlaylist()) {
            result.add(new UserProfilePodcastSubscriptionViewModel(playlist));
        }
        return result;
    }

    public String splitCategories(List<String> categories) {
        // A null list gives an empty string; a list of "News" and "Music" gives "News, Music".
        return categories == null ? "" : TextUtils.join(", ", categories);
    }
}
