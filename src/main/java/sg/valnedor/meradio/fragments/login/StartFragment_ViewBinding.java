/*
 * Connects StartFragment to its inflated layout. The constructor finds six clickable views in
 * source, stores the Facebook button in the fragment's mFacebooklayout field, and attaches to each
 * view a debounced listener that calls the matching fragment handler. The views are also kept here
 * so that unbind can detach the listeners and clear the fragment's field; a second unbind throws
 * IllegalStateException.
 */
package sg.valnedor.meradio.fragments.login;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sg.valnedor.meradio.R;

public class StartFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, which uses null to detect that the bindings were already cleared.
   */
  private StartFragment target;

  /**
   * Kept only so that unbind can remove this view's listener; the other five view fields serve the
   * same purpose.
   */
  private View view2131362182;

  private View view2131362287;

  private View view2131362520;

  private View view2131361883;

  private View view2131362938;

  private View view2131363049;

  public StartFragment_ViewBinding(final StartFragment target, View source) {
    this.target = target;

    View view;
    // The Facebook button is both a field and a click target, so it is looked up once and then
    // cast to RelativeLayout for the field; findRequiredView throws if the id is missing.
    view = Utils.findRequiredView(source, R.id.facebook_login, "field 'mFacebooklayout' and method 'onFacebookLoginButtonClick'");
    target.mFacebooklayout = Utils.castView(view, R.id.facebook_login, "field 'mFacebooklayout'", RelativeLayout.class);
    view2131362182 = view;
    // Repeat clicks that arrive before the main thread catches up are ignored, so a double tap
    // starts only one sign-in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFacebookLoginButtonClick();
      }
    });
    // The other five buttons are only click targets, with no fragment field.
    view = Utils.findRequiredView(source, R.id.google_login, "method 'onGoogleLoginButtonClick'");
    view2131362287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoogleLoginButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mepass_login, "method 'onEmailLoginButtonClick'");
    view2131362520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmailLoginButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.apple_login, "method 'onAppleLoginButtonClick'");
    view2131361883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppleLoginButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.signin_close, "method 'onSigninCloseButtonClick'");
    view2131362938 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSigninCloseButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_create_meconnect_account, "method 'onCreateAccountClick'");
    view2131363049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateAccountClick();
      }
    });
  }

  @Override
  public void unbind() {
    // this.target is nulled before any clearing happens, so a repeated call fails fast instead of
    // touching views twice.
    StartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // mFacebooklayout is the fragment's only bound view field.
    target.mFacebooklayout = null;

    // Removing the listeners stops the views from keeping a reference to the fragment.
    view2131362182.setOnClickListener(null);
    view2131362182 = null;
    view2131362287.setOnClickListener(null);
    view2131362287 = null;
    view2131362520.setOnClickListener(null);
    view2131362520 = null;
    view2131361883.setOnClickListener(null);
    view2131361883 = null;
    view2131362938.setOnClickListener(null);
    view2131362938 = null;
    view2131363049.setOnClickListener(null);
    view2131363049 = null;
  }
}
