/*
 * Binds the logo ImageView and the parent FrameLayout of a radio station row by id, throwing if
 * either is missing or of another class. unbind nulls both fields and throws if it is called a
 * second time.
 */
package sg.valnedor.meradio.adapters.podcastdiscover;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.valnedor.meradio.R;

public class BrowseRadioStationViewModel_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind so that a repeated call can be detected.
   */
  private BrowseRadioStationViewModel target;

  public BrowseRadioStationViewModel_ViewBinding(BrowseRadioStationViewModel target, View source) {
    this.target = target;

    target.imageLogo = Utils.findRequiredViewAsType(source, R.id.image_logo, "field 'imageLogo'", ImageView.class);
    target.llparent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llparent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    BrowseRadioStationViewModel target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageLogo = null;
    target.llparent = null;
  }
}
