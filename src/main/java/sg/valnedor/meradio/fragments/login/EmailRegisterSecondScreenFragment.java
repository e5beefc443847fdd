/*
 * Collects first name, last name and a gender choice as the second step of an email sign-up, and
 * carries forward the email and password passed in through the fragment arguments. onFragmentReady
 * reads those arguments, makes the gender field open a bottom sheet picker and focuses the first
 * name field. Each text edit clears the error state of its own field. The next button checks the
 * three values in order and, only when all are present, builds the third-step fragment with all
 * five values and shows it. The gender string and the bottom sheet dialog are state shared by the
 * picker, its item listeners, validation and onDestroyView.
 */
package sg.valnedor.meradio.fragments.login;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.activities.LoginActivity;
import sg.valnedor.meradio.fragments.BaseFragment;
import sg.valnedor.meradio.ui.text_view.CustomEditText;
import sg.valnedor.meradio.utils.Utils;
import sg.valnedor.meradio.viewmodels.BaseViewModel;
import sg.valnedor.meradio.viewmodels.login.EmailRegisterViewModel;

public class EmailRegisterSecondScreenFragment extends BaseFragment {

    public static final String TAG = EmailRegisterSecondScreenFragment.class.getSimpleName();

    /**
     * Page name, section and type are passed together to analytics when the page opens.
     */
    public static final String PAGE_NAME = "step2";
    public static final String PAGE_SECTION = "register";
    public static final String PAGE_TYPE = "Home Page";
    /**
     * Argument keys shared by newInstance, which writes them, and getFirstScreenData, which reads
     * them; renaming only one leaves email and password as empty strings.
     */
    private static final String EMAIL_BUNDLE_KEY = "email_key";
    private static final String PASSWORD_BUNDLE_KEY = "password_key";

    public static final String URL_TERM_AND_SERVICE = "https://www.radio-company.example/en/termsofuse";
    public static final String URL_PRIVACY_POLICY = "https://www.radio-company.example/en/privacypolicy";

    @BindView(R.id.email_first_name)
    CustomEditText firstName;

    @BindView(R.id.email_last_name)
    CustomEditText lastName;

    @BindView(R.id.input_layout_firstname)
    TextInputLayout firstNameInputLayout;

    @BindView(R.id.input_layout_lastname)
    TextInputLayout lastNameInputLayout;

    @BindView(R.id.signup_firstname_warning)
    ImageView firstnameWarningImageView;

    @BindView(R.id.signup_lastname_warning)
    ImageView lastnameWarningImageView;

    @BindView(R.id.gender_edittext)
    CustomEditText genderSpinner;

    @BindView(R.id.register_second_page_next_button)
    View nextButton;

    @BindView(R.id.signup_gender_warning)
    ImageView genderWarningImageview;

    @BindView(R.id.input_layout_gender)
    TextInputLayout genderInputLayout;

    /**
     * Cast from the base view model in onFragmentReady, and null before that.
     */
    private EmailRegisterViewModel emailRegisterViewModel;
    /**
     * A new bottom sheet is built each time the picker opens. It is kept here so the item handlers
     * can dismiss it and onDestroyView can tear it down.
     */
    private BottomSheetDialog mBottomSheetDialog;

    private String email;
    private String password;
    /**
     * Null until a bottom sheet item is picked, and reset to null each time the picker opens;
     * validation treats null as missing.
     */
    private String gender;

