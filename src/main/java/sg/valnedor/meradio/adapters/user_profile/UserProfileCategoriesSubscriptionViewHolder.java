/*
 * Holds one subscribed-category row: a CustomTextView for the category name and a LinearLayout
 * used as the following button. The matching ViewBinding class fills both fields, and
 * UserProfileCategoriesSubscriptionsAdapter reads them.
 */
package sg.valnedor.meradio.adapters.user_profile;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.adapters.BaseViewHolder;
import sg.valnedor.meradio.ui.text_view.CustomTextView;

public class UserProfileCategoriesSubscriptionViewHolder extends BaseViewHolder {

    @BindView(R.id.user_profile_category_subscription_item_label) CustomTextView categoryName;
    @BindView(R.id.user_profile_category_subscription_item_following_button) LinearLayout followingButton;


    public UserProfileCategoriesSubscriptionViewHolder(View itemView) {
        super(itemView);
    }
}
