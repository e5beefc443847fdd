/*
 * Wires a LoginActivity's header views into its fields and sends clicks on two header controls to
 * its handlers. The constructor looks up each view by id under a root view, which by default is
 * the activity window's decor view, so it must run after the layout is in place. A missing or
 * wrongly typed view makes the lookup throw with the quoted description. The binding keeps the two
 * clickable views so that unbind can detach their listeners after it nulls every bound field; a
 * second unbind throws.
 */
package sg.valnedor.meradio.activities;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.ui.text_view.CustomTextView;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View headerCancelView;

  private View headerErrorCloseView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.signin_header_layout, "field 'headerLayout'", RelativeLayout.class);
    target.headerErrorLayout = Utils.findRequiredViewAsType(source, R.id.server_error_layout, "field 'headerErrorLayout'", RelativeLayout.class);
    target.headerMainMessageTextview = Utils.findRequiredViewAsType(source, R.id.header_error_main_message, "field 'headerMainMessageTextview'", CustomTextView.class);
    target.headersubMessageTextview = Utils.findRequiredViewAsType(source, R.id.header_error_sub_message, "field 'headersubMessageTextview'", CustomTextView.class);
    View view;
    // One lookup serves both the headerCancelTextView field and the headerCancelClick listener, so
    // the same view is also kept in headerCancelView for unbind.
    view = Utils.findRequiredView(source, R.id.header_cancel, "field 'headerCancelTextView' and method 'headerCancelClick'");
    target.headerCancelTextView = Utils.castView(view, R.id.header_cancel, "field 'headerCancelTextView'", CustomTextView.class);
    headerCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.headerCancelClick();
      }
    });
    // This view has no field on the activity, so headerErrorCloseView is the only reference that
    // unbind can use to remove its listener.
    view = Utils.findRequiredView(source, R.id.header_error_close, "method 'onCloseClick'");
    headerErrorCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCloseClick();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerLayout = null;
    target.headerErrorLayout = null;
    target.headerMainMessageTextview = null;
    target.headersubMessageTextview = null;
    target.headerCancelTextView = null;

    headerCancelView.setOnClickListener(null);
    headerCancelView = null;
    headerErrorCloseView.setOnClickListener(null);
    headerErrorCloseView = null;
  }
}
