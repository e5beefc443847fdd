/*
 * Connects the two buttons of CreateAccountSuccessFragment to its click handlers and later
 * disconnects them. The constructor looks each button up in source and fails fast if it is absent,
 * then attaches a debouncing click listener. Unbind clears the target and detaches both listeners.
 */
package sg.valnedor.meradio.fragments.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sg.valnedor.meradio.R;

public class CreateAccountSuccessFragment_ViewBinding implements Unbinder {
  /**
   * A null target means this binding has already been released.
   */
  private CreateAccountSuccessFragment target;

  private View view7f0a00d5;

  private View view7f0a00d7;

  public CreateAccountSuccessFragment_ViewBinding(final CreateAccountSuccessFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.create_account_no_button, "method 'onNoButtonClick'");
    view7f0a00d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.create_account_yes_button, "method 'onYesButtonClick'");
    view7f0a00d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYesButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second call to unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0a00d5.setOnClickListener(null);
    view7f0a00d5 = null;
    view7f0a00d7.setOnClickListener(null);
    view7f0a00d7 = null;
  }
}
