/*
 * Lists the user's category subscriptions, each with a name label and a following button. Tapping
 * the button removes that model from the constructor's list, sends the callback a push tag built
 * from the category title plus the new item count, then redraws the whole list. Tapping the name
 * passes the model to the callback.
 */
package sg.valnedor.meradio.adapters.user_profile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.callbacks.CategoryItemCallback;
import sg.valnedor.meradio.managers.notifications.PushHandler;
import sg.valnedor.meradio.viewmodels.userProfile.UserProfileCategorySubscriptionViewModel;

public class UserProfileCategoriesSubscriptionsAdapter extends RecyclerView.Adapter<UserProfileCategoriesSubscriptionViewHolder> {

    /**
     * Kept as given, not copied, so removals here also change the caller's list; it must be
     * non-null because getItemCount reads its size.
     */
    private List<UserProfileCategorySubscriptionViewModel> categoriesSubscriptionViewModels;
    private CategoryItemCallback categoryItemCallback;


    public UserProfileCategoriesSubscriptionsAdapter(List<UserProfileCategorySubscriptionViewModel> categoriesSubscriptionViewModels, CategoryItemCallback categoryItemCallback) {
        this.categoriesSubscriptionViewModels = categoriesSubscriptionViewModels;
        this.categoryItemCallback = categoryItemCallback;
    }

    @Override
    public UserProfileCategoriesSubscriptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_user_profile_category_subscription, parent, false);
        return new UserProfileCategoriesSubscriptionViewHolder(v);
    }

    @Override
    public void onBindViewHolder(UserProfileCategoriesSubscriptionViewHolder holder, int position) {
        final UserProfileCategorySubscriptionViewModel model = categoriesSubscriptionViewModels.get(position);
        holder.categoryName.setText(model.getName());
        holder.followingButton.setVisibility(model.getFollowButtonVisibility());
        holder.followingButton.setOnClickListener(view -> {
            // Removal is by object, not position, so it still finds the model after earlier rows
            // have shifted.
            categoriesSubscriptionViewModels.remove(model);
            // Example: with three rows, tapping one button reports a count of 2, because the
            // removal above runs first.
            categoryItemCallback.onItemRemoved(String.format(PushHandler.CATEGORY_PUSH_TAG, model.getCategory().getTitle()), getItemCount());
            // Rebinding every row also gives each remaining row listeners for the model now at its
            // position.
            notifyDataSetChanged();
        });
        holder.categoryName.setOnClickListener(view -> categoryItemCallback.onCategoryItemClick(model));

    }

    @Override
    public int getItemCount() {
        return categoriesSubscriptionViewModels.size();
    }

}
