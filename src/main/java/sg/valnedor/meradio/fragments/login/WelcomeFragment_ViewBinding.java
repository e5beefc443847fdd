/*
 * Connects a welcome screen fragment to its layout. The constructor finds each required view by id
 * in the source view, stores the typed views in the fragment's fields, and installs click
 * listeners that call the fragment's handlers. The two clickable views are also kept in this
 * object so that unbind can detach their listeners and release them; unbind can run only once.
 */
package sg.valnedor.meradio.fragments.login;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.ui.text_view.CustomTextView;

public class WelcomeFragment_ViewBinding implements Unbinder {
  private WelcomeFragment target;

  private View view7f0a0560;

  private View view7f0a0562;

  @UiThread
  public WelcomeFragment_ViewBinding(final WelcomeFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, so the description names both for
    // the error raised when the view is absent.
    view = Utils.findRequiredView(source, R.id.welcome_edit_details, "field 'editDetails' and method 'onEditDetailsClick'");
    target.editDetails = Utils.castView(view, R.id.welcome_edit_details, "field 'editDetails'", CustomTextView.class);
    view7f0a0560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditDetailsClick();
      }
    });
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.circle_image_view, "field 'profileImage'", ImageView.class);
    target.helloText = Utils.findRequiredViewAsType(source, R.id.welcome_hello_text, "field 'helloText'", CustomTextView.class);
    // The next button has no field in the fragment; only this object keeps it, so that unbind can
    // reach it.
    view = Utils.findRequiredView(source, R.id.welcome_next_button, "method 'onNextButtonClick'");
    view7f0a0562 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editDetails = null;
    target.profileImage = null;
    target.helloText = null;

    view7f0a0560.setOnClickListener(null);
    view7f0a0560 = null;
    view7f0a0562.setOnClickListener(null);
    view7f0a0562 = null;
  }
}
