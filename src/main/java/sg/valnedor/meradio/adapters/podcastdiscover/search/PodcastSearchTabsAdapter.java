/*
 * Supplies two search result pages, "Most Relevant" and "Most Recent", to a pager. Each page is a
 * PodcastSearchResultsFragment built from the doctype, title, click callback and index given to
 * the constructor. Because getItemPosition always returns POSITION_NONE, every
 * notifyDataSetChanged makes the pager drop its current fragments and ask getItem for new ones.
 */
package sg.valnedor.meradio.adapters.podcastdiscover.search;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import sg.valnedor.meradio.callbacks.podcast.SearchItemClickCallback;
import sg.valnedor.meradio.fragments.podcast.search.PodcastSearchResultsFragment;

public class PodcastSearchTabsAdapter extends FragmentStatePagerAdapter {
    private FragmentManager fragmentManager;
    /**
     * These initial values are always replaced by the constructor's arguments.
     */
    String doctype ="MCPlaylist";
    String title = "";
    SearchItemClickCallback searchresultDataClickCallback;
    String algolia_Index;

    private String TAB_TITLE_MOST_RELEVANT = "Most Relevant";
    private String TAB_TITLE_MOST_RECENT = "Most Recent";

    public PodcastSearchTabsAdapter(FragmentManager fm, String doctype, String title, SearchItemClickCallback searchresultDataClickCallback, String algolia_Index) {
        super(fm);
        fragmentManager = fm;
        this.doctype = doctype;
        this.title = title;
        this.searchresultDataClickCallback = searchresultDataClickCallback;
        this.algolia_Index = algolia_Index;
    }

    @Override
    public Fragment getItem(int position) {
        // Both tabs get a new fragment built from the same four values, so only getPageTitle sets
        // them apart. Since getCount is 2, the pager asks only for positions 0 and 1 and does not
        // reach the null default.
        switch (position) {
            case 0:
                return PodcastSearchResultsFragment.newInstance(doctype,title,searchresultDataClickCallback,algolia_Index);
            case 1:
                return PodcastSearchResultsFragment.newInstance(doctype,title,searchresultDataClickCallback,algolia_Index);

            default:
                return null;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0)
            return TAB_TITLE_MOST_RELEVANT;
        else if (position == 1)
            return TAB_TITLE_MOST_RECENT;

        // Any position other than 0 or 1 falls back to the first tab's title.
        return TAB_TITLE_MOST_RELEVANT;
    }

    @Override
    public int getCount() {
        return 2;
    }
    @Override
    public int getItemPosition(Object object)
    {
        // POSITION_NONE tells the pager that no existing fragment keeps its place, so after
        // notifyDataSetChanged both pages are rebuilt through getItem.
        return POSITION_NONE;
    }
}
