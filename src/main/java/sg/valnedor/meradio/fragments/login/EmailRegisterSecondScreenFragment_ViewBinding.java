/*
 * Connects the layout's views to the fragment's fields and handlers. The constructor looks up each
 * required view in the source view and casts it into the matching field. It also attaches text
 * watchers to the two name fields and debounced click listeners to the next and back buttons. It
 * keeps a reference to each view it gave a listener, so unbind can remove those listeners and null
 * the fragment's fields. unbind can succeed only once; a second call throws.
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

public class EmailRegisterSecondScreenFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeat unbind is detected.
     */
    private EmailRegisterSecondScreenFragment target;

    /**
     * Views that carry listeners, with their watchers, are kept only so unbind can detach them.
     */
    private View view2131362105;
    private TextWatcher view2131362105TextWatcher;
    private View view2131362106;
    private TextWatcher view2131362106TextWatcher;
    private View view2131362843;
    private View view2131362842;

    public EmailRegisterSecondScreenFragment_ViewBinding(final EmailRegisterSecondScreenFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the source view. The description
        // string names the field and method for that error.
        view = Utils.findRequiredView(source, R.id.email_first_name, "field 'firstName' and method 'onFirstnameChanged'");
        target.firstName = Utils.castView(view, R.id.email_first_name, "field 'firstName'", CustomEditText.class);
        view2131362105 = view;
        // Only onTextChanged forwards to the fragment, so every text change, programmatic setText
        // included, calls onFirstnameChanged.
        view2131362105TextWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onFirstnameChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(view2131362105TextWatcher);
        view = Utils.findRequiredView(source, R.id.email_last_name, "field 'lastName' and method 'onLastNameChanged'");
        target.lastName = Utils.castView(view, R.id.email_last_name, "field 'lastName'", CustomEditText.class);
        view2131362106 = view;
        view2131362106TextWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onLastNameChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(view2131362106TextWatcher);
        // Views without listeners are just assigned, so they need no stored reference for unbind.
        target.firstNameInputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout_firstname, "field 'firstNameInputLayout'", TextInputLayout.class);
        target.lastNameInputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout_lastname, "field 'lastNameInputLayout'", TextInputLayout.class);
        target.firstnameWarningImageView = Utils.findRequiredViewAsType(source, R.id.signup_firstname_warning, "field 'firstnameWarningImageView'", ImageView.class);
        target.lastnameWarningImageView = Utils.findRequiredViewAsType(source, R.id.signup_lastname_warning, "field 'lastnameWarningImageView'", ImageView.class);
        target.genderSpinner = Utils.findRequiredViewAsType(source, R.id.gender_edittext, "field 'genderSpinner'", CustomEditText.class);
        view = Utils.findRequiredView(source, R.id.register_second_page_next_button, "field 'nextButton' and method 'onRegisterSecondPageNextButtonClick'");
        target.nextButton = view;
        view2131362843 = view;
        // The debouncing listener ignores quick repeated clicks, so a double tap does not push the
        // third screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onRegisterSecondPageNextButtonClick();
            }
        });

        target.genderWarningImageview = Utils.findRequiredViewAsType(source, R.id.signup_gender_warning, "field 'genderWarningImageview'", ImageView.class);
        target.genderInputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout_gender, "field 'genderInputLayout'", TextInputLayout.class);
        // The back button has no field on the fragment; its view is kept only so its listener can
        // be cleared.
        view = Utils.findRequiredView(source, R.id.register_second_page_back_button, "method 'onRegisterSecondPageBackButtonClick'");
        view2131362842 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onRegisterSecondPageBackButtonClick();
            }
        });
    }

    @Override
    public void unbind() {
        EmailRegisterSecondScreenFragment fragment = target;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first, so any later unbind call hits the exception above.
        target = null;

        fragment.firstName = null;
        fragment.lastName = null;
        fragment.firstNameInputLayout = null;
        fragment.lastNameInputLayout = null;
        fragment.firstnameWarningImageView = null;
        fragment.lastnameWarningImageView = null;
        fragment.genderSpinner = null;
        fragment.nextButton = null;
        fragment.genderWarningImageview = null;
        fragment.genderInputLayout = null;

        ((TextView) view2131362105).removeTextChangedListener(view2131362105TextWatcher);
        view2131362105TextWatcher = null;
        view2131362105 = null;
        ((TextView) view2131362106).removeTextChangedListener(view2131362106TextWatcher);
        view2131362106TextWatcher = null;
        view2131362106 = null;
        view2131362843.setOnClickListener(null);
        view2131362843 = null;
        view2131362842.setOnClickListener(null);
        view2131362842 = null;
    }
}
