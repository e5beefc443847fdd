/*
 * Connects MainActivity to the views of its main screen: the view pager, the bottom menu items,
 * the radio and podcast player bars, the ad banner and the skip-ad text. The two-argument
 * constructor looks up every view by id under the given root and writes it into a package-visible
 * field of the activity. It then attaches debounced click listeners that call three activity
 * handlers. The binding also holds those three clickable views, because unbind needs them to
 * remove the listeners after it has nulled the activity's fields. The full layout must be present
 * when construction runs.
 */
package sg.valnedor.meradio.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tritondigital.ads.SyncBannerView;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.ui.player.PodcastProgressView;
import sg.valnedor.meradio.ui.text_view.CustomTextView;

/**
 * Holds the activity only between construction and unbind; a null target marks a binding already
 * cleared, which makes a second unbind fail.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * The next three fields are the views that received click listeners. None of them is stored on
   * the activity, so these references are what let unbind detach the listeners.
   */
  private View radioPlayerButtonsView;

  private View podcastPlayerButtonsView;

  private View itemRadioMainView;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's content can be
   * found; call it only after the content view has been set, or the required lookups throw.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup stops construction with an exception at the first missing id or wrong type, so a
   * layout change that drops or retypes one of these views fails here rather than leaving a null
   * field for later. The local view variable is reused for the three click targets.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Typed lookups cast to the field's class, so each of ImageView, TextView, CustomTextView,
    // ViewPager, PodcastProgressView and SyncBannerView must match the view the layout declares
    // under that id.
    target.mainViewPager = Utils.findRequiredViewAsType(source, R.id.main_data_view_pager, "field 'mainViewPager'", ViewPager.class);
    target.playStopIcon = Utils.findRequiredViewAsType(source, R.id.play_stop_icon, "field 'playStopIcon'", ImageView.class);
    target.playStopIconPodcast = Utils.findRequiredViewAsType(source, R.id.play_stop_icon_podcast, "field 'playStopIconPodcast'", ImageView.class);
    target.mainRadioIcon = Utils.findRequiredViewAsType(source, R.id.main_radio_icon, "field 'mainRadioIcon'", ImageView.class);
    // Fields filled with findRequiredView, such as playerProgress here and the menu item layouts
    // below, receive a plain View, so the layout may use any view type for them without breaking
    // the binding.
    target.playerProgress = Utils.findRequiredView(source, R.id.play_progress_icon, "field 'playerProgress'");
    target.playerProgressPodcast = Utils.findRequiredView(source, R.id.play_progress_icon_podcast, "field 'playerProgressPodcast'");
    target.mainRadioLabel = Utils.findRequiredViewAsType(source, R.id.main_radio_label, "field 'mainRadioLabel'", CustomTextView.class);
    target.mainFeedIcon = Utils.findRequiredViewAsType(source, R.id.main_feed_icon, "field 'mainFeedIcon'", ImageView.class);
    target.mainEventsLabel = Utils.findRequiredViewAsType(source, R.id.main_events_label, "field 'mainEventsLabel'", CustomTextView.class);
    target.mainEventsIcon = Utils.findRequiredViewAsType(source, R.id.main_events_icon, "field 'mainEventsIcon'", ImageView.class);
    target.mainFeedLabel = Utils.findRequiredViewAsType(source, R.id.main_feed_label, "field 'mainFeedLabel'", CustomTextView.class);
    target.mainPodcastIcon = Utils.findRequiredViewAsType(source, R.id.main_podcast_icon, "field 'mainPodcastIcon'", ImageView.class);
    target.mainPodcastLabel = Utils.findRequiredViewAsType(source, R.id.main_podcast_label, "field 'mainPodcastLabel'", CustomTextView.class);
    target.mainYouIcon = Utils.findRequiredViewAsType(source, R.id.main_you_icon, "field 'mainYouIcon'", ImageView.class);
    target.mainYouLabel = Utils.findRequiredViewAsType(source, R.id.main_you_label, "field 'mainYouLabel'", CustomTextView.class);
    // The five menuItem fields take the button layout ids, which are separate from the icon and
    // label ids bound above, so each menu entry fills three fields.
    target.menuItemYou = Utils.findRequiredView(source, R.id.main_you_button_layout, "field 'menuItemYou'");
    target.menuItemRadio = Utils.findRequiredView(source, R.id.main_radio_button_layout, "field 'menuItemRadio'");
    target.menuItemFeed = Utils.findRequiredView(source, R.id.main_feed_button_layout, "field 'menuItemFeed'");
    target.menuItemPodcast = Utils.findRequiredView(source, R.id.main_podcast_button_layout, "field 'menuItemPodcast'");
    target.menuItemEvents = Utils.findRequiredView(source, R.id.main_events_button_layout, "field 'menuItemEvents'");
    target.additionalPlayerBarShowName = Utils.findRequiredViewAsType(source, R.id.additional_player_bar_show_name, "field 'additionalPlayerBarShowName'", CustomTextView.class);
    target.additionalPlayerBarSongName = Utils.findRequiredViewAsType(source, R.id.additional_player_bar_song_name, "field 'additionalPlayerBarSongName'", CustomTextView.class);
    // The field name and the id differ here: playerTimelineIcon is bound to
    // additional_player_bar_radio_station_icon_dummy, so renaming either side means updating this
    // line.
    target.playerTimelineIcon = Utils.findRequiredViewAsType(source, R.id.additional_player_bar_radio_station_icon_dummy, "field 'playerTimelineIcon'", ImageView.class);
    target.albumArtIcon = Utils.findRequiredViewAsType(source, R.id.additional_player_bar_album_art_icon, "field 'albumArtIcon'", ImageView.class);
    target.podcastPlayerVisibilityButton = Utils.findRequiredView(source, R.id.podcast_player_change_visibility_button, "field 'podcastPlayerVisibilityButton'");
    target.podcastPlayerVisibilityIcon = Utils.findRequiredViewAsType(source, R.id.podcast_player_change_visibility_icon, "field 'podcastPlayerVisibilityIcon'", ImageView.class);
    target.podcastPlayerVisibilityText = Utils.findRequiredViewAsType(source, R.id.podcast_player_change_visibility_text, "field 'podcastPlayerVisibilityText'", TextView.class);
    target.radioPlayerTimeline = Utils.findRequiredView(source, R.id.radio_player_timeline, "field 'radioPlayerTimeline'");
    target.radioPlayerVisibilityIcon = Utils.findRequiredViewAsType(source, R.id.radio_player_change_visibility_icon, "field 'radioPlayerVisibilityIcon'", ImageView.class);
    target.radioPlayerVisibilityText = Utils.findRequiredViewAsType(source, R.id.radio_player_change_visibility_text, "field 'radioPlayerVisibilityText'", TextView.class);
    target.radioPlayerChangeVisibilityButton = Utils.findRequiredView(source, R.id.radio_player_change_visibility_button, "field 'radioPlayerChangeVisibilityButton'");
    target.podcastPlayerTimeline = Utils.findRequiredView(source, R.id.podcast_player_timeline, "field 'podcastPlayerTimeline'");
    target.podcastPlayerProgressText = Utils.findRequiredViewAsType(source, R.id.podcast_timeline_progress, "field 'podcastPlayerProgressText'", TextView.class);
    target.podcastPlayerPodcastTimeText = Utils.findRequiredViewAsType(source, R.id.podcast_timeline_podcast_time, "field 'podcastPlayerPodcastTimeText'", TextView.class);
    target.podcastPlayerProgress = Utils.findRequiredViewAsType(source, R.id.podcast_player_timeline_progress_bar, "field 'podcastPlayerProgress'", PodcastProgressView.class);
    target.podcastPlayerPlayerSpeed = Utils.findRequiredViewAsType(source, R.id.podcast_menu_speed, "field 'podcastPlayerPlayerSpeed'", TextView.class);
    target.podcastPrev = Utils.findRequiredView(source, R.id.podcast_prev, "field 'podcastPrev'");
    target.podcastNext = Utils.findRequiredView(source, R.id.podcast_next, "field 'podcastNext'");
    target.podcastReplay = Utils.findRequiredView(source, R.id.podcast_replay, "field 'podcastReplay'");
    target.podcastMoveForward = Utils.findRequiredView(source, R.id.podcast_move_forward, "field 'podcastMoveForward'");
    target.podcastPlayerImage = Utils.findRequiredViewAsType(source, R.id.podcast_player_icon, "field 'podcastPlayerImage'", ImageView.class);
    target.podcastPlayerTitle = Utils.findRequiredViewAsType(source, R.id.podcast_timeline_title, "field 'podcastPlayerTitle'", TextView.class);
    target.podcastQueue = Utils.findRequiredView(source, R.id.podcast_queue, "field 'podcastQueue'");
    target.adBackground = Utils.findRequiredView(source, R.id.main_view_banner_background, "field 'adBackground'");
    target.closeAd = Utils.findRequiredView(source, R.id.main_view_banner_close, "field 'closeAd'");
    // The ad banner comes from the Triton Digital ads library and is bound like any other typed
    // view, through a cast to SyncBannerView.
    target.adBanner = Utils.findRequiredViewAsType(source, R.id.main_view_banner, "field 'adBanner'", SyncBannerView.class);
    target.radioPlayerArrow = Utils.findRequiredViewAsType(source, R.id.additional_player_show_detail_arrow, "field 'radioPlayerArrow'", ImageView.class);
    target.skipAddText = Utils.findRequiredViewAsType(source, R.id.skip_add_text_view, "field 'skipAddText'", CustomTextView.class);
    // The radio play/stop control gets only a listener and no field. DebouncingOnClickListener
    // ignores further clicks that arrive before it re-enables itself on the main thread, so taps
    // in quick succession reach onMainPlayStopButtonClick once.
    view = Utils.findRequiredView(source, R.id.radio_player_buttons, "method 'onMainPlayStopButtonClick'");
    radioPlayerButtonsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onMainPlayStopButtonClick();
      }
    });
    // The podcast player's play/stop control follows the same pattern and reaches
    // onMainPlayStopPodcastButtonClick.
    view = Utils.findRequiredView(source, R.id.podcast_player_buttons, "method 'onMainPlayStopPodcastButtonClick'");
    podcastPlayerButtonsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onMainPlayStopPodcastButtonClick();
      }
    });
    // Clicks anywhere on item_radio_main_view call onShowDetailsArrowClicked, even though the
    // arrow image is bound separately above as radioPlayerArrow.
    view = Utils.findRequiredView(source, R.id.item_radio_main_view, "method 'onShowDetailsArrowClicked'");
    itemRadioMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onShowDetailsArrowClicked();
      }
    });
  }

  /**
   * Releases the activity's view references and detaches the listeners; afterwards the binding
   * holds nothing and cannot be reused.
   */
  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Guards against a double unbind: the first call nulls target before anything else, so a
    // repeated call fails here instead of calling setOnClickListener on the already nulled
    // click-target fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared, so activity code running after unbind must
    // not rely on any of these views.
    target.mainViewPager = null;
    target.playStopIcon = null;
    target.playStopIconPodcast = null;
    target.mainRadioIcon = null;
    target.playerProgress = null;
    target.playerProgressPodcast = null;
    target.mainRadioLabel = null;
    target.mainFeedIcon = null;
    target.mainEventsLabel = null;
    target.mainEventsIcon = null;
    target.mainFeedLabel = null;
    target.mainPodcastIcon = null;
    target.mainPodcastLabel = null;
    target.mainYouIcon = null;
    target.mainYouLabel = null;
    target.menuItemYou = null;
    target.menuItemRadio = null;
    target.menuItemFeed = null;
    target.menuItemPodcast = null;
    target.menuItemEvents = null;
    target.additionalPlayerBarShowName = null;
    target.additionalPlayerBarSongName = null;
    target.playerTimelineIcon = null;
    target.albumArtIcon = null;
    target.podcastPlayerVisibilityButton = null;
    target.podcastPlayerVisibilityIcon = null;
    target.podcastPlayerVisibilityText = null;
    target.radioPlayerTimeline = null;
    target.radioPlayerVisibilityIcon = null;
    target.radioPlayerVisibilityText = null;
    target.radioPlayerChangeVisibilityButton = null;
    target.podcastPlayerTimeline = null;
    target.podcastPlayerProgressText = null;
    target.podcastPlayerPodcastTimeText = null;
    target.podcastPlayerProgress = null;
    target.podcastPlayerPlayerSpeed = null;
    target.podcastPrev = null;
    target.podcastNext = null;
    target.podcastReplay = null;
    target.podcastMoveForward = null;
    target.podcastPlayerImage = null;
    target.podcastPlayerTitle = null;
    target.podcastQueue = null;
    target.adBackground = null;
    target.closeAd = null;
    target.adBanner = null;
    target.radioPlayerArrow = null;
    target.skipAddText = null;

    // Removing the listeners matters because each anonymous listener captures the activity, and a
    // view that outlives this screen would otherwise keep the activity reachable.
    radioPlayerButtonsView.setOnClickListener(null);
    radioPlayerButtonsView = null;
    podcastPlayerButtonsView.setOnClickListener(null);
    podcastPlayerButtonsView = null;
    itemRadioMainView.setOnClickListener(null);
    itemRadioMainView = null;
  }
}
