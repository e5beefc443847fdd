/*
 * Collects the date of birth and consent choices on the last step of email sign-up, then submits
 * the whole registration through the SSO client. newInstance packs the name, email, password and
 * gender from earlier steps into the arguments, and onFragmentReady reads them back, wires the
 * date fields and builds the linked policy text. The day, month and year fields pass focus forward
 * as they fill, zero-padding the field just left. The next button validates the date and the
 * required product consent before calling signUp with a comma-joined list of subscription codes.
 * The consent pickers and the submit step share that list: the pickers add or remove codes as they
 * toggle.
 */
package sg.valnedor.meradio.fragments.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valnedor.mobilesso.MCMobileSSO;
import com.valnedor.mobilesso.MCMobileSSOUserGender;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.activities.LoginActivity;
import sg.valnedor.meradio.fragments.BaseFragment;
import sg.valnedor.meradio.ui.text_view.CustomEditText;
import sg.valnedor.meradio.ui.text_view.CustomTextView;
import sg.valnedor.meradio.utils.Utils;
import sg.valnedor.meradio.viewmodels.BaseViewModel;
import sg.valnedor.meradio.viewmodels.login.EmailRegisterViewModel;

public class EmailRegisterThirdScreenFragment extends BaseFragment {

    private static final String FIRST_NAME_BUNDLE_KEY = "first_name_key";
    private static final String LAST_NAME_BUNDLE_KEY = "last_name_key";
    private static final String EMAIL_BUNDLE_KEY = "email_key";
    private static final String PASSWORD_BUNDLE_KEY = "password_key";
   private static final String GENDER_BUNDLE_KEY = "gender_key";

    /**
     * Page name, section and type reported to analytics when the page opens.
     */
    public static final String PAGE_NAME = "step3";
    public static final String PAGE_SECTION = "register";
      public static final String PAGE_TYPE = "Home Page";
    public static final String URL_TERM_AND_SERVICE = "https://www.broadcaster.example/en/termsofuse";
    public static final String URL_PRIVACY_POLICY = "https://www.broadcaster.example/en/privacypolicy";
    public static final String URL_TRITON = "https://www.tritondigital.com/privacy-policy-services";

    public static final String TAG = EmailRegisterThirdScreenFragment.class.getSimpleName();
    @BindView(R.id.birth_year)
    CustomEditText year;
    @BindView(R.id.birth_month)
    CustomEditText month;
    @BindView(R.id.birth_day)
    CustomEditText day;
    @BindView(R.id.dob_guideline_textview)
    CustomTextView dobGuideline;
    @BindView(R.id.promotional_offers_textview)
    CustomTextView promotionalOffers;
    @BindView(R.id.privacy_policy_textview)
    CustomTextView privacyPolicy;
    @BindView(R.id.products_policy_textview)
    CustomTextView productsPolicy;
    @BindView(R.id.privacy_policy_image)
    ImageView partnersPolicyImage;
    @BindView(R.id.promotional_offers_image)
    ImageView marketingPolicyImage;
    @BindView(R.id.products_policy_image)
    ImageView productsPolicyImage;
    @BindView(R.id.register_third_page_next_button)
    View nextButton;
    @BindView(R.id.products_error_textview)
    CustomTextView productsErrorTextview;
    @BindView(R.id.products_policy_picker)
    RelativeLayout ProductsPickerLayout;
    @BindView(R.id.register_dob_warning)
    ImageView dobWarningImageview;
    /**
     * Cast from the base class's viewModel in onFragmentReady, and null until that call.
     */
    private EmailRegisterViewModel emailRegisterViewModel;

