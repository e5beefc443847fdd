/*
 * Binds the licenses RecyclerView of SoftwareLicenseActivity by id and clears it on unbind. The
 * lookup throws if the view is missing or is not a RecyclerView, and unbinding twice throws.
 */
package sg.valnedor.meradio.activities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.valnedor.meradio.R;

public class SoftwareLicenseActivity_ViewBinding implements Unbinder {
  private SoftwareLicenseActivity target;

  public SoftwareLicenseActivity_ViewBinding(SoftwareLicenseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SoftwareLicenseActivity_ViewBinding(SoftwareLicenseActivity target, View source) {
    this.target = target;

    target.licensesList = Utils.findRequiredViewAsType(source, R.id.licenses_list, "field 'licensesList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Nulling target first turns any second unbind into an IllegalStateException.
    SoftwareLicenseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.licensesList = null;
  }
}