    /**
     * Email and password travel in the argument bundle rather than in fields, so they survive the
     * system recreating the fragment.
     */
    public static EmailRegisterSecondScreenFragment newInstance(String email, String password) {

        Bundle args = new Bundle();

        EmailRegisterSecondScreenFragment fragment = new EmailRegisterSecondScreenFragment();
        args.putString(EMAIL_BUNDLE_KEY, email);
        args.putString(PASSWORD_BUNDLE_KEY, password);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BaseViewModel getViewModel() {
        // The view model is built from apiClient and dataManager; onFragmentReady relies on it
        // being an EmailRegisterViewModel when it casts it back.
        return new EmailRegisterViewModel(getContext(), apiClient, dataManager);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_email_register_second_screen;
    }

    @Override
    protected void updateAnalyticsOpenPage() {
        analyticsManager.updateOpenPage(PAGE_NAME, PAGE_SECTION, PAGE_TYPE);
    }

    @Override
    public void onDestroyView() {
        // The dismiss listener is removed before dismissing, so dismissal here does not run a
        // listener that touches genderSpinner while the views are torn down.
        if (mBottomSheetDialog != null) {
            mBottomSheetDialog.setOnDismissListener(null);
            mBottomSheetDialog.dismiss();
            mBottomSheetDialog = null;
        }
        super.onDestroyView();
    }

    @Override
    protected void onFragmentReady() {

        ((LoginActivity) getActivity()).showHeader();

        emailRegisterViewModel = (EmailRegisterViewModel) viewModel;
        setSpinerArray();
        // This must run before the next button is used, because email and password feed the third
        // screen.
        getFirstScreenData();
        firstName.requestFocus();
        showKeyboard(getActivity());

        // "Next" on the keyboard from the last name field opens the gender picker
        lastName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other actions return false so the system handles them as usual; only Next is
                // taken over.
                boolean isHandled = false;
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    onGenderClick();
                    isHandled = true;
                }
                return isHandled;
            }
        });
    }

    @OnTextChanged(R.id.email_first_name)
    public void onFirstnameChanged() {
        // Any edit to the first name undoes the visible parts of firstNameError: the warning icon,
        // the error, the red text colour and the hidden hint.
        firstnameWarningImageView.setVisibility(View.GONE);
        firstNameInputLayout.setErrorEnabled(false);
        firstName.setTextColor(getResources().getColor(R.color.contentTextColor));
        firstNameInputLayout.setHintEnabled(true);
    }

    @OnTextChanged(R.id.email_last_name)
    public void onLastNameChanged() {
        lastnameWarningImageView.setVisibility(View.GONE);
        lastNameInputLayout.setErrorEnabled(false);
        lastName.setTextColor(getResources().getColor(R.color.contentTextColor));
        lastNameInputLayout.setHintEnabled(true);
    }

    @OnClick(R.id.register_second_page_next_button)
    public void onRegisterSecondPageNextButtonClick() {

        Utils.hideKeyboard(getView(), getActivity());

        // When all three values are missing, every error is shown at once. Otherwise the checks
        // below stop at the first missing value: with both names blank and a gender chosen, only
        // the first name error appears.
        if (firstName.getText().toString().equals("") && lastName.getText().toString().equals("") && gender == null) {
            firstNameError(getString(R.string.input_text_null_error_message));
            lastNameError(getString(R.string.input_text_null_error_message));
            genderError();
            return;
        }

        // Only an exact empty string counts as missing, so a name made only of spaces passes.
        if (firstName.getText().toString().equals("")) {
            firstNameError(getString(R.string.input_text_null_error_message));
            return;
        }

        if (lastName.getText().toString().equals("")) {
            lastNameError(getString(R.string.input_text_null_error_message));
            return;
        }

        if (gender == null) {
            genderError();
            return;
        }

        // Email and password are empty strings if the arguments lacked them, and null if there
        // were no arguments at all.
        EmailRegisterThirdScreenFragment emailRegisterThirdScreenFragment = EmailRegisterThirdScreenFragment.newInstance(firstName.getText().toString(), lastName.getText().toString(), email, password, gender);
        showFragment(emailRegisterThirdScreenFragment, EmailRegisterThirdScreenFragment.TAG, true);
    }

    /**
     * The error state hides the floating hint and turns the text and hint red; onFirstnameChanged
     * restores the field on its next edit.
     */
    private void firstNameError(String _string) {
        firstNameInputLayout.setErrorEnabled(true);
        firstNameInputLayout.setError(_string);
        firstNameInputLayout.setHintEnabled(false);
        firstName.setTextColor(getResources().getColor(R.color.colorErrorRed));
        firstName.setHintTextColor(getResources().getColor(R.color.colorErrorRed));
        firstnameWarningImageView.setVisibility(View.VISIBLE);
    }

    private void lastNameError(String _string) {
        lastNameInputLayout.setErrorEnabled(true);
        lastNameInputLayout.setError(_string);
        lastNameInputLayout.setHintEnabled(false);
        lastName.setTextColor(getResources().getColor(R.color.colorErrorRed));
        lastName.setHintTextColor(getResources().getColor(R.color.colorErrorRed));
        lastnameWarningImageView.setVisibility(View.VISIBLE);
    }

    /**
     * The gender error is cleared only by picking an item in onGenderItemSelected, since the
     * gender field has no text change handler.
     */
    private void genderError() {
        genderInputLayout.setErrorEnabled(true);
        genderInputLayout.setError(getString(R.string.input_text_null_error_message));
        genderInputLayout.setHintEnabled(false);
        genderSpinner.setTextColor(getResources().getColor(R.color.colorErrorRed));
        genderSpinner.setHintTextColor(getResources().getColor(R.color.colorErrorRed));
        genderWarningImageview.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.register_second_page_back_button)
    public void onRegisterSecondPageBackButtonClick() {
        Utils.hideKeyboard(getView(), getActivity());
        // Returns to the previous step by popping the back stack.
        getFragmentManager().popBackStack();
    }

    private void getFirstScreenData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key defaults to the empty string.
            email = bundle.getString(EMAIL_BUNDLE_KEY, "");
            password = bundle.getString(PASSWORD_BUNDLE_KEY, "");
        }
    }

    private void setSpinerArray() {
        // Tapping the gender field opens the bottom sheet through onGenderClick, the same path
        // taken by the keyboard's Next action on the last name field.
        genderSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onGenderClick();
            }
        });
    }

    /**
     * Opening the picker clears any earlier choice. If the sheet is dismissed without a pick,
     * gender stays null and the next button reports it as missing. The arrow switches to its
     * rotated form while the sheet is open.
     */
    private void onGenderClick() {
        genderSpinner.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_arrow_rotated), null);

        gender = null;
        genderInputLayout.setErrorEnabled(true);
        genderInputLayout.setHintEnabled(true);
        genderSpinner.setText("");

        Utils.hideKeyboard(getView(), getActivity());

        // Each item passes its localized string as the gender value, so the third screen receives
        // the displayed text rather than a code.
        View dialogView = getLayoutInflater().inflate(R.layout.gender_bottom_sheet_dialog, null);

        dialogView.findViewById(R.id.gender_bottom_sheet_male).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onGenderItemSelected(getString(R.string.male));
            }
        });

        dialogView.findViewById(R.id.gender_bottom_sheet_female).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onGenderItemSelected(getString(R.string.female));
            }
        });

        dialogView.findViewById(R.id.gender_bottom_sheet_prefer_not_to_say).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onGenderItemSelected(getString(R.string.prefer_not_to_disclose));
            }
        });

        // Each opening replaces the field with a fresh dialog.
        mBottomSheetDialog = new BottomSheetDialog(getActivity());
        mBottomSheetDialog.setContentView(dialogView);
        mBottomSheetDialog.show();

        // Runs however the sheet closes, whether by a pick or by being swiped or tapped away, and
        // restores the plain arrow.
        mBottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                genderSpinner.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_arrow), null);
            }
        });
    }

    /**
     * Stores the pick, clears the gender error and shows the text, then dismisses the sheet. The
     * dismiss listener then sets the same plain arrow a second time.
     */
    private void onGenderItemSelected(String _string) {

        genderSpinner.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_arrow), null);
        genderInputLayout.setErrorEnabled(false);
        genderSpinner.setTextColor(getResources().getColor(R.color.contentTextColor));
        genderInputLayout.setHintEnabled(true);
        genderWarningImageview.setVisibility(View.GONE);
        gender = _string;
        genderSpinner.setText(gender);
        mBottomSheetDialog.dismiss();

    }
}
