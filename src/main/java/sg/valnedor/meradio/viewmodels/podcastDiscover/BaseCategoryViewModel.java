/*
 * Base for podcast category rows that wrap an ItemData. Each getter null-checks both the category
 * and the field it needs, and falls back to a default: 0 for priority, "" for the id, and the
 * subclass's getOnEmptyMessage for a missing title. The count label is built from the size of the
 * category's playlist list.
 */
package sg.valnedor.meradio.viewmodels.podcastDiscover;

import android.content.Context;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.models.podcast.ItemData;
import sg.valnedor.meradio.utils.SpecialChars;

public abstract class BaseCategoryViewModel {

    protected ItemData category;
    protected Context context;

    public BaseCategoryViewModel(ItemData category, Context context) {
        this.category = category;
        this.context = context;
    }

    public Integer getPriority() {
        return category != null && category.getPriority() != null ? category.getPriority() : 0;
    }

    public String getName() {
        return category != null && category.getTitle() != null ? category.getTitle() : getOnEmptyMessage();
    }

    public String getId(){
        return category != null && category.getId() != null ? String.valueOf(category.getId()) : "";
    }

    public String getPodcastsListeneresString() {
        // Example: with 3 playlists this gives "3", a non-breaking space, the localized podcasts
        // label, a space, a middle dot and a trailing non-breaking space, so more text can follow
        // the dot.
        return new StringBuilder().append(categorySize()).append(SpecialChars.nonBrakingWhiteSpace).append(
                context.getResources().getString(R.string.podcasts_label)).append(" ")
                .append(SpecialChars.inMiddleLineDot).append(SpecialChars.nonBrakingWhiteSpace).toString();
    }

    private int categorySize() {
        return category != null && category.getPlaylists() != null ? category.getPlaylists().size() : 0;
    }

    public ItemData getCategory() {
        return category;
    }

    /**
     * Subclasses supply the name shown when the category or its title is null.
     */
    protected abstract String getOnEmptyMessage();

}
