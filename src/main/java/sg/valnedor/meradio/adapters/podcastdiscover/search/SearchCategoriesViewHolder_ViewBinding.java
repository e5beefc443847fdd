/*
 * Fills every annotated field of a SearchCategoriesViewHolder by looking up each view id in the
 * source view and typing it to the field's class, and clears the same fields on unbind. The target
 * reference is kept only so unbind can reach those fields. Because unbind nulls it, a second
 * unbind call fails with an IllegalStateException.
 */
package sg.valnedor.meradio.adapters.podcastdiscover.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.valnedor.meradio.R;

public class SearchCategoriesViewHolder_ViewBinding implements Unbinder {
  private SearchCategoriesViewHolder target;

  public SearchCategoriesViewHolder_ViewBinding(SearchCategoriesViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails and names the quoted field when the id is missing or the view
    // has another type, so a layout that drops or retypes a view shows up as soon as a holder is
    // bound.
    target.name = Utils.findRequiredViewAsType(source, R.id.search_category_name_view, "field 'name'", TextView.class);
    target.podcastsListeners = Utils.findRequiredViewAsType(source, R.id.search_category_podcasts_listeners_view, "field 'podcastsListeners'", TextView.class);
    target.followButton = Utils.findRequiredViewAsType(source, R.id.search_category_follow_button, "field 'followButton'", CardView.class);
    // bottomLine is a plain View, so only the id's presence is checked and no cast is needed.
    target.bottomLine = Utils.findRequiredView(source, R.id.search_category_bottom_line, "field 'bottomLine'");
    target.itemInside = Utils.findRequiredViewAsType(source, R.id.search_category_item_inside, "field 'itemInside'", LinearLayout.class);
    target.folowIcon = Utils.findRequiredViewAsType(source, R.id.current_audition_follow_plus_icon, "field 'folowIcon'", ImageView.class);
    target.categoryNextIcon = Utils.findRequiredViewAsType(source, R.id.category_arrow_image, "field 'categoryNextIcon'", ImageView.class);
    target.followText = Utils.findRequiredViewAsType(source, R.id.current_audition_follow_text, "field 'followText'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchCategoriesViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeat call stop at the check above instead of
    // running again.
    this.target = null;

    target.name = null;
    target.podcastsListeners = null;
    target.followButton = null;
    target.bottomLine = null;
    target.itemInside = null;
    target.folowIcon = null;
    target.categoryNextIcon = null;
    target.followText = null;
  }
}
