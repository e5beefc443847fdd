/*
 * Holds the views of one category search row, with each field tied by annotation to a view id.
 * SearchCategoriesViewHolder_ViewBinding fills these fields from the item view, and
 * SearchCategoriesAdapter reads them directly, so they are package-private.
 */
package sg.valnedor.meradio.adapters.podcastdiscover.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.adapters.BaseViewHolder;

public class SearchCategoriesViewHolder extends BaseViewHolder{
    @BindView(R.id.search_category_name_view)
    TextView name;
    @BindView(R.id.search_category_podcasts_listeners_view)
    TextView podcastsListeners;
    @BindView(R.id.search_category_follow_button)
    CardView followButton;
    @BindView(R.id.current_audition_follow_text)
    TextView followText;
    @BindView(R.id.search_category_bottom_line)
    View bottomLine;
    @BindView(R.id.search_category_item_inside)
    LinearLayout itemInside;
    @BindView(R.id.current_audition_follow_plus_icon)
    ImageView folowIcon;
    @BindView(R.id.category_arrow_image)
    ImageView categoryNextIcon;

    public SearchCategoriesViewHolder(View itemView) {
        super(itemView);
    }

}
