/*
 * Binds a list of search category view models to rows inflated from item_search_category, showing
 * each category's name, its podcasts/listeners text and a follow button whose look follows the
 * model's follow state. Tapping the row body hands the model to the CategoryItemCallback. Tapping
 * the follow button asks the model to toggle its state, and when the model reports a change, only
 * that row is rebound so handleFollowingState repaints it. The constructor stores the caller's
 * list itself, so later changes to that list need a notify call from whoever changes it.
 */
package sg.valnedor.meradio.adapters.podcastdiscover.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.callbacks.CategoryItemCallback;
import sg.valnedor.meradio.ui.click_listener.OnSingleClickListener;
import sg.valnedor.meradio.viewmodels.podcastDiscover.search.SearchCategoriesViewModel;

public class SearchCategoriesAdapter extends RecyclerView.Adapter<SearchCategoriesViewHolder> {
    private List<SearchCategoriesViewModel> searchCategoriesViewModels;
    private CategoryItemCallback categoryItemCallback;

    /**
     * Keeps both arguments as given. The list's size drives getItemCount, and the callback
     * receives row taps.
     */
    public SearchCategoriesAdapter(List<SearchCategoriesViewModel> searchCategoriesViewModels,
                                   CategoryItemCallback categoryItemCallback) {
        this.searchCategoriesViewModels = searchCategoriesViewModels;
        this.categoryItemCallback = categoryItemCallback;
    }

    @Override
    public SearchCategoriesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_category,
                parent,
                false);
        return new SearchCategoriesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchCategoriesViewHolder holder, int position) {
        SearchCategoriesViewModel searchCategoriesViewModel = searchCategoriesViewModels.get(position);
        // Every bind sets every view and listener, so a recycled holder never keeps text or click
        // targets from the row it showed before.
        holder.name.setText(searchCategoriesViewModel.getName());
        holder.podcastsListeners.setText(searchCategoriesViewModel.getPodcastsListeneresString());

        //hide bottom line if this is the last item
        holder.bottomLine.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);

        // The lambda captures this bind's model, so a tap reports the category currently shown in
        // this row.
        holder.itemInside.setOnClickListener((View v) -> categoryItemCallback.onCategoryItemClick(searchCategoriesViewModel));
        handleFollowingState(holder.followText, holder.folowIcon, holder.followButton, searchCategoriesViewModel.isCategoryFollow());
        holder.followButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Only a true return triggers a rebind. getAdapterPosition is read at click time
                // rather than using the captured position, because the row may have moved since it
                // was bound.
                if (searchCategoriesViewModel.changeCategoryFollowState()) {
                    notifyItemChanged(holder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Swaps the same two colors between text and card. A followed category gets blue text and a
     * check mark on a white card. A category that is not followed gets white text and a plus icon
     * on a blue card. The context is taken from the text view, so the adapter needs no context
     * field.
     */
    private void handleFollowingState(TextView followText, ImageView folowIcon, CardView followButton, boolean isCategoryFollow) {
        Context ctx = followText.getContext();
        int followingButtonTextColor = ContextCompat.getColor(ctx, android.R.color.white);
        int followingTextColor = ContextCompat.getColor(ctx, R.color.appThemeBlue);

        if (isCategoryFollow) {
            followText.setTextColor(followingTextColor);
            followText.setText(ctx.getString(R.string.following_button_hint));
            folowIcon.setImageResource(R.drawable.check_mark_blue_icon);
            followButton.setCardBackgroundColor(followingButtonTextColor);
        } else {
            followText.setTextColor(followingButtonTextColor);
            followText.setText(ctx.getString(R.string.follow_button_hint));
            folowIcon.setImageResource(R.drawable.plus_button);
            followButton.setCardBackgroundColor(followingTextColor);
        }
    }

    @Override
    public int getItemCount() {
        // Also used in onBindViewHolder to find the last row. An empty list gives zero rows.
        return searchCategoriesViewModels.size();
    }
}