    private String firstName, lastName, email, password, gender;
    /**
     * Each flag mirrors whether its checkmark image is visible; only the products flag can block
     * submission.
     */
    private boolean marketingPolicyCheck = false;
    private boolean partnersPolicyCheck = false;
    private boolean productsPolicyCheck = false;
    /**
     * Starts as the base code, which onFragmentReady puts first in subcodelist; the submit step
     * then overwrites it with the joined list.
     */
    String subscriptionCode = "MERadio";
    /**
     * Codes sent on sign-up, in insertion order: the base code, then the partner and marketing
     * codes as their pickers are switched on.
     */
    List<String> subcodelist = new ArrayList<>();
    /**
     * The arguments bundle keeps the earlier steps' values so they survive the fragment being
     * recreated; getSecondScreenData reads them back under the same keys.
     */
    public static EmailRegisterThirdScreenFragment newInstance(String first_name_string, String last_name_string, String email_string, String pass, String gender) {
        Bundle bundle = new Bundle();
        EmailRegisterThirdScreenFragment emailRegisterSecondScreenFragment = new EmailRegisterThirdScreenFragment();
        bundle.putString(FIRST_NAME_BUNDLE_KEY, first_name_string);
        bundle.putString(LAST_NAME_BUNDLE_KEY, last_name_string);
        bundle.putString(GENDER_BUNDLE_KEY,gender);
        bundle.putString(EMAIL_BUNDLE_KEY, email_string);
        bundle.putString(PASSWORD_BUNDLE_KEY, pass);
        emailRegisterSecondScreenFragment.setArguments(bundle);
        return emailRegisterSecondScreenFragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_email_register_third_screen;
    }

    @Override
    protected BaseViewModel getViewModel() {
        return new EmailRegisterViewModel(getContext(), apiClient, dataManager);
    }

    @Override
    protected void updateAnalyticsOpenPage() {
        analyticsManager.updateOpenPage(PAGE_NAME, PAGE_SECTION , PAGE_TYPE);
    }

    @Override
    public void onDestroyView() {
        // Watchers are detached before the base teardown, while the bound date fields are still
        // non-null.
        clearEditTextWatch();
        super.onDestroyView();


    }

    private void clearEditTextWatch() {
        month.removeTextChangedListener(monthsListener);
        day.removeTextChangedListener(dayListener);
        year.removeTextChangedListener(yearListener);
    }

    @Override
    protected void onFragmentReady() {
        ((LoginActivity) getActivity()).showHeader();
        // The cast relies on getViewModel having built an EmailRegisterViewModel.
        emailRegisterViewModel = (EmailRegisterViewModel) viewModel;
        // The base code goes in first so it leads the joined code string.
        subcodelist.add(subscriptionCode);
        addTextListeners();
        setTextFormat();
        getSecondScreenData();
        // Focusing the day field first attaches its watcher, which starts the day-to-month-to-year
        // auto-advance.
        day.requestFocus();
        showKeyboard(getActivity());
    }

    @OnClick(R.id.partners_policy_picker)
    public void onPartnersPolicyPickerClick() {
        // Flag, checkmark and code list change together, so each on-toggle adds the partner code
        // once and each off-toggle removes it.
        if (partnersPolicyCheck){
            partnersPolicyCheck = false;
            partnersPolicyImage.setVisibility(View.GONE);
            removesubCode("Valnedor_Partners");

        }else {
            partnersPolicyCheck = true;
            partnersPolicyImage.setVisibility(View.VISIBLE);
            addsubCode("Valnedor_Partners");
        }
    }

    @OnClick(R.id.marketing_policy_picker)
    public void onMarketingPolicyPickerClick() {
        // Same toggle as the partner picker, applied to the marketing code.
        if (marketingPolicyCheck){
            marketingPolicyCheck = false;
            marketingPolicyImage.setVisibility(View.GONE);
            removesubCode("Valnedor_Marketing");


        }else {
            marketingPolicyCheck = true;
            marketingPolicyImage.setVisibility(View.VISIBLE);
            addsubCode("Valnedor_Marketing");

        }
    }
   /**
    * Appends even when the code is already present; the picker flags are what keep each code from
    * being added twice.
    */
   public void addsubCode(String value){
       subcodelist.add(value);


   }
   public void removesubCode(String value){
       // List.remove(Object) drops the first equal entry and leaves the list unchanged if the code
       // is absent.
       subcodelist.remove(value);

   }
    @OnClick(R.id.products_policy_picker)
    public void onProductsOffersPickerClick() {
        // Product consent adds no code and is only checked at submit; switching it on clears any
        // earlier consent error and the red border.
        if (productsPolicyCheck){
            productsPolicyCheck = false;
            productsPolicyImage.setVisibility(View.GONE);

        }else {
            productsPolicyCheck = true;
            productsPolicyImage.setVisibility(View.VISIBLE);
            productsErrorTextview.setText("");
            ProductsPickerLayout.setBackground(getResources().getDrawable(R.drawable.picker_rounded));

        }
    }


