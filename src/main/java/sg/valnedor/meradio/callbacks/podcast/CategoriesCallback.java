package sg.valnedor.meradio.callbacks.podcast;

import sg.valnedor.meradio.models.podcast.ItemData;

public interface CategoriesCallback {
    void onCategorieClick(ItemData category);
}
