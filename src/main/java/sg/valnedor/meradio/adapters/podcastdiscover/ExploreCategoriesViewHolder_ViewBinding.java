/*
 * Connects an ExploreCategoriesViewHolder to its row views. The constructor resolves the two
 * labels and the root view under source and stores them in the holder's fields. unbind nulls those
 * fields and can succeed only once per binding.
 */
package sg.valnedor.meradio.adapters.podcastdiscover;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.valnedor.meradio.R;

public class ExploreCategoriesViewHolder_ViewBinding implements Unbinder {
  private ExploreCategoriesViewHolder target;

  public ExploreCategoriesViewHolder_ViewBinding(ExploreCategoriesViewHolder target,
      View source) {
    this.target = target;

    // Each lookup casts the found view to TextView. The quoted text names the field in
    // ButterKnife's error if the id is absent or has the wrong type.
    target.category = Utils.findRequiredViewAsType(source, R.id.explore_categories_category, "field 'category'", TextView.class);
    target.podcastsNumber = Utils.findRequiredViewAsType(source, R.id.explore_categories_podcasts_number, "field 'podcastsNumber'", TextView.class);
    target.rootView = Utils.findRequiredView(source, R.id.root_view, "field 'rootView'");
  }

  @Override
  public void unbind() {
    ExploreCategoriesViewHolder target = this.target;
    // The target is cleared before the fields, so a repeated unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.category = null;
    target.podcastsNumber = null;
    target.rootView = null;
  }
}
