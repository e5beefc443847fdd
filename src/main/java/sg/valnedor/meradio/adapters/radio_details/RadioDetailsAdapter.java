/*
 * Extends the shared feed adapter with two extra row kinds for a radio station screen: a header
 * (view type 10) and a song lineup list (type 11); every other type goes to the parent. The header
 * binds station texts, follow, share, contact and sleep-timer controls, and a header image cached
 * in a field. It also holds a schedule area, built once, made of a horizontal hour timeline plus
 * one horizontal row per day. All those lists sit in one list on the view model, and a scroll
 * listener on each keeps them aligned by replaying every scroll on the others. Outside code
 * refreshes parts through updateTimerText, updatePlayerState and updateLineupData.
 */
package sg.valnedor.meradio.adapters.radio_details;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.adapters.feed.BaseFeedViewHolder;
import sg.valnedor.meradio.adapters.feed.FeedAdapter;
import sg.valnedor.meradio.adapters.timeline.RadioScheduleAdapter;
import sg.valnedor.meradio.adapters.timeline.TimeLineAdapter;
import sg.valnedor.meradio.callbacks.ContentUserActionCallback;
import sg.valnedor.meradio.managers.alarm.SwitchOffManager;
import sg.valnedor.meradio.managers.analytics.AnalyticsEvents;
import sg.valnedor.meradio.managers.data.DataManager;
import sg.valnedor.meradio.managers.notifications.LocalNotificationManager;
import sg.valnedor.meradio.models.player.SongsData;
import sg.valnedor.meradio.ui.click_listener.OnSingleClickListener;
import sg.valnedor.meradio.ui.timeline.SingleRadioStationView;
import sg.valnedor.meradio.ui.timeline.TimelineRecyclerView;
import sg.valnedor.meradio.utils.DateHelper;
import sg.valnedor.meradio.utils.image.ImageHelper;
import sg.valnedor.meradio.viewmodels.feed.FeedItemBaseViewModel;
import sg.valnedor.meradio.viewmodels.lineup.SelectedRadioLineupViewModel;
import sg.valnedor.meradio.viewmodels.selectedRadio.SelectedRadioItemViewModel;
import sg.valnedor.meradio.viewmodels.timeline.RadioScheduleViewModel;

public class RadioDetailsAdapter extends FeedAdapter {
    /**
     * Receives header and schedule clicks; it is separate from the ContentUserActionCallback
     * passed to super.
     */
    private RadioDetailsAdapterCallback callback;
    /**
     * Timer label of the most recently bound header, kept so updateTimerText can refresh it
     * outside a bind; it stays null until a header is bound.
     */
    private TextView switchOffTimerText;
    /**
     * Read only while a header is bound, so a new value shows only after that row is bound again.
     */
    private boolean allViewVisible;
    /**
     * Fixed indexes into feedItemViewModels: the header is expected at 0 and the lineup at 2.
     */
    private int HEADER_ITEM_POSITION = 0;
    private int LINE_UP_ITEM_POSITION = 2;
    private SwitchOffManager switchOffManager;
    /**
     * Bitmap from the first Glide load that finishes, reused for every later header bind instead
     * of loading again.
     */
    private Bitmap headerImage;

    public RadioDetailsAdapter(String tag, List<FeedItemBaseViewModel> feedItemViewModels, LocalNotificationManager localNotificationManager, DataManager dataManager, SwitchOffManager switchOffManager, ContentUserActionCallback callback, RadioDetailsAdapterCallback callbackFeed, AnalyticsEvents analyticsEvents) {
        super(tag, feedItemViewModels, localNotificationManager, dataManager, callback, analyticsEvents);
        this.switchOffManager = switchOffManager;
        this.callback = callbackFeed;
    }