    @OnClick(R.id.register_third_page_next_button)
    public void onRegisterThirdPageNextButtonClick() {
        // Moving focus through month to year fires the focus handlers, which zero-pad day and
        // month and turn invalid values red before the values are read.
        month.requestFocus();
        year.requestFocus();
        Utils.hideKeyboard(getView(), getActivity());
        // Errors from a previous attempt are cleared so that only this attempt's problems show.
        dobGuideline.setText("");
        productsErrorTextview.setText("");
        ProductsPickerLayout.setBackground(getResources().getDrawable(R.drawable.picker_rounded));
        dobWarningImageview.setVisibility(View.GONE);
        // Empty or non-numeric text becomes 0, so every field yields a number for the checks.
        int year = parseNumber(this.year.getText().toString());
        int month = parseNumber(this.month.getText().toString());
        int day = parseNumber(this.day.getText().toString());

        // Short-circuit order means getMaxDay runs only after year and month pass their checks.
        // For example, year 2023 and month 2 give 28, so day 29 falls through to the else branch
        // with the birthday error.
        if (emailRegisterViewModel.yearCheck(year)
                && emailRegisterViewModel.monthCheck(month)
                && emailRegisterViewModel.dayCheck(day)
                && day <= getMaxDay(year, month)) {
            if (!emailRegisterViewModel.yearCheck(year)) {
                dobWarningImageview.setVisibility(View.VISIBLE);
                this.year.setTextColor(getResources().getColor(R.color.colorErrorRed));
                this.year.setHintTextColor(getResources().getColor(R.color.colorErrorRed));
            } else if (!emailRegisterViewModel.monthCheck(month)) {
                dobWarningImageview.setVisibility(View.VISIBLE);
                this.month.setTextColor(getResources().getColor(R.color.colorErrorRed));
                this.month.setHintTextColor(getResources().getColor(R.color.colorErrorRed));
            } else if (!emailRegisterViewModel.dayCheck(day)) {
                dobWarningImageview.setVisibility(View.VISIBLE);
                this.day.setTextColor(getResources().getColor(R.color.colorErrorRed));
                this.day.setHintTextColor(getResources().getColor(R.color.colorErrorRed));
            } else if (!productsPolicyCheck) {
                productsErrorTextview.setText(getString(R.string.input_text_null_error_message));
                ProductsPickerLayout.setBackground(getResources().getDrawable(R.drawable.picker_rounded_red));
                return;
            }

            dobWarningImageview.setVisibility(View.GONE);

          // The list prints as "[MERadio, Valnedor_Partners]". Stripping the brackets and spaces
          // turns it into "MERadio,Valnedor_Partners". A space inside a code would be removed as
          // well.
          subscriptionCode = subcodelist.toString();
            subscriptionCode = subscriptionCode.replace("[","");
            subscriptionCode = subscriptionCode.replace("]","");
            subscriptionCode = subscriptionCode.replace(" ","");
            // Any gender other than the localized male and female strings maps to
            // prefer-not-to-say.
            MCMobileSSOUserGender mcGender = getGender();
            Date date = getDate(year, month, day);
            // Sends the collected profile, the birth date and true along with the joined code
            // string; this method handles no result.
            MCMobileSSO.getInstance().signUp(firstName, lastName, email, password, mcGender, date, true, subscriptionCode);
            // Only a LoginActivity host gets the provider name and the progress indicator; the
            // signUp call above has already gone out either way.
            if (getActivity() instanceof LoginActivity)
                ((LoginActivity) getActivity()).setProviderName("meconnect");
            showProgressBar();

        } else {
            // A date that fails any check, or a day past the month's end, shows the birthday error
            // and turns all three hints red.
            dobGuideline.setText(R.string.incorect_birthday_date);
            dobWarningImageview.setVisibility(View.VISIBLE);
            dobGuideline.setTextColor(getResources().getColor(R.color.colorErrorRed));
            this.year.setHintTextColor(getResources().getColor(R.color.colorErrorRed));
            this.month.setHintTextColor(getResources().getColor(R.color.colorErrorRed));
            this.day.setHintTextColor(getResources().getColor(R.color.colorErrorRed));
        }
    }


