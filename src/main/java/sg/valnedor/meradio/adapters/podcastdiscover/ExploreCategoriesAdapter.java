/*
 * Feeds a RecyclerView of category rows from one of two lists, and the constructor that runs
 * decides which list. The two-argument constructor supplies ExplorePopularViewModel items that
 * carry a podcast count. The three-argument constructor supplies SearchCategoriesViewModel items
 * and sets the isAllcatogory flag. getItemCount and onBindViewHolder both read that flag to pick a
 * list, so the flag has to match the list that was actually filled. Each row's click passes that
 * item's category data to CategoriesCallback.onCategorieClick.
 */
package sg.valnedor.meradio.adapters.podcastdiscover;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.callbacks.podcast.CategoriesCallback;
import sg.valnedor.meradio.ui.click_listener.OnSingleClickListener;
import sg.valnedor.meradio.viewmodels.podcastDiscover.ExplorePopularViewModel;
import sg.valnedor.meradio.viewmodels.podcastDiscover.search.SearchCategoriesViewModel;

public class ExploreCategoriesAdapter extends RecyclerView.Adapter<ExploreCategoriesViewHolder>
{

    private  List<ExplorePopularViewModel> explorePopularViewModels;
     private CategoriesCallback categoriesCallback;
    /**
     * Starts as false, so the two-argument constructor always uses explorePopularViewModels.
     */
    Boolean isAllcatogory =false;
    List<SearchCategoriesViewModel> searchCategoriesViewModels;

    public ExploreCategoriesAdapter(List<ExplorePopularViewModel> explorePopularViewModels, CategoriesCallback categoriesCallback)
    {
        this.explorePopularViewModels = explorePopularViewModels;
        this.categoriesCallback = categoriesCallback;
    }

    public ExploreCategoriesAdapter(List<SearchCategoriesViewModel> searchCategoriesViewModels, CategoriesCallback categoriesCallback, Boolean isAllcatogory)
    {
        this.searchCategoriesViewModels = searchCategoriesViewModels;
        this.categoriesCallback = categoriesCallback;
        this.isAllcatogory=isAllcatogory;
    }

    @Override
    public ExploreCategoriesViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // The parent is passed so that the row's layout params resolve against it. attachToRoot is
        // false because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_explore_categories,parent,false);
        return new ExploreCategoriesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ExploreCategoriesViewHolder holder, final int position)
    {
        // Search-category rows get only their name text. podcastsNumber is not written on this
        // path.
        if(isAllcatogory){
            final SearchCategoriesViewModel model = searchCategoriesViewModels.get(position);
                  holder.category.setText(model.getName());
            // Both branches pass the same inputs: the row's position, the total count, the
            // standard discover margin and the item margin, with both sizes read in pixels from
            // dimension resources.
            holder.setDifferentStartEndMargin(position, getItemCount(), holder.getResources().getDimensionPixelSize(R.dimen.discover_podcast_standard_margin), holder.getResources().getDimensionPixelSize(R.dimen.podcast_item_margin));
            holder.rootView.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                	// Reads the item again from the list at click time, using the position
                	// captured when the row was bound.
                	categoriesCallback.onCategorieClick(searchCategoriesViewModels.get(position).getCategory());

                }
            });

        }else {final ExplorePopularViewModel explorePopularViewModel = explorePopularViewModels.get(position);
            // Explore rows show both the category label and the preformatted podcast count string.
            holder.category.setText(explorePopularViewModel.getCategoryString());
            holder.podcastsNumber.setText(explorePopularViewModel.getPodcastNumberString());
            holder.setDifferentStartEndMargin(position, getItemCount(), holder.getResources().getDimensionPixelSize(R.dimen.discover_podcast_standard_margin), holder.getResources().getDimensionPixelSize(R.dimen.podcast_item_margin));

            holder.rootView.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                	// The model captured at bind time supplies the data that goes to the callback.
                	categoriesCallback.onCategorieClick(explorePopularViewModel.getItemData());
                }
            });
        }
    }

    @Override
    public int getItemCount()
    {if(isAllcatogory){
        return searchCategoriesViewModels.size();
    }else {   return explorePopularViewModels.size();}



    }
}
