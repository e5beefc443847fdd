/*
 * Builds the feed's welcome row. getSpannableText reads the stored user's first name through the
 * data manager on each call and formats it into the welcome string resource. Like the other
 * header-block rows, it reports no page data and station 0.
 */
package sg.valnedor.meradio.viewmodels.feed;

import android.content.Context;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.managers.data.DataManager;
import sg.valnedor.meradio.models.analytics.PageData;

/**
 * The feed's top row: the welcome with the user's first name (or the guest name).
 */
public class FeedHeaderViewModel extends FeedItemBaseViewModel {
    private Context context;
    private DataManager dataManager;

    public FeedHeaderViewModel(Context context, DataManager dataManager) {
        this.context = context;
        this.dataManager = dataManager;
    }

    @Override
    public int getType() {
        return 17;
    }

    public CharSequence getSpannableText() {
        // Read on every bind, not cached, so a name change shows the next time the row is drawn.
        String name = dataManager.getUserModel().getFirstName();
        // A null or empty first name falls back to the guest name string, so a nameless user still
        // gets a full greeting.
        return context.getString(R.string.welcome_hello_text, name == null || name.isEmpty() ? context.getString(R.string.guest_name) : name);
    }

    @Override
    public PageData getPageData() {
        return null;
    }

    @Override
    public int getStationId() {
        return 0;
    }
}
