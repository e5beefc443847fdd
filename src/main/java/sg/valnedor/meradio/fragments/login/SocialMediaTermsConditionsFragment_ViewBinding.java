/*
 * Connects SocialMediaTermsConditionsFragment to its inflated layout. The constructor looks up
 * each view in source, stores it in the fragment's field, and attaches debounced click listeners
 * that call the fragment's handlers. The four clickable views are also kept in this object's own
 * fields so that unbind can detach their listeners. unbind clears the fragment's view fields and
 * those listeners; it may run only once, and a second call throws IllegalStateException.
 */
package sg.valnedor.meradio.fragments.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.ui.text_view.CustomTextView;

public class SocialMediaTermsConditionsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null as its marker that the bindings are
   * already cleared.
   */
  private SocialMediaTermsConditionsFragment target;

  /**
   * Held only so that unbind can remove the listener set on this view; the same holds for the
   * three fields below.
   */
  private View view2131362671;

  private View view2131362511;

  private View view2131362790;

  private View view2131362960;

  public SocialMediaTermsConditionsFragment_ViewBinding(final SocialMediaTermsConditionsFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if source lacks the id or if the view has another type; the
    // quoted text names the field in that error.
    target.promotionalOffers = Utils.findRequiredViewAsType(source, R.id.promotional_offers_textview, "field 'promotionalOffers'", CustomTextView.class);
    target.privacyPolicy = Utils.findRequiredViewAsType(source, R.id.privacy_policy_textview, "field 'privacyPolicy'", CustomTextView.class);
    target.productsPolicy = Utils.findRequiredViewAsType(source, R.id.products_policy_textview, "field 'productsPolicy'", CustomTextView.class);
    target.partnersPolicyImage = Utils.findRequiredViewAsType(source, R.id.privacy_policy_image, "field 'partnersPolicyImage'", ImageView.class);
    target.marketingPolicyImage = Utils.findRequiredViewAsType(source, R.id.promotional_offers_image, "field 'marketingPolicyImage'", ImageView.class);
    target.productsPolicyImage = Utils.findRequiredViewAsType(source, R.id.products_policy_image, "field 'productsPolicyImage'", ImageView.class);
    target.productsErrorTextview = Utils.findRequiredViewAsType(source, R.id.products_error_textview, "field 'productsErrorTextview'", CustomTextView.class);
    // The products picker is both a field and a click target, so a single lookup serves both:
    // findRequiredView for the listener, then castView to the field's type.
    view = Utils.findRequiredView(source, R.id.products_policy_picker, "field 'ProductsPickerLayout' and method 'onProductsOffersPickerClick'");
    target.ProductsPickerLayout = Utils.castView(view, R.id.products_policy_picker, "field 'ProductsPickerLayout'", RelativeLayout.class);
    view2131362790 = view;
    // The debouncing listener ignores repeat clicks that arrive before the main thread catches up,
    // so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProductsOffersPickerClick();
      }
    });
    // The partners and marketing pickers have no fields in the fragment, only click handlers.
    view = Utils.findRequiredView(source, R.id.partners_policy_picker, "method 'onPartnersPolicyPickerClick'");
    view2131362671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPartnersPolicyPickerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.marketing_policy_picker, "method 'onMarketingPolicyPickerClick'");
    view2131362511 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMarketingPolicyPickerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.socialsignin_create_now_button, "method 'onSocialSiginCreateNowClick'");
    view2131362960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSocialSiginCreateNowClick();
      }
    });
  }

  @Override
  public void unbind() {
    // this.target is read into a local and then nulled before anything else, so any later call
    // sees null and throws.
    SocialMediaTermsConditionsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields leaves the fragment holding no references to the views it was bound
    // to.
    target.promotionalOffers = null;
    target.privacyPolicy = null;
    target.productsPolicy = null;
    target.partnersPolicyImage = null;
    target.marketingPolicyImage = null;
    target.productsPolicyImage = null;
    target.productsErrorTextview = null;
    target.ProductsPickerLayout = null;

    // Each listener holds target, so removing it stops the views from keeping the fragment
    // reachable.
    view2131362790.setOnClickListener(null);
    view2131362790 = null;
    view2131362671.setOnClickListener(null);
    view2131362671 = null;
    view2131362511.setOnClickListener(null);
    view2131362511 = null;
    view2131362960.setOnClickListener(null);
    view2131362960 = null;
  }
}
