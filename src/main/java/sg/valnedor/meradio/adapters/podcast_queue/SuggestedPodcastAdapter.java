/*
 * Renders a vertical list of podcast episode rows, plus an optional trailing loading row, and
 * keeps each row's play-progress bar, played label, download state and now-playing highlight in
 * step with the player and a local cache. onBindViewHolder reads each view model and CacheHelper,
 * and wires row clicks to queue, playback, download and a bottom-sheet menu. Player updates arrive
 * through setProgressData, which moves the highlight and persists played or unplayed state. Model
 * progress is kept in seconds and the cache stores milliseconds, so values are divided or
 * multiplied by 1000 on every crossing. Casting fragmentActivity to MainActivity requires that the
 * host activity is that class.
 */
package sg.valnedor.meradio.adapters.podcast_queue;

import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.activities.MainActivity;
import sg.valnedor.meradio.callbacks.podcast.EpisodeItemWithDownloadsCallback;
import sg.valnedor.meradio.data.podcast.PodcastTrackAction;
import sg.valnedor.meradio.managers.analytics.AnalyticsEvents;
import sg.valnedor.meradio.managers.data.DataManager;
import sg.valnedor.meradio.managers.data.PodcastDataManager;
import sg.valnedor.meradio.models.analytics.PageData;
import sg.valnedor.meradio.models.cache.CachedTracksData;
import sg.valnedor.meradio.models.cache.LocalPodcatsIndicatorData;
import sg.valnedor.meradio.models.player.StreamData;
import sg.valnedor.meradio.models.podcast.Audio;
import sg.valnedor.meradio.ui.click_listener.OnSingleClickListener;
import sg.valnedor.meradio.utils.CacheHelper;
import sg.valnedor.meradio.viewmodels.podcastQueue.EpisodeItemViewModel;

import static android.view.View.GONE;
import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;

public class SuggestedPodcastAdapter extends RecyclerView.Adapter<SuggestedPodcastViewHolder> {

    /**
     * View type of the extra footer row that exists only while progressVisible is true; it always
     * sits at index suggestedPodcastViewModels.size().
     */
    private final int TYPE_PROGRESS_VIEW = 1;
    Fragment fragment;
    /**
     * Holds the holder bound most recently, overwritten on every item bind, so it does not point
     * at any particular row.
     */
    SuggestedPodcastItemViewHolder itemViewHolder;
    FragmentActivity fragmentActivity;
    CacheHelper cacheHelper;
    StreamData streamData;
    /**
     * Set to 1 while the bound row shows a download in progress and 0 otherwise; the play-progress
     * update near the end of onBindViewHolder runs only when it is 0.
     */
    int downloadState;
    /**
     * Measured height in pixels of a row's image container, filled in asynchronously after layout;
     * while it is still 0 the download overlay height is not resized.
     */
    private int height = 0;
    private final int TYPE_ITEM_VIEW = 0;
    /**
     * When true, getItemCount adds one footer row and the last data row loses its extra bottom
     * margin.
     */
    private boolean progressVisible = false;
    int progress=0,maxProgress = 0;
    private List<? extends EpisodeItemViewModel> suggestedPodcastViewModels;
    private boolean isBottommostElement;
    private EpisodeItemWithDownloadsCallback episodeItemCallback;
    private DataManager dataManager;
    AnalyticsEvents analyticsManager;
    /**
     * Stays 0 until a row is tapped to play; while 0 each bind copies duration and progress from
     * the current stream data into maxProgress and progress.
     */
    int playbackStarted=0;
    /**
     * Index of the row last highlighted by setProgressData, or -1 for none; used to clear the old
     * highlight when another episode starts reporting progress.
     */
    private int previousSeletedPosition = -1;


    /**
     * Only stores the collaborators; the list is kept by reference, so items are read and mutated
     * in place by the binding and progress methods.
     */
    public SuggestedPodcastAdapter(List<? extends EpisodeItemViewModel> suggestedPodcastViewModels,
                                   EpisodeItemWithDownloadsCallback episodeItemCallback,
                                   boolean isBottommostElement, DataManager dataManager
            , CacheHelper cacheHelper
            , FragmentActivity fragmentActivity, AnalyticsEvents analyticsomanager
            , Fragment fragment) {
        this.suggestedPodcastViewModels = suggestedPodcastViewModels;
        this.isBottommostElement = isBottommostElement;
        this.episodeItemCallback = episodeItemCallback;
        this.dataManager = dataManager;
        this.cacheHelper = cacheHelper;
        this.fragmentActivity = fragmentActivity;
        this.analyticsManager = analyticsomanager;
        this.fragment = fragment;
        playbackStarted=0;
    }

