/*
 * Assigns the category row's label and following-button fields from the item view by id, casting
 * them to CustomTextView and LinearLayout, and clears both on unbind. Each binding supports one
 * unbind; a second call throws.
 */
package sg.valnedor.meradio.adapters.user_profile;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.ui.text_view.CustomTextView;

public class UserProfileCategoriesSubscriptionViewHolder_ViewBinding implements Unbinder {
  private UserProfileCategoriesSubscriptionViewHolder target;

  @UiThread
  public UserProfileCategoriesSubscriptionViewHolder_ViewBinding(
      UserProfileCategoriesSubscriptionViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another class at that id, makes this lookup fail when the binding
    // is constructed.
    target.categoryName = Utils.findRequiredViewAsType(source, R.id.user_profile_category_subscription_item_label, "field 'categoryName'", CustomTextView.class);
    target.followingButton = Utils.findRequiredViewAsType(source, R.id.user_profile_category_subscription_item_following_button, "field 'followingButton'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UserProfileCategoriesSubscriptionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is nulled before the fields so that the check above catches a repeated call.
    this.target = null;

    target.categoryName = null;
    target.followingButton = null;
  }
}
