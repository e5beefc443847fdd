/*
 * Binds the views of a podcast queue row to the fields of PodcastQueueViewHolder and later
 * releases them. The constructor looks up each view by id inside the row's root view and stores it
 * on the holder, and unbind nulls the same fields. Construction must come before unbind, and
 * unbind may run only once per binding.
 */
package sg.valnedor.meradio.adapters.podcast_queue;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.ui.text_view.CustomTextView;

public class PodcastQueueViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private PodcastQueueViewHolder target;

  public PodcastQueueViewHolder_ViewBinding(PodcastQueueViewHolder target, View source) {
    this.target = target;

    // Each typed lookup throws if the id is absent from the row or the view is not of the given
    // class, and the error message names the quoted field. A layout change therefore fails at bind
    // time rather than later.
    target.podcastDate = Utils.findRequiredViewAsType(source, R.id.item_podcast_queue_podcast_date, "field 'podcastDate'", CustomTextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_podcast_queue_title, "field 'title'", CustomTextView.class);
    target.downArrowButton = Utils.findRequiredViewAsType(source, R.id.item_podcast_queue_download_icon, "field 'downArrowButton'", ImageView.class);
    // This field is typed as plain View, so only the presence of the id is checked here, not its
    // class.
    target.deleteButton = Utils.findRequiredView(source, R.id.item_podcast_queue_delete_icon, "field 'deleteButton'");
    target.rightBorderLayout = Utils.findRequiredViewAsType(source, R.id.item_podcast_queue_draggable_layout, "field 'rightBorderLayout'", LinearLayout.class);
    target.downloadProgress = Utils.findRequiredViewAsType(source, R.id.item_podcast_queue_progress_bar, "field 'downloadProgress'", ProgressBar.class);
    target.podcastProgress = Utils.findRequiredViewAsType(source, R.id.podcast_progress, "field 'podcastProgress'", ProgressBar.class);
    target.playingSection = Utils.findRequiredView(source, R.id.item_podcast_now_playing_section, "field 'playingSection'");
    target.moreButton = Utils.findRequiredViewAsType(source, R.id.item_podcast_queue_play_icon, "field 'moreButton'", ImageView.class);
    target.okIcon = Utils.findRequiredViewAsType(source, R.id.item_podcast_queue_ok_icon, "field 'okIcon'", ImageView.class);
    target.mainView = Utils.findRequiredView(source, R.id.main_view, "field 'mainView'");
    target.titleArea = Utils.findRequiredViewAsType(source, R.id.item_podcast_text_layout, "field 'titleArea'", LinearLayout.class);
    target.playedLabel = Utils.findRequiredViewAsType(source, R.id.suggested_podcast_item_podcast_played_text, "field 'playedLabel'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    PodcastQueueViewHolder target = this.target;
    // Reading and clearing the field first makes a repeated unbind throw at once, instead of
    // nulling an already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the row's views be garbage collected even while the
    // holder object stays reachable.
    target.podcastDate = null;
    target.title = null;
    target.downArrowButton = null;
    target.deleteButton = null;
    target.rightBorderLayout = null;
    target.downloadProgress = null;
    target.podcastProgress = null;
    target.playingSection = null;
    target.moreButton = null;
    target.okIcon = null;
    target.mainView = null;
    target.titleArea = null;
    target.playedLabel = null;
  }
}
