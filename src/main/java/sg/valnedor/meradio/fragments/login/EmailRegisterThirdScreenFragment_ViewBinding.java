/*
 * Connects the registration fragment's fields and click handlers to its inflated layout, and tears
 * them down again. The constructor looks up each required view by ID, casts it to the field's type
 * and assigns it, failing with the quoted field or method description if a view is missing.
 * Clickable views get debouncing listeners that call the fragment's handlers, and they are kept in
 * fields so that unbind can detach them. unbind may run only once: it nulls the fragment's views
 * and listeners, and a second call throws.
 */
package sg.valnedor.meradio.fragments.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.ui.text_view.CustomEditText;
import sg.valnedor.meradio.ui.text_view.CustomTextView;

public class EmailRegisterThirdScreenFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as gone.
     */
    private EmailRegisterThirdScreenFragment target;

    /**
     * Click-target views, kept only so that unbind can remove their listeners.
     */
    private View view7f0a041d;
    private View view7f0a03e6;
    private View view7f0a036f;
    private View view7f0a02cf;
    private View view7f0a041c;

    public EmailRegisterThirdScreenFragment_ViewBinding(final EmailRegisterThirdScreenFragment target, View source) {
        this.target = target;

        View view;
        target.year = Utils.findRequiredViewAsType(source, R.id.birth_year, "field 'year'", CustomEditText.class);
        target.month = Utils.findRequiredViewAsType(source, R.id.birth_month, "field 'month'", CustomEditText.class);
        target.day = Utils.findRequiredViewAsType(source, R.id.birth_day, "field 'day'", CustomEditText.class);
        target.dobGuideline = Utils.findRequiredViewAsType(source, R.id.dob_guideline_textview, "field 'dobGuideline'", CustomTextView.class);
        target.promotionalOffers = Utils.findRequiredViewAsType(source, R.id.promotional_offers_textview, "field 'promotionalOffers'", CustomTextView.class);
        target.privacyPolicy = Utils.findRequiredViewAsType(source, R.id.privacy_policy_textview, "field 'privacyPolicy'", CustomTextView.class);
        target.productsPolicy = Utils.findRequiredViewAsType(source, R.id.products_policy_textview, "field 'productsPolicy'", CustomTextView.class);
        target.partnersPolicyImage = Utils.findRequiredViewAsType(source, R.id.privacy_policy_image, "field 'partnersPolicyImage'", ImageView.class);
        target.marketingPolicyImage = Utils.findRequiredViewAsType(source, R.id.promotional_offers_image, "field 'marketingPolicyImage'", ImageView.class);
        target.productsPolicyImage = Utils.findRequiredViewAsType(source, R.id.products_policy_image, "field 'productsPolicyImage'", ImageView.class);
        // The next button is both a field and a click target, so one lookup serves both and the
        // description names each.
        view = Utils.findRequiredView(source, R.id.register_third_page_next_button, "field 'nextButton' and method 'onRegisterThirdPageNextButtonClick'");
        target.nextButton = view;
        view7f0a041d = view;
        // The debouncing listener drops further clicks until the main thread has run again, so one
        // press submits once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRegisterThirdPageNextButtonClick();
            }
        });
        target.productsErrorTextview = Utils.findRequiredViewAsType(source, R.id.products_error_textview, "field 'productsErrorTextview'", CustomTextView.class);
        // castView checks that the found view is a RelativeLayout before it is stored.
        view = Utils.findRequiredView(source, R.id.products_policy_picker, "field 'ProductsPickerLayout' and method 'onProductsOffersPickerClick'");
        target.ProductsPickerLayout = Utils.castView(view, R.id.products_policy_picker, "field 'ProductsPickerLayout'", RelativeLayout.class);
        view7f0a03e6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onProductsOffersPickerClick();
            }
        });
        target.dobWarningImageview = Utils.findRequiredViewAsType(source, R.id.register_dob_warning, "field 'dobWarningImageview'", ImageView.class);
        // The partner and marketing pickers are click targets only; no fragment field holds them.
        view = Utils.findRequiredView(source, R.id.partners_policy_picker, "method 'onPartnersPolicyPickerClick'");
        view7f0a036f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPartnersPolicyPickerClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.marketing_policy_picker, "method 'onMarketingPolicyPickerClick'");
        view7f0a02cf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMarketingPolicyPickerClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.register_third_page_back_button, "method 'onRegisterThirdPageBackButtonClick'");
        view7f0a041c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRegisterThirdPageBackButtonClick();
            }
        });
    }

    @Override
    public void unbind() {
        EmailRegisterThirdScreenFragment target = this.target;
        // A null target means unbind has already run.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.year = null;
        target.month = null;
        target.day = null;
        target.dobGuideline = null;
        target.promotionalOffers = null;
        target.privacyPolicy = null;
        target.productsPolicy = null;
        target.partnersPolicyImage = null;
        target.marketingPolicyImage = null;
        target.productsPolicyImage = null;
        target.nextButton = null;
        target.productsErrorTextview = null;
        target.ProductsPickerLayout = null;
        target.dobWarningImageview = null;
        // Listeners are removed from the kept views so that they no longer call into the fragment.
        view7f0a041d.setOnClickListener(null);
        view7f0a041d = null;
        view7f0a03e6.setOnClickListener(null);
        view7f0a03e6 = null;
        view7f0a036f.setOnClickListener(null);
        view7f0a036f = null;
        view7f0a02cf.setOnClickListener(null);
        view7f0a02cf = null;
        view7f0a041c.setOnClickListener(null);
        view7f0a041c = null;
    }
}
