/*
 * Holds the category name label, the podcast count label and the clickable root view of one
 * explore category row. ExploreCategoriesViewHolder_ViewBinding fills these fields, and
 * ExploreCategoriesAdapter writes into them when it binds a row.
 */
package sg.valnedor.meradio.adapters.podcastdiscover;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.adapters.BasePodcastDiscoverViewHolder;

public class ExploreCategoriesViewHolder extends BasePodcastDiscoverViewHolder
{

    @BindView(R.id.explore_categories_category) TextView category;
    @BindView(R.id.explore_categories_podcasts_number) TextView podcastsNumber;
    @BindView(R.id.root_view) View rootView;

    public ExploreCategoriesViewHolder(View itemView)
    {
        super(itemView);
    }
}
