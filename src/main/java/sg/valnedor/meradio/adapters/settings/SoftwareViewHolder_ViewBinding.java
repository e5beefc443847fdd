/*
 * Looks up the root, title and description views of a license row by id, stores them in the
 * holder, and clears them on unbind. Construction throws if an id is missing, or if the title or
 * description view is not a TextView. unbind throws if it has already been called.
 */
package sg.valnedor.meradio.adapters.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.valnedor.meradio.R;

public class SoftwareViewHolder_ViewBinding implements Unbinder {
  private SoftwareViewHolder target;

  public SoftwareViewHolder_ViewBinding(SoftwareViewHolder target, View source) {
    this.target = target;

    target.mainView = Utils.findRequiredView(source, R.id.main_view, "field 'mainView'");
    target.title = Utils.findRequiredViewAsType(source, R.id.software_item_title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.software_item_description, "field 'description'", TextView.class);
  }

  @Override
  public void unbind() {
    SoftwareViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainView = null;
    target.title = null;
    target.description = null;
  }
}
