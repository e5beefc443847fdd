/*
 * Fills the nineteen annotated fields of SuggestedPodcastItemViewHolder by finding each view by id
 * in the row's root view, and clears them again in unbind. Lookups run in the order written, so
 * the first missing or mistyped view aborts the constructor and leaves the later fields unset. The
 * binding keeps the holder until unbind, which can run only once.
 */
package sg.valnedor.meradio.adapters.podcast_queue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.ui.text_view.CustomTextView;

public class SuggestedPodcastItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and the null check there depends on that.
   */
  private SuggestedPodcastItemViewHolder target;

  /**
   * source is searched for every id below, so all nineteen ids must resolve inside it.
   */
  public SuggestedPodcastItemViewHolder_ViewBinding(SuggestedPodcastItemViewHolder target,
      View source) {
    this.target = target;

    // A typed lookup casts the view to the stated class. It throws IllegalStateException naming
    // the field when the id is missing or the class differs.
    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.suggested_podcast_item_thumbnail, "field 'thumbnail'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.suggested_podcast_item_title, "field 'title'", CustomTextView.class);
    target.playedLabel = Utils.findRequiredViewAsType(source, R.id.suggested_podcast_item_podcast_played_text, "field 'playedLabel'", CustomTextView.class);
    target.donwloadLabel = Utils.findRequiredViewAsType(source, R.id.suggested_podcast_item_podcast_download_text, "field 'donwloadLabel'", CustomTextView.class);
    target.descritpion = Utils.findRequiredViewAsType(source, R.id.suggested_podcast_item_description, "field 'descritpion'", CustomTextView.class);
    target.podcastDate = Utils.findRequiredViewAsType(source, R.id.suggested_podcast_item_podcast_date, "field 'podcastDate'", CustomTextView.class);
    target.addButton = Utils.findRequiredViewAsType(source, R.id.suggested_podcast_item_add_button, "field 'addButton'", ImageView.class);
    target.moreButton = Utils.findRequiredViewAsType(source, R.id.suggested_podcast_item_more_options, "field 'moreButton'", ImageView.class);
    target.wholeLayout = Utils.findRequiredViewAsType(source, R.id.suggested_podcast_item_whole_view, "field 'wholeLayout'", RelativeLayout.class);
    // This view and the next two are bound untyped, so only their presence is enforced.
    target.underline = Utils.findRequiredView(source, R.id.suggested_podcast_item_grey_underline, "field 'underline'");
    target.playButton = Utils.findRequiredView(source, R.id.suggested_podcast_item_queue_play_icon, "field 'playButton'");
    target.extraBottomSpace = Utils.findRequiredView(source, R.id.suggested_podcast_extra_bottom_space, "field 'extraBottomSpace'");
    // This id has to resolve to a TextView, the same type as the holder field.
    target.downloadProgress = Utils.findRequiredViewAsType(source, R.id.suggested_podcast_item_progress_bar, "field 'downloadProgress'", TextView.class);
    target.playProgress = Utils.findRequiredViewAsType(source, R.id.song_progress, "field 'playProgress'", ProgressBar.class);
    target.downArrowButton = Utils.findRequiredViewAsType(source, R.id.suggested_podcast_item_download_icon, "field 'downArrowButton'", ImageView.class);
    target.okIcon = Utils.findRequiredViewAsType(source, R.id.suggested_podcast_item_ok_icon, "field 'okIcon'", ImageView.class);
    target.downloadiingView = Utils.findRequiredViewAsType(source, R.id.downloading_view, "field 'downloadiingView'", FrameLayout.class);
    // The cast is to the AndroidX CardView, so the layout must use that same class for the lookup
    // to succeed.
    target.ImageParent = Utils.findRequiredViewAsType(source, R.id.suggested_podcast_item_thumbnail_corner_crop_view, "field 'ImageParent'", CardView.class);
    target.podcastItems = Utils.findRequiredViewAsType(source, R.id.ll_suggested_podcast_item, "field 'podcastItems'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SuggestedPodcastItemViewHolder target = this.target;
    // A second unbind throws instead of silently repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fields in the same order they were set, releasing every view reference the holder
    // keeps.
    target.thumbnail = null;
    target.title = null;
    target.playedLabel = null;
    target.donwloadLabel = null;
    target.descritpion = null;
    target.podcastDate = null;
    target.addButton = null;
    target.moreButton = null;
    target.wholeLayout = null;
    target.underline = null;
    target.playButton = null;
    target.extraBottomSpace = null;
    target.downloadProgress = null;
    target.playProgress = null;
    target.downArrowButton = null;
    target.okIcon = null;
    target.downloadiingView = null;
    target.ImageParent = null;
    target.podcastItems = null;
  }
}
