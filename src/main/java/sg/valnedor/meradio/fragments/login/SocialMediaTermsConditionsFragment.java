/*
 * Shows the consent step of a social sign-up. Three tappable pickers toggle checkmark images, and
 * two of them also add or remove a code in subcodelist. onFragmentReady first seeds subcodelist
 * with the initial value of subscriptionCode, so codes ticked later follow it in the order they
 * were ticked. The products picker is required: without it the create button only shows an error
 * text and a red picker background. With it, the list is joined into one comma-separated string,
 * the host's progress indicator is shown, and the string goes to socialConnectRegistration on the
 * SSO singleton.
 */
package sg.valnedor.meradio.fragments.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.valnedor.mobilesso.MCMobileSSO;

import java.util.ArrayList;
import java.util.List;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.activities.LoginActivity;
import sg.valnedor.meradio.fragments.BaseFragment;
import sg.valnedor.meradio.ui.text_view.CustomTextView;
import sg.valnedor.meradio.viewmodels.BaseViewModel;
import sg.valnedor.meradio.viewmodels.login.EmailRegisterViewModel;

public class SocialMediaTermsConditionsFragment extends BaseFragment {


    public static final String PAGE_SECTION = "socialmediatermsconditions";
    public static final String PAGE_NAME = "socialmediatermsconditions";
    public static final String PAGE_TYPE = "Home Page";
     public static final String TAG = SocialMediaTermsConditionsFragment.class.getSimpleName();

    @BindView(R.id.promotional_offers_textview)
    CustomTextView promotionalOffers;

    @BindView(R.id.privacy_policy_textview)
    CustomTextView privacyPolicy;

    @BindView(R.id.products_policy_textview)
    CustomTextView productsPolicy;

    /**
     * Checkmark shown while partnersPolicyCheck is true, although it is bound to the
     * privacy_policy_image view.
     */
    @BindView(R.id.privacy_policy_image)
    ImageView partnersPolicyImage;

    /**
     * Checkmark shown while marketingPolicyCheck is true, bound to the promotional_offers_image
     * view.
     */
    @BindView(R.id.promotional_offers_image)
    ImageView marketingPolicyImage;

    @BindView(R.id.products_policy_image)
    ImageView productsPolicyImage;

    @BindView(R.id.products_error_textview)
    CustomTextView productsErrorTextview;

    @BindView(R.id.products_policy_picker)
    RelativeLayout ProductsPickerLayout;

    private EmailRegisterViewModel emailRegisterViewModel;
    /**
     * Each flag mirrors the visibility of its checkmark; only productsPolicyCheck decides whether
     * submission may go ahead.
     */
    private boolean marketingPolicyCheck = false;
    private boolean partnersPolicyCheck = false;
    private boolean productsPolicyCheck = false;

    /**
     * Starts as the base code seeded into subcodelist. A submit overwrites it with the joined
     * list, so after that it no longer holds a single code.
     */
    String subscriptionCode = "MERadio";
    /**
     * Ordered codes to send; the base code comes first, then optional codes as they are ticked.
     */
    List<String> subcodelist = new ArrayList<>();

    public static SocialMediaTermsConditionsFragment newInstance() {
        return new SocialMediaTermsConditionsFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_social_media_terms_conditions;
    }

    @Override
    protected BaseViewModel getViewModel() {
        return new EmailRegisterViewModel(getContext(), apiClient, dataManager);
    }

    /**
     * The host is cast without a check, so this fragment expects to live in a LoginActivity.
     */
    @Override
    protected void onFragmentReady() {
        ((LoginActivity) getActivity()).showHeader();
        subcodelist.add(subscriptionCode);
        productsPolicy.setText(R.string.products_policy_text);
    }

    @Override
    protected void updateAnalyticsOpenPage() {
        analyticsManager.updateOpenPage(PAGE_NAME, PAGE_SECTION, PAGE_TYPE);
    }

    /**
     * Each tap flips the flag and keeps the checkmark and the list in step: ticking appends the
     * partners code and unticking removes it.
     */
    @OnClick(R.id.partners_policy_picker)
    public void onPartnersPolicyPickerClick(){
        if (partnersPolicyCheck) {
            partnersPolicyCheck = false;
            partnersPolicyImage.setVisibility(View.GONE);
            removesubCode("Valnedor_Partners");
        } else {
            partnersPolicyCheck = true;
            partnersPolicyImage.setVisibility(View.VISIBLE);
            addsubCode("Valnedor_Partners");
        }
    }

    @OnClick(R.id.marketing_policy_picker)
    public void onMarketingPolicyPickerClick(){
        if (marketingPolicyCheck) {
            marketingPolicyCheck = false;
            marketingPolicyImage.setVisibility(View.GONE);
            removesubCode("Valnedor_Marketing");
        } else {
            marketingPolicyCheck = true;
            marketingPolicyImage.setVisibility(View.VISIBLE);
            addsubCode("Valnedor_Marketing");
        }
    }

    /**
     * Appends without checking for duplicates; the toggle handlers keep the list consistent by
     * pairing each add with a remove on the next tap.
     */
    public void addsubCode(String code){
        subcodelist.add(code);
    }

    /**
     * List.remove(Object) drops only the first equal entry and leaves the list unchanged if there
     * is none.
     */
    public void removesubCode(String code){
        subcodelist.remove(code);
    }

    /**
     * Unlike the other two pickers, this one changes no code. Ticking also clears any earlier
     * error text and restores the normal background; unticking leaves the display as it is.
     */
    @OnClick(R.id.products_policy_picker)
    public void onProductsOffersPickerClick(){
        if (productsPolicyCheck) {
            productsPolicyCheck = false;
            productsPolicyImage.setVisibility(View.GONE);
        } else {
            productsPolicyCheck = true;
            productsPolicyImage.setVisibility(View.VISIBLE);
            productsErrorTextview.setText("");
            ProductsPickerLayout.setBackground(getResources().getDrawable(R.drawable.picker_rounded));
        }
    }

    @OnClick(R.id.socialsignin_create_now_button)
    public void onSocialSiginCreateNowClick() {
        // The error state is reset first so that a failed earlier attempt does not linger once the
        // box is ticked.
        productsErrorTextview.setText("");
        ProductsPickerLayout.setBackground(getResources().getDrawable(R.drawable.picker_rounded));
        // Without the products tick nothing is sent; only the error message and the red background
        // appear.
        if (!productsPolicyCheck) {
            productsErrorTextview.setText(getString(R.string.input_text_null_error_message));
            ProductsPickerLayout.setBackground(getResources().getDrawable(R.drawable.picker_rounded_red));
        } else {
            // For example, [MERadio, Valnedor_Marketing] prints as "[MERadio,
            // Valnedor_Marketing]", and stripping brackets and spaces gives
            // "MERadio,Valnedor_Marketing". A space inside a code would be stripped too.
            subscriptionCode = subcodelist.toString();
            subscriptionCode = subscriptionCode.replace("[","").replace("]","").replace(" ","");
            showProgressBar();
            MCMobileSSO.getInstance().socialConnectRegistration(subscriptionCode);
        }
    }

    /**
     * Does nothing unless the host is a LoginActivity.
     */
    private void showProgressBar() {
        if(getActivity() instanceof LoginActivity) {
            ((LoginActivity)getActivity()).showProgress();
        }
    }
}