    /**
     * Returns the footer type only for the index one past the last data item while the footer is
     * enabled; for example, with 5 models and progressVisible true, index 5 is the footer and 0 to
     * 4 are items.
     */
    @Override
    public int getItemViewType(int position) {
        return (progressVisible && position == suggestedPodcastViewModels.size()) ?
                TYPE_PROGRESS_VIEW : TYPE_ITEM_VIEW;
    }

    /**
     * Inflates the episode row layout for item rows and the bottom progress layout for any other
     * view type.
     */
    @Override
    public SuggestedPodcastViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM_VIEW) {
            return new SuggestedPodcastItemViewHolder(
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_podcast_suggestes_for_you, parent, false));
        } else {
            return new SuggestedPodcastSpaceViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_latest_episode_bottom_progress, parent, false));
        }
    }

    public List<? extends EpisodeItemViewModel> getSuggestedPodcastViewModels() {
        return suggestedPodcastViewModels;
    }

    /**
     * Binds an episode row by combining the view model, cached progress and played flags, and
     * current download state; footer rows need no binding. Listeners set here capture this
     * position and model, so they stay correct only until the list changes and the rows are
     * rebound.
     */
    @Override
    public void onBindViewHolder(SuggestedPodcastViewHolder holder, int position) {
        if (getItemViewType(holder.getAdapterPosition()) == TYPE_ITEM_VIEW) {
            // The current stream is re-read on every bind; it is also used later by the row click
            // handler.
            streamData=  dataManager.getPodcastDataManager().getCurrentStreamData();
            if(streamData!=null) {
                if(playbackStarted==0) {
                    maxProgress=streamData.getDuration();
                    progress = (int)streamData.getProgress();
                }
            }

            SuggestedPodcastItemViewHolder itemViewHolder = (SuggestedPodcastItemViewHolder) holder;
            this.itemViewHolder = itemViewHolder;

            // Height is only known after layout, so it is read in a posted runnable; the value set
            // here is used by later binds, not by this one.
            itemViewHolder.ImageParent.post(new Runnable() {
                @Override
                public void run() {

                    height = itemViewHolder.ImageParent.getMeasuredHeight();

                }
            });


            final EpisodeItemViewModel suggestedPodcastViewModel = suggestedPodcastViewModels.get(position);
            // Html.fromHtml strips the markup so the description shows as plain text.
            itemViewHolder.descritpion.setText(Html.fromHtml(suggestedPodcastViewModel.getDescription()).toString());
            itemViewHolder.podcastDate.setText( suggestedPodcastViewModel.getDateListenersString() );


            // Rows without a visible download progress start with an empty bar; later steps may
            // refill it from saved progress.
            if(!suggestedPodcastViewModel.isProgressVisible()) {

                itemViewHolder.playProgress.setProgress( 0 );

            }


            itemViewHolder.addButton.setImageResource( suggestedPodcastViewModel.getQueueIcon() );

            // Restore saved playback progress (stored in milliseconds) when none is set yet
            if(suggestedPodcastViewModels.get(position).getCurrentProgress()==0
                    && cacheHelper.getPodcastProgressDataById(String.valueOf(suggestedPodcastViewModel.getEpisodeId()))/1000>0)
            {

                // Cached progress is in milliseconds and is cut to whole seconds, so 125500 ms
                // becomes 125; anything under 1000 ms counts as no progress.
                suggestedPodcastViewModels.get(position).setCurrentProgress(cacheHelper.getPodcastProgressDataById(String.valueOf(suggestedPodcastViewModel.getEpisodeId()))/1000);
            }
            else if(suggestedPodcastViewModels.get(position).getCurrentProgress()==0
                    && cacheHelper.getPodcastProgressDataById(String.valueOf(suggestedPodcastViewModel.getEpisodeId()))/1000==0)
            {
                // Model progress is only changed when it is still 0, so progress already set by
                // the player is never overwritten from the cache.
                suggestedPodcastViewModels.get(position).setCurrentProgress(0);
            }


            if(itemViewHolder!=null && itemViewHolder.thumbnail!=null && itemViewHolder.thumbnail.getContext()!=null) {
                Glide.with(itemViewHolder.thumbnail.getContext()).load(suggestedPodcastViewModel.getThumbnailUrl())
                        .into(itemViewHolder.thumbnail);
            }
            itemViewHolder.title.setText(suggestedPodcastViewModel.getTitle());

            // Only the last data row gets an extra bottom margin, the sum of two dimensions, and
            // only when this list is the bottommost element and no footer is shown; every other
            // row gets 0.
            RecyclerView.LayoutParams params =
                    (RecyclerView.LayoutParams) itemViewHolder.wholeLayout.getLayoutParams();
            params.setMargins(0,
                    0,
                    0, (position == getDataItemCount() - 1 && isBottommostElement && !progressVisible) ?
                            itemViewHolder.wholeLayout.getResources()
                                    .getDimensionPixelSize(
                                            R.dimen.margin_to_fit_additional_bottom_bar) +
                                    itemViewHolder.wholeLayout.getResources().getDimensionPixelSize(
                                            R.dimen.smaller_standard_margin)
                            : 0);
            // The divider line is hidden under the last data row.
            itemViewHolder.underline.setVisibility((position == getDataItemCount() - 1) ? GONE : VISIBLE);
            // After the callback runs, the icon is read from the model again so the row reflects
            // the queue state it now reports.
            itemViewHolder.addButton.setOnClickListener(view ->
            {episodeItemCallback.onAddToQueueClicked(suggestedPodcastViewModel.getPodcastCacheData());
                itemViewHolder.addButton.setImageResource( suggestedPodcastViewModel.getQueueIcon() );
            });


            // Tapping a row starts that episode: it is put at the head of the queue and made the
            // current track, saved progress is handed to MainActivity, and this row becomes the
            // only one highlighted.
            itemViewHolder.podcastItems.setOnClickListener(view -> {

                itemViewHolder.playProgress.setVisibility( GONE );
                // From now on, binds stop copying progress values from the stream data.
                playbackStarted=1;
                progress=0;
                downloadState=0;
                itemViewHolder.playedLabel.setVisibility(GONE);
                Audio track = suggestedPodcastViewModel.getEpisode();
                track.setPlaylist(suggestedPodcastViewModel.getPlaylist());
                CachedTracksData cachedTracksData = new CachedTracksData( track );


                PodcastDataManager podcastDataManager = dataManager.getPodcastDataManager();
                // Adding to the head of the queue must happen before
                // updateCurrentPlayingTrack(CURRENT), so that the current track resolves to this
                // episode.
                podcastDataManager.getPodcastQueueManger().addFirstToQueue( cachedTracksData );
                podcastDataManager.updateCurrentPlayingTrack( PodcastTrackAction.CURRENT );
                if(fragmentActivity!=null && itemViewHolder.title.getContext()!=null){
                    // Resumes only when at least one second was saved and that time is short of
                    // the duration; for example, 600000 ms saved on a 1800 s episode passes 600 to
                    // setCallback, while 1800000 ms saved does not resume.
                    if (cacheHelper.getPodcastProgressDataById(String.valueOf(suggestedPodcastViewModels.get(position).getEpisodeId()))>=1000 &&
                            suggestedPodcastViewModel.getEpisode().getDuration()!=null  && cacheHelper.getPodcastProgressDataById(String.valueOf(suggestedPodcastViewModels.get(position).getEpisodeId()))/1000
                                    < suggestedPodcastViewModel.getEpisode().getDuration()) {
                        if(streamData==null)
                            streamData=  dataManager.getPodcastDataManager().getCurrentStreamData();
                        ((MainActivity) fragmentActivity).setCallback(cacheHelper.getPodcastProgressDataById(String.valueOf(suggestedPodcastViewModels.get(position).getEpisodeId()))/1000
                                , suggestedPodcastViewModel.getEpisode().getDuration());
                        suggestedPodcastViewModels.get(position).setCurrentProgress((cacheHelper.getPodcastProgressDataById(String.valueOf(suggestedPodcastViewModel.getEpisodeId()))/1000));
                    }
                }

                // Compares episode ids rather than positions, so every row with the same id is
                // flagged as playing and all others are cleared.
                for(int j=0;j<suggestedPodcastViewModels.size();j++){

                    if(suggestedPodcastViewModel.getEpisodeId()==suggestedPodcastViewModels.get(j).getEpisodeId()){
                        suggestedPodcastViewModels.get(j).setCurrentlyPlaying(true);

                    }else{
                        suggestedPodcastViewModels.get(j).setCurrentlyPlaying(false);
                    }

                }

            });

            // The played label is hidden when the duration is unknown, or when the episode is not
            // flagged as played in the cache and its progress is still below the duration. The
            // null check comes first so the duration is never unboxed when it is null.
            if(suggestedPodcastViewModels.get( position ).getEpisode().getDuration() == null || (!(cacheHelper.isPodcastEpisodeMarkedAsPlayed( String.valueOf( suggestedPodcastViewModels.get( position ).getEpisodeId() ) )) && suggestedPodcastViewModels.get( position ).getCurrentProgress() < suggestedPodcastViewModels.get( position ).getEpisode().getDuration()))
            {
                itemViewHolder.playedLabel.setVisibility(GONE);
            }
            else {
                // Draws the row as fully played without saving; the cache is written just below,
                // and only if no played record exists yet.
                setMarkAsPlayed(itemViewHolder, suggestedPodcastViewModel, position, false,false, false);

                // Covers progress that reached the duration without a played flag, for example
                // 1800 of 1800 s. A played record is then saved with the duration in milliseconds.
                if(!cacheHelper.isPodcastEpisodeMarkedAsPlayed( String.valueOf( suggestedPodcastViewModels.get( position ).getEpisodeId() ) ))
                {
                        // getTimeInMillis gives epoch milliseconds for the moment of the change.
                        long date = Calendar.getInstance( TimeZone.getTimeZone( "Asia/Singapore" ) ).getTimeInMillis();
                        cacheHelper.setPodcastMarkedAsPlay( String.valueOf( suggestedPodcastViewModel.getEpisode().getId()), new LocalPodcatsIndicatorData( String.valueOf( suggestedPodcastViewModel.getEpisode().getId() )
                                , suggestedPodcastViewModel.getEpisode().getType(), date, suggestedPodcastViewModels.get( position ).getEpisode().getDuration()*1000, true ) );

                }
            }


            // While a download runs, the overlay and the downloading label are shown, and the
            // arrow, ok icon and played label are hidden.
            if (suggestedPodcastViewModel.isProgressVisible()) {
                itemViewHolder.downloadProgress.setVisibility(VISIBLE);
                itemViewHolder.downloadiingView.setVisibility(VISIBLE);

                if(height!=0) {
                    // Download progress is a percentage of the image height
                    double newValue = height * suggestedPodcastViewModel.getProgress();

                    // With a 200 px image and progress 45, the overlay becomes 200 * 45 * 0.01 =
                    // 90 px tall.
                    newValue =  newValue* 0.01;

                    FrameLayout.LayoutParams imap = ((FrameLayout.LayoutParams) itemViewHolder.downloadProgress.getLayoutParams());
                    imap.height = (int) newValue;
                    itemViewHolder.downloadProgress.setLayoutParams(imap);

                }
                itemViewHolder.downArrowButton.setVisibility(GONE);
                itemViewHolder.okIcon.setVisibility(GONE);
                itemViewHolder.donwloadLabel.setVisibility(VISIBLE);
                itemViewHolder.playedLabel.setVisibility(GONE);
                itemViewHolder.donwloadLabel.setText(itemViewHolder.donwloadLabel.getContext().getResources().getString(R.string.downloading_text_label));
                // Marks this bind as a download in progress, so the play-progress update below is
                // skipped for this row.
                downloadState=1;

            } else {
                // When no download is running, the download arrow and the ok icon are mutually
                // exclusive, and isDownloadButtonVisible decides which one shows.
                downloadState=0;
                itemViewHolder.downloadProgress.setVisibility(GONE);
                itemViewHolder.downloadiingView.setVisibility(INVISIBLE);
                itemViewHolder.downArrowButton.setVisibility(VISIBLE);
                // The ok icon shows when the model reports the download button as not visible.
                itemViewHolder.okIcon.setVisibility((suggestedPodcastViewModel.isDownloadButtonVisible()) ? GONE : VISIBLE);
                itemViewHolder.downArrowButton.setVisibility((suggestedPodcastViewModel.isDownloadButtonVisible()) ? VISIBLE : GONE);
                itemViewHolder.downArrowButton.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View view) {
                        episodeItemCallback.onDownloadItemClicked(suggestedPodcastViewModel.prepareOfflineData());
                    }
                });
                // When the download button is not visible, the download label is hidden and the
                // played label shows only if the cache flags the episode as played.
                if(!suggestedPodcastViewModel.isDownloadButtonVisible()) {
                    itemViewHolder.donwloadLabel.setVisibility(GONE);
                    itemViewHolder.donwloadLabel.setText(itemViewHolder.donwloadLabel.getContext().getResources().getString(R.string.downloading_text_label));
                    if (cacheHelper.isPodcastEpisodeMarkedAsPlayed(String.valueOf(suggestedPodcastViewModel.getEpisode().getId()))) {
                        itemViewHolder.playedLabel.setVisibility(VISIBLE);
                        itemViewHolder.playedLabel.setText(itemViewHolder.playedLabel.getContext().getResources().getString(R.string.played_text_label));
                    } else {
                        itemViewHolder.playedLabel.setVisibility(GONE);
                    }
                }
            }
            // The title turns orange for the episode flagged as currently playing and blue for all
            // others.
            if(suggestedPodcastViewModels.get(position).isCurrentlyPlaying()) {
                itemViewHolder.title.setTextColor(itemViewHolder.title.getContext().getResources().getColor(R.color.appThemeOrange));
            }else{
                itemViewHolder.title.setTextColor(itemViewHolder.title.getContext().getResources().getColor(R.color.appThemeBlueText));
            }

            /*DOWNLOAD*/
            if(downloadState==0) {
                // Skipped while a download runs. Otherwise a positive progress is drawn and
                // clamped by updateProgress, and zero hides the bar.
                if (suggestedPodcastViewModels.get(position).getCurrentProgress() > 0) {
                    updateProgress(itemViewHolder, suggestedPodcastViewModels.get(position).getCurrentProgress(), suggestedPodcastViewModel.getEpisode().getDuration(), position,false);
                } else {
                    itemViewHolder.playProgress.setVisibility(GONE);
                    itemViewHolder.playProgress.setProgress(0);
                }
            }


            // The overflow menu opens a bottom sheet with four actions: details, share, mark
            // played or unplayed, and download. Each action closes the sheet when it is done.
            itemViewHolder.moreButton.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    final BottomSheetDialog mBottomSheetDialog =new BottomSheetDialog(itemViewHolder.moreButton.getContext());
                    View sheetView = fragmentActivity.getLayoutInflater().inflate(R.layout.layout_episode_bottom_sheet, null);
                    mBottomSheetDialog.setContentView(sheetView);
                    mBottomSheetDialog.show();

                    TextView episodeDetails = sheetView.findViewById(R.id.episode_details);
                    TextView shareEpisode = sheetView.findViewById(R.id.share_episode_text);
                    TextView markAsPlayed = sheetView.findViewById(R.id.marked_as_played);
                    TextView downloadEpisode = sheetView.findViewById(R.id.download_episode);

                    // The menu offers "mark as unplayed" when either the cache or the visible
                    // played label says the episode is played.
                    if(cacheHelper.isPodcastEpisodeMarkedAsPlayed(String.valueOf(suggestedPodcastViewModel.getEpisode().getId()))
                            || itemViewHolder.playedLabel.getVisibility()==VISIBLE && itemViewHolder.playedLabel.getText().toString().equals(itemViewHolder.playedLabel.getContext().getResources().getString(R.string.played_text_label))) {
                        markAsPlayed.setText(itemViewHolder.playedLabel.getContext().getResources().getString(R.string.mark_as_unplayed_text_label));
                    }

                    // The download entry is offered only when the row itself would show a download
                    // button.
                    if (!suggestedPodcastViewModel.isDownloadButtonVisible()) {
                        downloadEpisode.setVisibility(GONE);
                    }else{
                        downloadEpisode.setVisibility(VISIBLE);
                    }

                    episodeDetails.setOnClickListener(new OnSingleClickListener() {
                        @Override
                        public void onSingleClick(View view) {
                            episodeItemCallback.onEpisodeItemClick(suggestedPodcastViewModel.getEpisode(),
                                    suggestedPodcastViewModel.getPlaylist());
                            suggestedPodcastViewModel.widgetTrackClick();
                            mBottomSheetDialog.cancel();
                        }
                    });

                    shareEpisode.setOnClickListener(new OnSingleClickListener() {
                        @Override
                        public void onSingleClick(View view) {
                            // Sharing and its analytics event happen only while the fragment is
                            // attached to a context. The sheet closes either way.
                            if(   (fragment!=null) && (fragment.getContext()!=null)){
                                suggestedPodcastViewModel.requestShare(fragment);
                                analyticsManager.sendShareEvent( suggestedPodcastViewModel.getTitle()
                                        ,String.valueOf(suggestedPodcastViewModel.getEpisode().getId())
                                        ,getItem(suggestedPodcastViewModel));
                            }
                            mBottomSheetDialog.cancel();
                        }
                    });

                    markAsPlayed.setOnClickListener(new OnSingleClickListener() {
                        @Override
                        public void onSingleClick(View view) {
                            // Uses the same played test as the menu label. A played episode is
                            // reset to unplayed at zero progress; otherwise it is marked fully
                            // played. Both branches save to the cache.
                            if((itemViewHolder.playedLabel.getVisibility()==VISIBLE && itemViewHolder.playedLabel.getText().toString().equals(itemViewHolder.playedLabel.getContext().getResources().getString(R.string.played_text_label)))
                                    ||  (cacheHelper.isPodcastEpisodeMarkedAsPlayed(String.valueOf(suggestedPodcastViewModel.getEpisode().getId())))){
                                setMarkAsPlayed(itemViewHolder, suggestedPodcastViewModel, position, true,false, true);
                                markAsPlayed.setText(itemViewHolder.playedLabel.getContext().getResources().getString(R.string.mark_as_played_label));
                            }
                            else {
                                setMarkAsPlayed(itemViewHolder, suggestedPodcastViewModel, position, false,false, true);
                                markAsPlayed.setText(itemViewHolder.playedLabel.getContext().getResources().getString(R.string.mark_as_unplayed_text_label));

                            }
                            mBottomSheetDialog.cancel();
                        }
                    });

                    downloadEpisode.setOnClickListener(new OnSingleClickListener() {
                        @Override
                        public void onSingleClick(View view4) {
                            episodeItemCallback.onDownloadItemClicked(suggestedPodcastViewModel.prepareOfflineData());
                            mBottomSheetDialog.cancel();
                        }
                    });
                }
            });

        }

    }
    /**
     * Builds the analytics page data for the share event from the episode's title, id, update
     * time, type and link, with two fields left null; returns null for a null model.
     */
    private PageData getItem(EpisodeItemViewModel suggestedPodcastViewModel){
        PageData pageData  = null;
        if( suggestedPodcastViewModel!=null){
            pageData= new PageData( suggestedPodcastViewModel.getTitle()
                    ,String.valueOf( suggestedPodcastViewModel.getEpisode().getId())
                    ,suggestedPodcastViewModel.getEpisode().getUpdatedTime()
                    , suggestedPodcastViewModel.getEpisode().getType()
                    , null
                    , null
                    , suggestedPodcastViewModel.getEpisode().getLink()
            );
        }
        return  pageData;
    }

    /**
     * One row per model, plus the footer row when it is enabled.
     */
    @Override
    public int getItemCount() {
        return suggestedPodcastViewModels.size() + (progressVisible ? 1 : 0);
    }

    /**
     * Only sets the flag and does not notify, so the footer row count changes on screen only with
     * the next notify call.
     */
    public void setProgressVisible(boolean progressVisible) {
        this.progressVisible = progressVisible;
    }
    /**
     * Replaces the list reference and redraws every row.
     */
    public void addData(List<? extends EpisodeItemViewModel> suggestedPodcastViewModels){
        this.suggestedPodcastViewModels= suggestedPodcastViewModels;
        // Clears a remembered highlight index that no longer exists in the new list, so that
        // setProgressData never calls get() with a stale index.
        if (previousSeletedPosition >= suggestedPodcastViewModels.size())
            previousSeletedPosition = -1;
        notifyDataSetChanged();
    }

    private int getDataItemCount() {
        return suggestedPodcastViewModels.size();
    }
    /**
     * Player progress callback, in seconds. For each model whose episode id matches podcastId, it
     * updates the given holder's bar and label, persists played or unplayed state, and moves the
     * highlight from the previously selected row to this one.
     */
    public  void setProgressData(int progress,int maxProgress,int podcastId,SuggestedPodcastItemViewHolder itemViewHolder1e) {
        for (int j = 0; j < suggestedPodcastViewModels.size(); j++) {
            Log.e("progress", progress + " max " + maxProgress);
            if (podcastId == suggestedPodcastViewModels.get(j).getEpisode().getId()) {
                // When the player reports 0 but the model holds saved progress inside both
                // maxProgress and the episode duration, that saved position is sent to
                // MainActivity, for example 600 s of 1800 s.
                if(progress==0 && maxProgress>progress && suggestedPodcastViewModels.get(j).getCurrentProgress()>0 && suggestedPodcastViewModels.get(j).getCurrentProgress()>progress  && suggestedPodcastViewModels.get(j).getCurrentProgress()<maxProgress
                        && fragmentActivity!=null && suggestedPodcastViewModels.get(j).getCurrentProgress()>0 && suggestedPodcastViewModels.get(j).getCurrentProgress()<suggestedPodcastViewModels.get(j).getEpisode().getDuration()){
                    ((MainActivity) fragmentActivity).setCallback(suggestedPodcastViewModels.get(j).getCurrentProgress(), maxProgress);

                }
                // The holder is only updated when one is given, and the highlight goes to this
                // row. A progress at or past maxProgress instead completes the episode: the title
                // turns back to blue, a played record is saved with maxProgress * 1000 ms, and the
                // model's progress is clamped to maxProgress.
                if(itemViewHolder1e!=null) {
                    suggestedPodcastViewModels.get(j).setCurrentlyPlaying(true);
                    itemViewHolder1e.playProgress.setVisibility(VISIBLE);
                    itemViewHolder1e.playProgress.setMax(maxProgress);
                    itemViewHolder1e.playProgress.setProgress(progress);
                    itemViewHolder1e.title.setTextColor( itemViewHolder1e.title.getContext().getResources().getColor( R.color.appThemeOrange ));
                    suggestedPodcastViewModels.get(j).setCurrentProgress(progress);
                    itemViewHolder1e.playedLabel.setVisibility(GONE);
                    if((progress)>=maxProgress) {
                        itemViewHolder1e.title.setTextColor( itemViewHolder1e.title.getContext().getResources().getColor( R.color.appThemeBlueText ));
                        itemViewHolder1e.playedLabel.setVisibility(VISIBLE);
                        itemViewHolder1e.playedLabel.setText(itemViewHolder1e.playedLabel.getContext().getResources().getString(R.string.played_text_label));
                        long date = Calendar.getInstance( TimeZone.getTimeZone( "Asia/Singapore" ) ).getTimeInMillis();
                        cacheHelper.setPodcastMarkedAsPlay( String.valueOf( suggestedPodcastViewModels.get( j ).getEpisode().getId() ), new LocalPodcatsIndicatorData( String.valueOf( suggestedPodcastViewModels.get( j ).getEpisode().getId() )
                                , suggestedPodcastViewModels.get( j ).getEpisode().getType(), date,maxProgress*1000, true ) );
                        suggestedPodcastViewModels.get(j).setCurrentlyPlaying(false);
                        suggestedPodcastViewModels.get(j).setCurrentProgress(maxProgress);
                    }
                }

                // This runs even without a holder. If playback is short of the end but the cache
                // still says played, the record is replaced with an unplayed one at the current
                // position; for example, 300 of 1800 s saves 300000 ms with played false.
                if ((progress)<maxProgress
                        && (cacheHelper.isPodcastEpisodeMarkedAsPlayed( String.valueOf( suggestedPodcastViewModels.get( j ).getEpisode().getId() ) ))) {
                    long date = Calendar.getInstance( TimeZone.getTimeZone( "Asia/Singapore" ) ).getTimeInMillis();
                    cacheHelper.setPodcastMarkedAsPlay( String.valueOf( suggestedPodcastViewModels.get( j ).getEpisode().getId() ),new LocalPodcatsIndicatorData( String.valueOf( suggestedPodcastViewModels.get( j ).getEpisode().getId() )
                            , suggestedPodcastViewModels.get( j ).getEpisode().getType(), date,progress*1000, false ) );
                }
                // If a different row was highlighted before, it is cleared and redrawn; in both
                // branches this row is remembered as the new selection.
                if (previousSeletedPosition != -1 &&
                        previousSeletedPosition != j) {
                    suggestedPodcastViewModels
                            .get( previousSeletedPosition )
                            .setCurrentlyPlaying( false );

                    notifyItemChanged( previousSeletedPosition );
                    previousSeletedPosition = j;

                }else {
                    previousSeletedPosition = j;
                }
            }
        }
    }
    /**
     * Draws a positive progress on the bar and writes the clamped value back to the model; for
     * example, 2000 against a maximum of 1800 shows and stores 1800. A value of 0 or less only
     * hides the bar.
     */
    private void updateProgress(SuggestedPodcastItemViewHolder itemViewHolder, int Progress, int MaxProgress,int position,boolean force) {
        if (Progress > 0) {
            itemViewHolder.playProgress.setMax(MaxProgress);
            // Progress at or past the maximum is capped, so the bar and the model never go beyond
            // the duration.
            if(Progress>=MaxProgress) {
                itemViewHolder.playProgress.setProgress( MaxProgress );
                suggestedPodcastViewModels.get(position).setCurrentProgress(MaxProgress);
            }else {
                itemViewHolder.playProgress.setProgress( Progress );
                suggestedPodcastViewModels.get(position).setCurrentProgress(Progress);
            }
            itemViewHolder.playProgress.setVisibility( VISIBLE );
        }
        else {
            itemViewHolder.playProgress.setVisibility( GONE );
        }
    }
    /**
     * Sets a row to played or, when remove is true, to unplayed, and updates both the view and the
     * model. The current stream is refreshed first, so the player is moved only if it is on this
     * same episode.
     */
    private void setMarkAsPlayed(SuggestedPodcastItemViewHolder itemViewHolder, EpisodeItemViewModel episode, int position, boolean remove,boolean fromPlayer , boolean save) {
        streamData= dataManager.getPodcastDataManager().getCurrentStreamData();
        // For played, the bar is filled to the duration and the model's progress is set to the
        // duration. fromPlayer hides the bar instead of showing it.
        if(!remove) {
            if(fromPlayer) {
                itemViewHolder.playProgress.setVisibility(GONE);
            }else {
                itemViewHolder.playProgress.setVisibility(VISIBLE);
            }
            itemViewHolder.playProgress.setMax(suggestedPodcastViewModels.get(position).getEpisode().getDuration());
            itemViewHolder.title.setTextColor( itemViewHolder.title.getContext().getResources().getColor( R.color.appThemeBlueText ));
            itemViewHolder.playProgress.setProgress( suggestedPodcastViewModels.get(position).getEpisode().getDuration() );
            itemViewHolder.playedLabel.setVisibility(VISIBLE);
            itemViewHolder.playedLabel.setText(itemViewHolder.playedLabel.getContext().getResources().getString( R.string.played_text_label ));
            suggestedPodcastViewModels.get(position).setCurrentProgress(suggestedPodcastViewModels.get(position).getEpisode().getDuration());
            // Only saving writes the cache and clears the playing flag. If the stream id matches
            // the episode id ignoring case, the player is moved to the end with
            // setCallback(duration, duration).
            if (save) {
                long date = Calendar.getInstance( TimeZone.getTimeZone( "Asia/Singapore" ) ).getTimeInMillis();
                cacheHelper.setPodcastMarkedAsPlay( String.valueOf( episode.getEpisode().getId() ), new LocalPodcatsIndicatorData( String.valueOf( episode.getEpisode().getId() )
                        , episode.getEpisode().getType(), date
                        ,  suggestedPodcastViewModels.get( position ).getEpisode().getDuration()*1000, true ) );

                suggestedPodcastViewModels.get( position ).setCurrentlyPlaying( false );
                if(streamData!=null && streamData.getId().equalsIgnoreCase(String.valueOf(getSuggestedPodcastViewModels().get(position).getEpisode().getId()))) {
                    ((MainActivity) fragmentActivity).setCallback(suggestedPodcastViewModels.get( position ).getEpisode().getDuration()
                            , suggestedPodcastViewModels.get( position ).getEpisode().getDuration());

                }
            }
        }else{
            // The unplayed branch always writes the cache, whatever save says, and resets the bar,
            // the label and the model progress to 0.
            itemViewHolder.playedLabel.setVisibility(GONE);
            itemViewHolder.playProgress.setVisibility(GONE);
            itemViewHolder.playProgress.setProgress( 0 );

            suggestedPodcastViewModels.get( position ).setCurrentProgress(0);
            long date = Calendar.getInstance( TimeZone.getTimeZone( "Asia/Singapore" ) ).getTimeInMillis();
            // The stored position is the model progress that was just set to 0, so the record is
            // saved with 0 ms and played false.
            cacheHelper.setPodcastMarkedAsPlay( String.valueOf( episode.getEpisode().getId() ),new LocalPodcatsIndicatorData( String.valueOf( episode.getEpisode().getId() )
                    , episode.getEpisode().getType(), date
                    , suggestedPodcastViewModels.get( position ).getCurrentProgress(), false ) );


            // If this episode is the one currently streaming, the player is sent back to position
            // 0 of its duration.
            if(streamData!=null && streamData.getId().equalsIgnoreCase(String.valueOf(getSuggestedPodcastViewModels().get(position).getEpisode().getId()))) {
                    ((MainActivity)fragmentActivity).setCallback( suggestedPodcastViewModels.get( position ).getCurrentProgress(),suggestedPodcastViewModels.get( position ).getEpisode().getDuration());

            }
        }
    }
}
