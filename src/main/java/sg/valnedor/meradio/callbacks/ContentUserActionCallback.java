package sg.valnedor.meradio.callbacks;

import sg.valnedor.meradio.models.PlaylistWithAudioModel;
import sg.valnedor.meradio.models.podcast.ItemData;
import sg.valnedor.meradio.models.podcast.Show;

/**
 * User actions on feed and content rows, handled by the hosting fragment.
 */
public interface ContentUserActionCallback {
    /**
     * Returns whether the new like state was stored.
     */
    boolean onLikeClick(String itemId, boolean like);

    void onSponsoredItemClick(String url);

    boolean onShareClickCallback(String shareText);

    boolean onFallowClick(String itemId, boolean follow);

    void onRadioItemClick(ItemData station, Show show, boolean isHostItem);

    void onPodcastClick(PlaylistWithAudioModel model);
}
