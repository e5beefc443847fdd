/*
 * Fills every view field declared by StandardFeedViewHolder from the row's root view and clears
 * them on unbind. Subclass bindings such as FeedTextViewHolder_ViewBinding call this constructor
 * first and this unbind last, so the inherited fields are bound before and cleared after the
 * subclass's own.
 */
package sg.valnedor.meradio.adapters.feed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.ui.text_view.CustomTextView;

public class StandardFeedViewHolder_ViewBinding implements Unbinder {
  private StandardFeedViewHolder target;

  public StandardFeedViewHolder_ViewBinding(StandardFeedViewHolder target, View source) {
    this.target = target;

    // Every lookup here is optional: an id missing from a layout leaves its field null rather than
    // failing, which lets one base holder cover layouts holding only part of the header and bottom
    // bar. A view present under the id but of another type still throws.
    target.cornerIcon = Utils.findOptionalViewAsType(source, R.id.feed_item_top_right_corner_icon, "field 'cornerIcon'", ImageView.class);
    target.topLabel = Utils.findOptionalViewAsType(source, R.id.feed_item_top_label, "field 'topLabel'", CustomTextView.class);
    target.topDescription = Utils.findOptionalViewAsType(source, R.id.feed_item_top_description, "field 'topDescription'", CustomTextView.class);
    target.likeButton = Utils.findOptionalViewAsType(source, R.id.feed_item_bottom_bar_like_button, "field 'likeButton'", LinearLayout.class);
    target.likeButtonLabel = Utils.findOptionalViewAsType(source, R.id.feed_item_bottom_bar_like_button_label, "field 'likeButtonLabel'", CustomTextView.class);
    target.commentsButton = Utils.findOptionalViewAsType(source, R.id.feed_item_bottom_bar_comments_button, "field 'commentsButton'", LinearLayout.class);
    target.commentsButtonLabel = Utils.findOptionalViewAsType(source, R.id.feed_item_bottom_bar_comments_button_label, "field 'commentsButtonLabel'", CustomTextView.class);
    target.shareButton = Utils.findOptionalViewAsType(source, R.id.feed_item_bottom_bar_share_button, "field 'shareButton'", LinearLayout.class);
    target.likeIcon = Utils.findOptionalViewAsType(source, R.id.feed_item_bottom_bar_like_icon, "field 'likeIcon'", ImageView.class);
    // For a FeedTextViewHolder this fills the inherited downArrowButton, not the field of the same
    // name that the subclass declares.
    target.downArrowButton = Utils.findOptionalViewAsType(source, R.id.feed_item_text_down_arrow_button, "field 'downArrowButton'", Button.class);
    target.imageDown = Utils.findOptionalViewAsType(source, R.id.item_feed_large_picture_img_down, "field 'imageDown'", ImageView.class);
    target.imageDownPin = Utils.findOptionalViewAsType(source, R.id.item_pin_large_picture_img_down, "field 'imageDownPin'", ImageView.class);
    target.llFeedLayout = Utils.findOptionalViewAsType(source, R.id.ll_back_feed, "field 'llFeedLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StandardFeedViewHolder target = this.target;
    // Nulling target first makes this binding single-use; any later unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All thirteen fields are nulled, matching the thirteen lookups in the constructor.
    target.cornerIcon = null;
    target.topLabel = null;
    target.topDescription = null;
    target.likeButton = null;
    target.likeButtonLabel = null;
    target.commentsButton = null;
    target.commentsButtonLabel = null;
    target.shareButton = null;
    target.likeIcon = null;
    target.downArrowButton = null;
    target.imageDown = null;
    target.imageDownPin = null;
    target.llFeedLayout = null;
  }
}
