package sg.valnedor.meradio.callbacks;

import sg.valnedor.meradio.viewmodels.podcastDiscover.BaseCategoryViewModel;

public interface CategoryItemCallback {
    void onCategoryItemClick(BaseCategoryViewModel category);

    /**
     * count is the number of items left after the removal.
     */
    void onItemRemoved(String pushTag, int count);
}
