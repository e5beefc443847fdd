/*
 * Holds the title, the listener label and three episode slot containers of one recommended podcast
 * row. RecommendedPodcastsAdapter reaches slots 0 to 2 by index through getRecommendedEpisodeById
 * and then reads each slot's children through the per-slot getters. Each slot contains the same
 * child ids, so each lookup searches only inside the container it is given.
 */
package sg.valnedor.meradio.adapters.podcastdiscover;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.adapters.BasePodcastDiscoverViewHolder;

public class RecommendedPodcastsViewHolder extends BasePodcastDiscoverViewHolder
{
    @BindView(R.id.recommended_podcast_title)       TextView        title;
    @BindView(R.id.recommended_podcast_listeners)   TextView        listeners;
    @BindView(R.id.recommended_episode_top)         ViewGroup       recommendedEpisodeTop;
    @BindView(R.id.recommended_episode_middle)      ViewGroup       recommendedEpisodeMiddle;
    @BindView(R.id.recommended_episode_bottom)      ViewGroup       recommendedEpisodeBottom;

    /**
     * These indexes are case labels in getRecommendedEpisodeById and map 0, 1 and 2 to the top,
     * middle and bottom slots.
     */
    private final int RECOMMENDED_EPISODE_ID_TOP = 0;
    private final int RECOMMENDED_EPISODE_ID_MIDDLE = 1;
    private final int RECOMMENDED_EPISODE_ID_BOTTOM = 2;

    public RecommendedPodcastsViewHolder(View itemView)
    {

        super(itemView);
    }

    /**
     * Turns a loop index into a slot container, which lets the adapter fill the slots in a loop.
     */
    public ViewGroup getRecommendedEpisodeById(int id)
    {
        switch (id)
        {
            case RECOMMENDED_EPISODE_ID_TOP:
                return recommendedEpisodeTop;
            case RECOMMENDED_EPISODE_ID_MIDDLE:
                return recommendedEpisodeMiddle;
            case RECOMMENDED_EPISODE_ID_BOTTOM:
                return recommendedEpisodeBottom;
        }

        // Any index outside 0 to 2 returns null.
        return null;
    }

    /**
     * The view is searched by id on each call rather than stored, because the same id occurs once
     * in each slot.
     */
    public ImageView getRecommendedEpisodeThumbnail(View recommendedEpisode)
    {
        return recommendedEpisode.findViewById(R.id.recommended_episode_thumbnail);
    }

    public TextView getRecommendedEpisodeDate(View recommendedEpisode)
    {
        return recommendedEpisode.findViewById(R.id.recommended_episode_date);
    }

    public TextView getRecommendedEpisodeTitle(View recommendedEpisode)
    {
        return recommendedEpisode.findViewById(R.id.recommended_episode_title);
    }

    public ImageView getRecommendedEpisodeQueue(View recommendedEpisode)
    {
        return recommendedEpisode.findViewById(R.id.recommended_episode_queue);
    }

    public TextView getRecommendedEpisodePlayedLabel(View recommendedEpisode)
    {
        // The played label shares its slot with the thumbnail, date, title and queue icon found by
        // the getters above.
        return recommendedEpisode.findViewById(R.id.recommended_episode_played);
    }

}