    @OnClick(R.id.register_third_page_back_button)
    public void onRegisterThirdPageBackButtonClick() {
        Utils.hideKeyboard(getView(), getActivity());
        // Returns to the previous registration step on the back stack.
        getFragmentManager().popBackStack();
    }

    /**
     * Returns 0 for empty or non-numeric text, because the parse error is swallowed.
     */
    private int parseNumber(String number) {
        int yearInt = 0;
        try {
            yearInt = Integer.parseInt(number);
        } catch (NumberFormatException nfe) {
        }
        return yearInt;
    }
    /**
     * Pads a single character with a leading zero, so 7 becomes 07; 12 and an empty string come
     * back unchanged.
     */
    private String formattedDate(String event) {
        String date = "";
        if (event.length() == 1) {
            date = "0" + event;
        } else {
            return event;
        }
        return date;
    }
    private void addTextListeners() {
        // Each field's watcher is attached only while that field has focus, so auto-advance runs
        // just for the field being typed in. Losing focus checks the value and turns it red if it
        // is invalid.
        day.setOnFocusChangeListener((v, hasFocus) -> {
            // Focus callbacks can arrive after unbind has nulled the fields or after the fragment
            // has detached, so they are ignored in those cases.
            if ((v == null) || !isAdded() || (day == null) ) return;
            if (hasFocus) {
                day.addTextChangedListener(dayListener);
                dobGuideline.setVisibility(View.VISIBLE);
            } else {
                day.removeTextChangedListener(dayListener);
                int day = parseNumber(this.day.getText().toString());
                if (!emailRegisterViewModel.dayCheck(day))
                    this.day.setTextColor(getResources().getColor(R.color.colorErrorRed));

            }
        });
        month.setOnFocusChangeListener((v, hasFocus) -> {
            if ((v == null) || !isAdded() || (month == null) || (day == null)) return;
            if (hasFocus) {

                // Gaining month focus zero-pads the day left behind, so 5 becomes 05.
                String data = formattedDate(day.getText().toString());
                day.setText(""+data);
                month.addTextChangedListener(monthsListener);
                dobGuideline.setVisibility(View.VISIBLE);
            } else {
                // The guideline hides when month loses focus, but day and year focus show it
                // again.
                dobGuideline.setVisibility(View.GONE);
                month.removeTextChangedListener(monthsListener);
                int month = parseNumber(this.month.getText().toString());
                if (!emailRegisterViewModel.monthCheck(month))
                    this.month.setTextColor(getResources().getColor(R.color.colorErrorRed));

            }
        });
        year.setOnFocusChangeListener((v, hasFocus) -> {
            if ((v == null) || !isAdded() || (year == null) || (day == null)) return;
            if (hasFocus) {
               // Gaining year focus zero-pads the month, so 3 becomes 03.
               String data = formattedDate(month.getText().toString());
                month.setText(""+data);
                year.addTextChangedListener(yearListener);
                dobGuideline.setVisibility(View.VISIBLE);
            } else {
                year.removeTextChangedListener(yearListener);
                int year = parseNumber(this.year.getText().toString());
                if (!emailRegisterViewModel.yearCheck(year))
                    this.year.setTextColor(getResources().getColor(R.color.colorErrorRed));
            }
        });
    }

