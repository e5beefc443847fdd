/*
 * Connects the fragment's annotated fields and handlers to the views in its layout. The
 * constructor finds each required view in source, assigns it to the fragment and attaches
 * listeners, and unbind reverses all of it. Each of the three edit fields gets a TextWatcher that
 * forwards onTextChanged to the matching reset method, and the Next and Back buttons get debounced
 * click listeners. The views that carry listeners, and their watchers, are kept in fields so
 * unbind can detach exactly those instances.
 */
package sg.valnedor.meradio.fragments.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.ui.text_view.CustomEditText;
import sg.valnedor.meradio.ui.text_view.CustomTextView;

public class EmailRegisterFirstScreenFragment_ViewBinding implements
		Unbinder {
	/**
	 * Held until unbind. A null value here marks the bindings as already cleared.
	 */
	private EmailRegisterFirstScreenFragment target;

	/**
	 * Each view field is paired with the watcher added to it, so unbind removes each watcher from
	 * the view it was added to.
	 */
	private View view7f09003c;
	private TextWatcher view7f09003cTextWatcher;
	private View view7f090041;
	private TextWatcher view7f090041TextWatcher;
	private View view7f09003f;
	private TextWatcher view7f09003fTextWatcher;
	/**
	 * The buttons are kept only so unbind can clear their click listeners.
	 */
	private View view7f090456;
	private View view7f09044f;

	/**
	 * source must contain every id listed. findRequiredView fails when one is missing, and the
	 * description string names the field or method in that failure.
	 */
	public EmailRegisterFirstScreenFragment_ViewBinding(
			final EmailRegisterFirstScreenFragment target, View source) {
		this.target = target;

		View view;
		// The email view is looked up once and used both for the field and for the watcher.
		view = Utils.findRequiredView(source, R.id.email_address,
				"field 'emailaddress' and method 'onEmailTextChanged'");
		target.emailaddress = Utils.castView(view, R.id.email_address,
				"field 'emailaddress'", CustomEditText.class);
		view7f09003c = view;
		// Only onTextChanged is forwarded, and a TextWatcher also fires for changes made in code,
		// such as setText. The reset therefore runs for those changes as well.
		view7f09003cTextWatcher = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence p0,
					int p1, int p2, int p3) {
				target.onEmailTextChanged();
			}

			@Override
			public void beforeTextChanged(
					CharSequence p0, int p1,
					int p2, int p3) {
			}

			@Override
			public void afterTextChanged(Editable p0) {
			}
		};
		((TextView) view).addTextChangedListener(view7f09003cTextWatcher);
		// Same field-plus-watcher wiring for the password view, forwarding to
		// onPasswordTextChanged.
		view = Utils.findRequiredView(source, R.id.email_password,
				"field 'password' and method 'onPasswordTextChanged'");
		target.password = Utils.castView(view, R.id.email_password,
				"field 'password'", CustomEditText.class);
		view7f090041 = view;
		view7f090041TextWatcher = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence p0,
					int p1, int p2, int p3) {
				target.onPasswordTextChanged();
			}

			@Override
			public void beforeTextChanged(
					CharSequence p0, int p1,
					int p2, int p3) {
			}

			@Override
			public void afterTextChanged(Editable p0) {
			}
		};
		((TextView) view).addTextChangedListener(view7f090041TextWatcher);
		// Same wiring for the confirmation view, forwarding to onConfirmPasswordTextChanged.
		view = Utils.findRequiredView(source, R.id.email_password_confirm,
				"field 'passwordConfirm' and method 'onConfirmPasswordTextChanged'");
		target.passwordConfirm = Utils.castView(view,
				R.id.email_password_confirm, "field 'passwordConfirm'",
				CustomEditText.class);
		view7f09003f = view;
		view7f09003fTextWatcher = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence p0,
					int p1, int p2, int p3) {
				target.onConfirmPasswordTextChanged();
			}

			@Override
			public void beforeTextChanged(
					CharSequence p0, int p1,
					int p2, int p3) {
			}

			@Override
			public void afterTextChanged(Editable p0) {
			}
		};
		((TextView) view).addTextChangedListener(view7f09003fTextWatcher);
		// The layouts, warning icons and helper texts have no listeners, so each is found and cast
		// in one call and is not kept in this class.
		target.emailInputLayout = Utils.findRequiredViewAsType(source,
				R.id.input_layout_email_register, "field 'emailInputLayout'",
				TextInputLayout.class);
		target.passwordInputLayout = Utils.findRequiredViewAsType(source,
				R.id.input_layout_password_register,
				"field 'passwordInputLayout'", TextInputLayout.class);
		target.confirmPasswordInputLayout = Utils.findRequiredViewAsType(source,
				R.id.input_layout_confirmpassword_register,
				"field 'confirmPasswordInputLayout'", TextInputLayout.class);
		target.emailWarningImageView = Utils.findRequiredViewAsType(source,
				R.id.signup_email_warning, "field 'emailWarningImageView'",
				ImageView.class);
		target.passwordWarningImageView = Utils.findRequiredViewAsType(source,
				R.id.signup_password_warning, "field 'passwordWarningImageView'",
				ImageView.class);
		target.confirmpassWarningImageView = Utils.findRequiredViewAsType(
				source, R.id.signup_confirmpass_warning,
				"field 'confirmpassWarningImageView'", ImageView.class);
		target.passwordHelperTextview = Utils.findRequiredViewAsType(source,
				R.id.create_account_password_helper_textview,
				"field 'passwordHelperTextview'", CustomTextView.class);
		target.confirmPasswordHelperTextview = Utils.findRequiredViewAsType(
				source, R.id.create_account_confirm_password_helper_textview,
				"field 'confirmPasswordHelperTextview'", CustomTextView.class);
		// DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on Next
		// runs the validation only once.
		view = Utils.findRequiredView(source, R.id.register_next_button,
				"method 'onRegisterNextButtonClick'");
		view7f090456 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onRegisterNextButtonClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.register_back_button,
				"method 'onRegisterBackButtonClick'");
		view7f09044f = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onRegisterBackButtonClick();
			}
		});
	}

	@Override
	public void unbind() {
		// target is copied to a local and the field is nulled at once, so a second unbind throws
		// instead of working on cleared state.
		final EmailRegisterFirstScreenFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		// From here until the next bind, the fragment's view fields are null.
		target.emailaddress = null;
		target.password = null;
		target.passwordConfirm = null;
		target.emailInputLayout = null;
		target.passwordInputLayout = null;
		target.confirmPasswordInputLayout = null;
		target.emailWarningImageView = null;
		target.passwordWarningImageView = null;
		target.confirmpassWarningImageView = null;
		target.passwordHelperTextview = null;
		target.confirmPasswordHelperTextview = null;
		((TextView) view7f09003c).removeTextChangedListener(view7f09003cTextWatcher);
		// Each watcher is removed from its stored view, and then both references are dropped.
		view7f09003cTextWatcher = null;
		view7f09003c = null;
		((TextView) view7f090041).removeTextChangedListener(view7f090041TextWatcher);
		view7f090041TextWatcher = null;
		view7f090041 = null;
		((TextView) view7f09003f).removeTextChangedListener(view7f09003fTextWatcher);
		view7f09003fTextWatcher = null;
		view7f09003f = null;
		// Clearing the click listeners releases the anonymous listeners, which hold a reference to
		// target.
		view7f090456.setOnClickListener(null);
		view7f090456 = null;
		view7f09044f.setOnClickListener(null);
		view7f09044f = null;
	}
}
