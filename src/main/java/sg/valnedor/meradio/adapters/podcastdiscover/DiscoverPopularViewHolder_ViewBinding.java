/*
 * Connects a DiscoverPopularViewHolder to the views inside its item layout. The constructor looks
 * up each annotated id under source and stores the result in the matching holder field. unbind
 * sets those fields back to null. The target reference is dropped first, so a second unbind call
 * is detected.
 */
package sg.valnedor.meradio.adapters.podcastdiscover;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.ui.text_view.CustomTextView;

public class DiscoverPopularViewHolder_ViewBinding implements Unbinder {
  private DiscoverPopularViewHolder target;

  public DiscoverPopularViewHolder_ViewBinding(DiscoverPopularViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType also casts to the given class. ButterKnife uses the quoted field
    // description in its error when the id is missing or has the wrong type.
    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.large_podcast_item_thumbnail, "field 'thumbnail'", ImageView.class);
    target.podcastTopLabel = Utils.findRequiredViewAsType(source, R.id.large_podcast_item_top_label, "field 'podcastTopLabel'", CustomTextView.class);
    target.podcastBottomLabel = Utils.findRequiredViewAsType(source, R.id.large_podcast_item_bottom_label, "field 'podcastBottomLabel'", CustomTextView.class);
    // rootView is declared as a plain View, so the lookup has no type to cast to.
    target.rootView = Utils.findRequiredView(source, R.id.root_view, "field 'rootView'");
  }

  @Override
  public void unbind() {
    DiscoverPopularViewHolder target = this.target;
    // A null target means unbind already ran once on this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumbnail = null;
    target.podcastTopLabel = null;
    target.podcastBottomLabel = null;
    target.rootView = null;
  }
}
