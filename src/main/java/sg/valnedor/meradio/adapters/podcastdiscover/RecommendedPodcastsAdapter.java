/*
 * Binds a list of recommended podcasts, each shown as a title, a listener count and up to three
 * episode slots. onBindViewHolder fills the slots in order from the podcast's episode view models
 * and hides any slot left over. Clicks go to RecommendedEpisodesCallback: the title opens the
 * podcast's playlist and a slot plays its episode with that episode's playlist. The queue icon
 * toggles the episode's queue state through the episode view model, and CacheHelper decides
 * whether the "played" label shows.
 */
package sg.valnedor.meradio.adapters.podcastdiscover;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.callbacks.podcast.RecommendedEpisodesCallback;
import sg.valnedor.meradio.ui.click_listener.OnSingleClickListener;
import sg.valnedor.meradio.utils.CacheHelper;
import sg.valnedor.meradio.viewmodels.podcastDiscover.RecommendedEpisodeViewModel;
import sg.valnedor.meradio.viewmodels.podcastDiscover.RecommendedPodcastsViewModel;

public class RecommendedPodcastsAdapter extends RecyclerView.Adapter<RecommendedPodcastsViewHolder>
{
    /**
     * Must equal the number of slots in RecommendedPodcastsViewHolder. getRecommendedEpisodeById
     * returns null for an index of 3 or more, so raising this value alone would break binding.
     */
    public final static int RECOMENDED_EPISODES_PER_PODCAST_AMMOUNT = 3;

    private List<RecommendedPodcastsViewModel>  recommendedPodcastsViewModels;
    private RecommendedEpisodesCallback         callback;

    private CacheHelper cacheHelper;

    public RecommendedPodcastsAdapter(List<RecommendedPodcastsViewModel> recommendedPodcastsViewModels, RecommendedEpisodesCallback callback, CacheHelper cacheHelper)
    {
        this.recommendedPodcastsViewModels = recommendedPodcastsViewModels;
        this.callback = callback;
        this.cacheHelper = cacheHelper;
    }

    @Override
    public RecommendedPodcastsViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommended_podcast, parent, false);
        return new RecommendedPodcastsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecommendedPodcastsViewHolder holder, final int position)
    {
        final RecommendedPodcastsViewModel recommendedPodcastsViewModel = recommendedPodcastsViewModels.get(position);

        holder.title.setText(recommendedPodcastsViewModel.getTitle());

        holder.title.setOnClickListener(new OnSingleClickListener()
        {
            @Override
            public void onSingleClick(View view) {
                callback.onPlaylistClick(recommendedPodcastsViewModel.getPlaylist());

                // Tracking runs after the callback, and only when the title is clicked.
                recommendedPodcastsViewModel.widgetTrackClick();
            }
        });

        holder.listeners.setText(recommendedPodcastsViewModel.getListenersString());

        // For example, a podcast with 5 episodes fills all 3 slots. One with 1 episode fills slot
        // 0 and hides slots 1 and 2.
        int recommendedEpisodesToShowAmmount = Math.min(RECOMENDED_EPISODES_PER_PODCAST_AMMOUNT, recommendedPodcastsViewModel.getRecommendedEpisodeViewModels().size());
        // The loop runs over every slot, not just the filled ones, so slots left over from a
        // recycled holder are hidden as well.
        for(int i = 0; i < RECOMENDED_EPISODES_PER_PODCAST_AMMOUNT; i++)
        {
            View recommededEpisodeContainer = holder.getRecommendedEpisodeById(i);

            if(i >= recommendedEpisodesToShowAmmount)
            {
                recommededEpisodeContainer.setVisibility(View.GONE);
                continue;
            }

            // The visibility is set back explicitly because a recycled holder may have hidden this
            // slot for an earlier podcast.
            recommededEpisodeContainer.setVisibility(View.VISIBLE);

            final RecommendedEpisodeViewModel recommendedEpisodeViewModel = recommendedPodcastsViewModel.getRecommendedEpisodeViewModels().get(i);

            setQueueIcon(holder.getRecommendedEpisodeQueue(recommededEpisodeContainer), recommendedEpisodeViewModel);
            holder.getRecommendedEpisodeTitle(recommededEpisodeContainer).setText(recommendedEpisodeViewModel.getTitle());
            holder.getRecommendedEpisodeDate(recommededEpisodeContainer).setText(recommendedEpisodeViewModel.getDateString());
            // The label text is reset on each bind, and then its visibility is chosen from the
            // played state.
            holder.getRecommendedEpisodePlayedLabel(recommededEpisodeContainer).setText(holder.title.getContext().getResources().getString(R.string.played_text_label));
            // The played state is keyed by the episode id as a string in CacheHelper.
            if(cacheHelper.isPodcastEpisodeMarkedAsPlayed(String.valueOf(recommendedEpisodeViewModel.getEpisode().getId())))
            {
                holder.getRecommendedEpisodePlayedLabel(recommededEpisodeContainer).setVisibility(View.VISIBLE);
            }
            else
                {
                holder.getRecommendedEpisodePlayedLabel(recommededEpisodeContainer).setVisibility(View.GONE);
            }

            // The thumbnail loads with the title view's context only when the holder, the title
            // and its context are all non-null.
            if(holder != null && holder.title != null && holder.title.getContext() != null)
                Glide.with(holder.title.getContext()).load(recommendedEpisodeViewModel.getThumbnailUrl()).into(holder.getRecommendedEpisodeThumbnail(recommededEpisodeContainer));

            // Each slot gets a new listener on each bind, replacing the one from the holder's
            // previous item.
            recommededEpisodeContainer.setOnClickListener(new OnSingleClickListener()
            {
                @Override
                public void onSingleClick(View view)
                {
                    callback.onEpisodeClick(recommendedEpisodeViewModel.getEpisode(), recommendedEpisodeViewModel.getPlaylist());
                }
            });
        }

        // The margins use the podcast's position and count, with the standard discover margin and
        // the distance between recommended episodes as the two sizes in pixels.
        holder.setDifferentStartEndMargin(position, getItemCount(), holder.getResources().getDimensionPixelSize(R.dimen.discover_podcast_standard_margin), holder.getResources().getDimensionPixelSize(R.dimen.recommended_episode_between_distance));
    }

    /**
     * Shows the episode's current queue icon. A click changes the queue state first and then reads
     * the icon again, so the image follows the new state.
     */
    private void setQueueIcon(final ImageView queueIcon, final RecommendedEpisodeViewModel recommendedEpisodeViewModel)
    {
        queueIcon.setImageResource(recommendedEpisodeViewModel.getIconDrawable());
        queueIcon.setOnClickListener(new OnSingleClickListener()
        {
            @Override
            public void onSingleClick(View view) {
                recommendedEpisodeViewModel.updateTrackStateOnQueue();
                queueIcon.setImageResource(recommendedEpisodeViewModel.getIconDrawable());
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return recommendedPodcastsViewModels.size();
    }
}