    @NonNull
    @Override
    public BaseFeedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The values 10 and 11 must match the getType values that onBindViewHolder checks for the
        // header and lineup view models.
        if (viewType == 10) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_radio_details_header, parent, false);
            return new RadioDetailsHeaderViewHolder(view);
        } else if (viewType == 11) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_radio_details_lineup, parent, false);
            return new RadioDetailsLineupViewHolder(view);
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    /**
     * Items of view type 12 are not bound.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseFeedViewHolder holder, int position) {
        if (getItemViewType(position) != 12) {
            FeedItemBaseViewModel baseItemViewModel = feedItemViewModels.get(position);
            if (baseItemViewModel.getType() == 10) {
                // The cast relies on every type 10 item being a SelectedRadioItemViewModel; an
                // item of any other class throws ClassCastException here.
                SelectedRadioItemViewModel radioItemViewModel = (SelectedRadioItemViewModel) feedItemViewModels.get(position);
                RadioDetailsHeaderViewHolder headerViewHolder = (RadioDetailsHeaderViewHolder) holder;
                headerViewHolder.radioStationHeader.setText(radioItemViewModel.getRadioStationName());
                headerViewHolder.radioStationAuditionName.setText(radioItemViewModel.getAuditionName());
                headerViewHolder.descriptionText.setText(radioItemViewModel.getDescription());
                // The schedule and close arrow show only in the full view mode set through
                // setAllViewVisible.
                headerViewHolder.radioDetailsSchedule.setVisibility(allViewVisible ? View.VISIBLE : View.GONE);
                headerViewHolder.closeArrow.setVisibility(allViewVisible ? View.VISIBLE : View.GONE);
                // Listeners are replaced on each bind, so they always capture the view model at
                // this position.
                headerViewHolder.closeArrow.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        callback.onCloseClicked();
                    }
                });

                headerViewHolder.descriptionText.setVisibility(radioItemViewModel.isDescriptionShown() ? View.VISIBLE : View.GONE);
                headerViewHolder.shareView.setOnClickListener(view -> {
                    callback.onShareClicked();
                });

                headerViewHolder.contactView.setOnClickListener(view -> {
                    callback.onContactClick();
                });

                // Remembered for later calls to updateTimerText, which then writes the first
                // label.
                switchOffTimerText = headerViewHolder.timerText;
                updateTimerText();

                headerViewHolder.timerView.setOnClickListener(view -> {
                    callback.onTimerClicked();
                });

                headerViewHolder.showMoreText.setText(radioItemViewModel.getShowMoreButtonLabel());
                // The arrow turns to 180 degrees when the schedule is open; the toggle below
                // applies the same rule.
                headerViewHolder.radioScheduleShowButtonArrow.animate().rotation(radioItemViewModel.isScheduleVisible() ? 180 : 0);
                updateScheduleContainerSize(headerViewHolder.radioStationsContainer, radioItemViewModel.isScheduleVisible());

                headerViewHolder.showMoreView.setOnClickListener(new OnSingleClickListener() {
                    public void onSingleClick(View v) {
                        changeReadMoreVisibility(headerViewHolder, radioItemViewModel);
                    }
                });

                headerViewHolder.radioScheduleShowButton.setOnClickListener(view -> {
                    // The flag is flipped first so the arrow and the height both follow the new
                    // state; it lives on the view model, so a later bind keeps it.
                    radioItemViewModel.setScheduleVisible(!radioItemViewModel.isScheduleVisible());
                    headerViewHolder.radioScheduleShowButtonArrow.animate().rotation(radioItemViewModel.isScheduleVisible() ? 180 : 0);
                    updateScheduleContainerSize(headerViewHolder.radioStationsContainer, radioItemViewModel.isScheduleVisible());
                });

                // Rows are built only while the container holds fewer children than there are
                // schedule days, so binding a filled header again adds no second timeline listener
                // or rows. With seven days and an empty container, setTimeline runs once and seven
                // rows are added.
                if (headerViewHolder.radioStationsContainer.getChildCount() < radioItemViewModel.getRadioScheduleData().size()) {
                    setTimeline(radioItemViewModel, headerViewHolder);
                    setRadioData(radioItemViewModel, headerViewHolder);
                }

                if (allViewVisible) {
                    // The scroll waits for layout so scrollBy works on measured children. The
                    // listener removes itself, and each bind brings the timeline to the same
                    // absolute offset; the scroll also drives the sync listener on every row.
                    headerViewHolder.radioTimeline.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                        @Override
                        public void onGlobalLayout() {
                            headerViewHolder.radioTimeline.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            // Scrolls by the target minus the current offset: with a target of 900
                            // px and a current offset of 300 px it scrolls 600 px, and at 900 px
                            // already it scrolls 0.
                            headerViewHolder.radioTimeline.scrollBy(radioItemViewModel.getScrollToCenterOffset() - headerViewHolder.radioTimeline.computeHorizontalScrollOffset(), 0);
                        }
                    });
                }

                // The bar animation follows the model's playing flag; updatePlayerState binds the
                // header again to apply a change.
                if (radioItemViewModel.isAnimationPlaying()) {
                    headerViewHolder.radioPlayerBars.resumeAnimation();
                } else {
                    headerViewHolder.radioPlayerBars.pauseAnimation();
                }

                setHeaderImage(headerViewHolder.radioScheduleHeaderImage, radioItemViewModel.getHeaderUrl());

                headerViewHolder.followButton.setOnClickListener(view -> {
                    // The return value of changeRadioFollowState is used as the new following
                    // state for the label and icon.
                    handleFollowingState(headerViewHolder.followText, headerViewHolder.followPlusImageView, radioItemViewModel.changeRadioFollowState());
                });

                // Shows the current state on bind, before any click.
                handleFollowingState(headerViewHolder.followText, headerViewHolder.followPlusImageView, radioItemViewModel.isFollowingRadio());
            } else if (baseItemViewModel.getType() == 11) {
                SelectedRadioLineupViewModel radioLineupViewModel = (SelectedRadioLineupViewModel) feedItemViewModels.get(position);
                RadioDetailsLineupViewHolder radioDetailsLineupViewHolder = (RadioDetailsLineupViewHolder) holder;
                // A new adapter and layout manager are set on every bind, so songs passed to
                // updateLineupData appear once notifyItemChanged binds this row again.
                radioDetailsLineupViewHolder.radioDetailsLineupList.setAdapter(new LineupAdapter(radioLineupViewModel.getLineupData()));
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(radioDetailsLineupViewHolder.radioDetailsLineupList.getContext());
                // Children are measured again on each layout instead of relying on cached
                // measurements.
                linearLayoutManager.setMeasurementCacheEnabled(false);
                radioDetailsLineupViewHolder.radioDetailsLineupList.setLayoutManager(linearLayoutManager);
            } else {
                super.onBindViewHolder(holder, position);
            }
        }
    }

    /**
     * Does nothing until a header has been bound, or when no SwitchOffManager was given. While a
     * switch-off is active it formats the remaining minutes into the left-time string, so 25
     * minutes fills the format with 25; otherwise it shows the plain timer label.
     */
    public void updateTimerText() {
        if (switchOffTimerText != null && switchOffManager != null) {
            if (switchOffManager.isSwitchDataActive()) {
                int leftTimeMin = switchOffManager.timeLeftInMin();
                String hoursText = switchOffTimerText.getContext().getString(R.string.timer_label_left_time);
                hoursText = String.format(hoursText, leftTimeMin);
                switchOffTimerText.setText(hoursText);
            } else {
                switchOffTimerText.setText(switchOffTimerText.getContext().getString(R.string.timer_label));
            }
        }
    }

    public void updatePlayerState() {
        // Binding the header again reapplies the bar animation state and the other header fields;
        // the size check skips an empty list.
        if (feedItemViewModels.size() > HEADER_ITEM_POSITION)
            notifyItemChanged(HEADER_ITEM_POSITION);
    }

    public void updateLineupData(List<SongsData> songsDataList) {
        // Assumes the item at index 2 is a SelectedRadioLineupViewModel, and the cast throws
        // otherwise. The new songs go onto the model, and the row is bound again, which builds a
        // new LineupAdapter from them.
        if (feedItemViewModels.size() > LINE_UP_ITEM_POSITION) {
            ((SelectedRadioLineupViewModel) feedItemViewModels.get(LINE_UP_ITEM_POSITION)).setSongsData(songsDataList);
            notifyItemChanged(LINE_UP_ITEM_POSITION);
        }
    }

    /**
     * Chooses label and icon from the flag: following shows the tick, anything else shows the
     * follow hint with the group_2 icon.
     */
    private void handleFollowingState(TextView followText, ImageView imageView, boolean isFollowing) {
        Context context = followText.getContext();
        if (isFollowing) {
            followText.setText(context.getString(R.string.following_button_hint));
            imageView.setImageResource(R.drawable.tick);
        } else {
            followText.setText(context.getString(R.string.follow_button_hint));
            imageView.setImageResource(R.drawable.group_2);
        }
    }

    public boolean isAllViewVisible() {
        return allViewVisible;
    }

    /**
     * Does not notify the adapter; the caller must cause a new bind before the header reflects the
     * value.
     */
    public void setAllViewVisible(boolean allViewVisible) {
        this.allViewVisible = allViewVisible;
    }

    /**
     * Once headerImage is set, the URL argument is ignored and the cached bitmap is shown
     * directly, without resizing the view. The first load goes through Glide and sizes the view to
     * the screen width while keeping the bitmap's aspect ratio.
     */
    private void setHeaderImage(ImageView imageView, String imageUrl) {
        if (headerImage != null) {
            // Bitmaps wider than 2048 px are not drawn
            if (headerImage.getWidth() <= 2048)
                imageView.setImageBitmap(headerImage);
        } else {

            // Without a view and its context there is nothing to load into.
            if (imageView == null || imageView.getContext() == null)
                return;

            Glide.with(imageView.getContext())
                    .asBitmap()
                    .load(ImageHelper.prepareGlideUrl(imageUrl))
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull final Bitmap resource, final Transition<? super Bitmap> glideAnimation) {
                            if (imageView.getContext() != null) {
                                // Cached before the width check, so an oversized bitmap is still
                                // stored and is skipped on later binds too.
                                headerImage = resource;
                                // For a 1200x600 bitmap on a 1080 px wide screen, the ratio is 0.5
                                // and the view becomes 1080x540.
                                final int imageWidth = imageView.getContext().getResources().getDisplayMetrics().widthPixels;
                                float aspectRatio = (float) resource.getHeight() / resource.getWidth();
                                imageView.getLayoutParams().width = imageWidth;
                                imageView.getLayoutParams().height = Math.round(imageWidth * aspectRatio);

                                // Bitmaps wider than 2048 px are not drawn
                                if (resource.getWidth() <= 2048)
                                    imageView.setImageBitmap(resource);
                            }
                        }
                    });
        }
    }

    /**
     * Needs a view whose context is an Activity, since the cast fails otherwise. The height is
     * seven row heights when expanded and one when collapsed; with a 60 px row dimension that is
     * 420 px or 60 px.
     */
    private void updateScheduleContainerSize(View radioTimeline, boolean wrapContent) {
        Activity activity = (Activity) radioTimeline.getContext();
        activity.runOnUiThread(() -> {
            int singleListHeight = radioTimeline.getContext().getResources().getDimensionPixelSize(R.dimen.timeline_hours_item_height_with_margins);
            int finalHeightSize = wrapContent ? singleListHeight * 7 : singleListHeight * 1;
            radioTimeline.getLayoutParams().height = finalHeightSize;
            // Changing the params field alone does not remeasure the view, so a layout pass is
            // requested.
            radioTimeline.requestLayout();
        });
    }

    /**
     * Toggles the model's description flag, then updates the arrow, the text visibility and the
     * button label from the new value. The arrow uses 0 degrees when the text is shown, the
     * reverse of the schedule arrow.
     */
    private void changeReadMoreVisibility(RadioDetailsHeaderViewHolder holder, SelectedRadioItemViewModel radioItemViewModel) {
        radioItemViewModel.setDescriptionShown(!radioItemViewModel.isDescriptionShown());
        holder.showMoreArrow.animate().rotation(radioItemViewModel.isDescriptionShown() ? 0 : 180);
        holder.descriptionText.setVisibility(radioItemViewModel.isDescriptionShown() ? View.VISIBLE : View.GONE);
        holder.showMoreText.setText(radioItemViewModel.getShowMoreButtonLabel());
    }

    /**
     * The hour timeline joins the shared list before the day rows that setRadioData appends, and
     * gets the same sync listener, so dragging it moves every row.
     */
    private void setTimeline(SelectedRadioItemViewModel radioItemViewModel, RadioDetailsHeaderViewHolder radioPlayerViewHolder) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(radioPlayerViewHolder.radioTimeline.getContext(), LinearLayoutManager.HORIZONTAL, false);
        radioPlayerViewHolder.radioTimeline.setLayoutManager(layoutManager);
        TimeLineAdapter itemsAdapter = new TimeLineAdapter(radioItemViewModel.getTimelineData(), true);
        radioPlayerViewHolder.radioTimeline.setAdapter(itemsAdapter);
        radioPlayerViewHolder.radioTimeline.addOnScrollListener(getScrollView(radioItemViewModel));
        radioItemViewModel.getRadioStationTimeLine().add(radioPlayerViewHolder.radioTimeline);
    }

    /**
     * Adds one SingleRadioStationView per schedule day in order, labels each with the short day
     * name for now plus that many days, and registers its list for scroll syncing.
     */
    private void setRadioData(SelectedRadioItemViewModel radioItemViewModel, RadioDetailsHeaderViewHolder radioPlayerViewHolder) {

        for (int position = 0; position < radioItemViewModel.getRadioScheduleData().size(); position++) {
            List<RadioScheduleViewModel> data = radioItemViewModel.getRadioScheduleData().get(position);
            // Only the first row gets true as the last constructor flag.
            SingleRadioStationView singleRadioStationView = new SingleRadioStationView(radioPlayerViewHolder.radioTimeline.getContext(), false, position == 0);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            singleRadioStationView.setLayoutParams(layoutParams);
            // Day offset for the label: row 0 is the current instant, and row 2 is now plus 2 ×
            // 86,400,000 ms.
            long millis = Calendar.getInstance(TimeZone.getTimeZone("Asia/Singapore")).getTimeInMillis() +
                    (position * DateUtils.DAY_IN_MILLIS);
            String dayName = DateHelper.preapreShortDayForDate(millis);
            singleRadioStationView.getDayInformation().setText(dayName);
            setList(singleRadioStationView.getRecyclerView(), radioItemViewModel, data);
            radioPlayerViewHolder.radioStationsContainer.addView(singleRadioStationView);
            radioItemViewModel.getRadioStationTimeLine().add(singleRadioStationView.getRecyclerView());
        }

        // Sets every list's scrolled flag to true, the same resting state the scroll listener
        // leaves after each sync.
        clearRecyclerViewScrollAttr(radioItemViewModel.getRadioStationTimeLine());
    }

    /**
     * Sets up one day row: horizontal, no overscroll effect, schedule item taps forwarded to the
     * callback, and the shared sync listener.
     */
    private void setList(RecyclerView assetList, SelectedRadioItemViewModel radioItemViewModel, List<RadioScheduleViewModel> radioScheduleData) {
        LinearLayoutManager scheduleLinearLayoutManager = new LinearLayoutManager(assetList.getContext(), LinearLayoutManager.HORIZONTAL, false);
        assetList.setLayoutManager(scheduleLinearLayoutManager);
        assetList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        RadioScheduleAdapter itemsAdapter = new RadioScheduleAdapter(radioScheduleData, (station, isOnAir, position) -> {
            callback.OnScheduleItemClick(station, isOnAir, position);
        }, true);
        assetList.setAdapter(itemsAdapter);
        assetList.addOnScrollListener(getScrollView(radioItemViewModel));
    }

    /**
     * Each list gets its own listener instance, but all of them read the same view model list, so
     * a scroll in any one reaches all the others.
     */
    private RecyclerView.OnScrollListener getScrollView(SelectedRadioItemViewModel radioDetailsViewModel) {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Order matters: first only the source list is flagged, then the others move by
                // the same dx, then every flag returns to true. If the user drags a row by 40 px,
                // the timeline and every other row also scroll 40 px.
                updateRecyclerViewScrollAttr(recyclerView, radioDetailsViewModel.getRadioStationTimeLine());
                updateRecyclerListsPosition(recyclerView, radioDetailsViewModel.getRadioStationTimeLine(), dx);
                clearRecyclerViewScrollAttr(radioDetailsViewModel.getRadioStationTimeLine());

            }
        };
    }

    private void clearRecyclerViewScrollAttr(List<TimelineRecyclerView> radioStationTimeLine) {
        for (TimelineRecyclerView timelineRecyclerView : radioStationTimeLine) {
            timelineRecyclerView.setCurrentListScrolled(true);
        }
    }

    /**
     * Sets the flag to true only on the list that scrolled, matched by reference.
     */
    private void updateRecyclerViewScrollAttr(RecyclerView recyclerView, List<TimelineRecyclerView> radioStationTimeLine) {
        for (TimelineRecyclerView timelineRecyclerView : radioStationTimeLine) {
            timelineRecyclerView.setCurrentListScrolled(recyclerView == timelineRecyclerView);
        }
    }

    private void updateRecyclerListsPosition(RecyclerView recyclerView, List<TimelineRecyclerView> recyclerViews, int scrolledDistance) {

        for (TimelineRecyclerView timelineRecyclerView : recyclerViews) {
            // The source list is skipped because it has already moved by dx.
            if (timelineRecyclerView != recyclerView) {
                timelineRecyclerView.scrollBy(scrolledDistance, 0);
            }
        }
    }
}