    /**
     * Resets the day colour on each edit and moves focus to month once two characters are entered.
     */
    private TextWatcher dayListener = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            EmailRegisterThirdScreenFragment.this.day.setTextColor(getResources().getColor(R.color.contentTextColor));

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() > 1)
                month.requestFocus();

        }
    };

    /**
     * Same as the day watcher, but moves focus on to the year field after two characters.
     */
    private TextWatcher monthsListener = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            EmailRegisterThirdScreenFragment.this.month.setTextColor(getResources().getColor(R.color.contentTextColor));
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() > 1)
                year.requestFocus();

        }
    };

    /**
     * Moves focus to the next button after four digits, which ends the field chain.
     */
    private TextWatcher yearListener = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            EmailRegisterThirdScreenFragment.this.year.setTextColor(getResources().getColor(R.color.contentTextColor));
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() > 3)
                nextButton.requestFocus();
        }
    };

    private int getDayEntered() {
        return parseNumber(day.getText().toString());
    }

    private int getMonthEntered() {
        return parseNumber(month.getText().toString());
    }

    private int getYearEntered() {
        return parseNumber(year.getText().toString());
    }

    /**
     * Builds the birth date in the Asia/Singapore zone. Calendar months are zero-based, so month 3
     * sets March. The time of day is not cleared and keeps the moment of the call.
     */
    private Date getDate(int year, int month, int day) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("Asia/Singapore"));
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month - 1);
        c.set(Calendar.DAY_OF_MONTH, day);
        return c.getTime();
    }

    /**
     * clear() resets every field, so the calendar sits on the first day of the chosen month when
     * the maximum is read; for example, year 2024 and month 2 give 29.
     */
    private int getMaxDay(int year, int month) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("Asia/Singapore"));
        c.clear();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month - 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private MCMobileSSOUserGender getGender() {
        // Compares against localized strings, so the gender passed in must match the resource text
        // for the current language; the empty default falls to prefer-not-to-say.
        if (gender.equals(getString(R.string.male)))
            return MCMobileSSOUserGender.Male;
        else if (gender.equals(getString(R.string.female)))
            return MCMobileSSOUserGender.Female;
        else return MCMobileSSOUserGender.PreferNotToSay;
    }
    /**
     * Missing keys fall back to empty strings; without any arguments the fields stay null.
     */
    private void getSecondScreenData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            firstName =arguments.getString(FIRST_NAME_BUNDLE_KEY, "");
            lastName = arguments.getString(LAST_NAME_BUNDLE_KEY, "");
            email = arguments.getString(EMAIL_BUNDLE_KEY, "");
            password = arguments.getString(PASSWORD_BUNDLE_KEY, "");
            gender = arguments.getString(GENDER_BUNDLE_KEY, "");
        }
    }
    private void setTextFormat() {
        // Each link phrase must occur in the policy text. indexOf gives its start, and adding its
        // length gives the exclusive end of the clickable span.
        Spannable WordtoSpan = new SpannableString(getString(R.string.products_policy_text));
        String privacyLicenseText = getString(R.string.products_policy_text);
        int startTermsAndService = privacyLicenseText.indexOf(getString(R.string.terms_and_service));

        int endTermsAndService = startTermsAndService + getString(R.string.terms_and_service).length();
        // Each span opens its page in an external viewer and underlines the phrase on top of the
        // default link style.
        WordtoSpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                showLIcensesPage(URL_TERM_AND_SERVICE);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        }, startTermsAndService, endTermsAndService, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        int startPrivacyPolicy = privacyLicenseText.indexOf(getString(R.string.privacy_policy));
        int endPrivacyPolicy = startPrivacyPolicy + getString(R.string.privacy_policy).length();
        WordtoSpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                showLIcensesPage(URL_PRIVACY_POLICY);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        }, startPrivacyPolicy, endPrivacyPolicy, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        int startPrivacy_triton = privacyLicenseText.indexOf(getString(R.string.privacy_triton_digitals));
        int endPrivacy_triton = startPrivacy_triton + getString(R.string.privacy_triton_digitals).length();

        WordtoSpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                showLIcensesPage(URL_TRITON);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        }, startPrivacy_triton, endPrivacy_triton, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        // LinkMovementMethod is what lets the spans receive taps; without it the phrases would
        // only be styled.
        productsPolicy.setSpannableText(WordtoSpan, TextView.BufferType.SPANNABLE);
        productsPolicy.setClickable(true);
        productsPolicy.setMovementMethod(LinkMovementMethod.getInstance());
    }



    private void showProgressBar() {
        if (getActivity() instanceof LoginActivity)
            ((LoginActivity) getActivity()).showProgress();
    }

    /**
     * Hands the address to any app that handles ACTION_VIEW; startActivity throws
     * ActivityNotFoundException if none is installed.
     */
    private void showLIcensesPage(String url) {
        Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(myIntent);
    }
}
