/*
 * Shows a paged Algolia search for one query in a RecyclerView, with results limited to a single
 * doctype facet. onFragmentReady calls initList, which builds the searcher, sends the first query
 * and registers one listener. Every response, including later pages, passes through that listener.
 * The listener parses the hits with Gson, appends them to searchresultarray and calls
 * setSearchResult. That method picks the layout manager and adapter from doctype and searchorder.
 * The first response creates the adapter and attaches an endless scroll listener. Scrolling then
 * calls loadnextItems until the held hits reach nbHits. newInstance must supply doctype, title,
 * callback and index before the fragment becomes ready.
 */
package sg.valnedor.meradio.fragments.podcast.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.algolia.instantsearch.core.helpers.Searcher;
import com.algolia.instantsearch.core.model.AlgoliaResultsListener;
import com.algolia.instantsearch.core.model.SearchResults;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.adapters.podcastdiscover.search.PodcastSearchEpisodesAdapter;
import sg.valnedor.meradio.adapters.podcastdiscover.search.PodcastSearchProgramsAdapter;
import sg.valnedor.meradio.callbacks.podcast.SearchItemClickCallback;
import sg.valnedor.meradio.fragments.BaseFragment;
import sg.valnedor.meradio.fragments.podcast.PodcastsDiscoverFragment;
import sg.valnedor.meradio.models.search.PodcastSearchResult;
import sg.valnedor.meradio.ui.text_view.CustomTextView;
import sg.valnedor.meradio.utils.EndlessRecyclerViewScrollListener;
import sg.valnedor.meradio.viewmodels.BaseViewModel;

public class PodcastSearchResultsFragment extends BaseFragment {

    @BindView(R.id.fragment_podcast_search_result_recyclerview)
    RecyclerView searchResultRecyclerview;
    @BindView(R.id.fragment_podcast_search_result_count)
    CustomTextView searchResultCountTextview;
    @BindView(R.id.fragment_podcast_search_result_title)
    CustomTextView searchResultTitleTextview;

    LinearLayoutManager linearlayoutmanager;
    GridLayoutManager gridlayoutmanager;
    /**
     * All hits received so far across pages, in server order. It stays null until the first
     * response, and the adapter shares this same list in "relevant" mode.
     */
    List<PodcastSearchResult> searchresultarray;
    /**
     * Newest-first copy of searchresultarray used in "recent" mode. It is refilled in place so the
     * adapter holding it sees the new contents.
     */
    List<PodcastSearchResult> searchresultarraysorted;
    String doctype = "MCPlaylist";
    String title;
    /**
     * Replaced in initList by PodcastsDiscoverFragment.searchorder. Only "relevant" and "recent"
     * lead setSearchResult to show anything.
     */
    String searchorder = "relevant";
    Searcher searcher;
    SearchItemClickCallback searchresultDataClickCallback;
    /**
     * Zero-based page index sent with each query. It rises by one on every loadnextItems call.
     */
    int PAGE_COUNT = 0;
    int nbPages = 0;
    /**
     * Total match count from the latest response. Paging stops once searchresultarray holds this
     * many items.
     */
    int nbHits = 0;
    int scrollposition;
    String algolia_Index = "";


    private EndlessRecyclerViewScrollListener scrollListener;


    @Override
    protected int getLayout() {
        return R.layout.fragment_podcast_search_results;
    }

    @Override
    protected void updateAnalyticsOpenPage() {

    }

    @Override
    protected BaseViewModel getViewModel() {
        return null;
    }

    @Override
    protected void onFragmentReady() {
        initList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View layoutView = super.onCreateView(inflater, container, savedInstanceState);
        return layoutView;
    }

    /**
     * Values are assigned straight to the new instance's fields rather than through an arguments
     * Bundle.
     */
    public static PodcastSearchResultsFragment newInstance(String doctype,
                                                           String query,
                                                           SearchItemClickCallback clickCallback,
                                                           String algolia_Index) {
        PodcastSearchResultsFragment fragment = new PodcastSearchResultsFragment();
        fragment.doctype = doctype;
        fragment.title = query;
        fragment.searchresultDataClickCallback = clickCallback;
        fragment.algolia_Index = algolia_Index;
        return fragment;
    }

    private void initList() {
        linearlayoutmanager = new LinearLayoutManager(getContext());
        gridlayoutmanager = new GridLayoutManager(getContext(), 2);
        // The sort order is read once, here, from the static field shared with the discover
        // fragment.
        searchorder = PodcastsDiscoverFragment.searchorder;
        searcher = Searcher.create("YOUR_ALGOLIA_APP_ID", "YOUR_ALGOLIA_SEARCH_API_KEY", algolia_Index);
        // reset runs before the doctype facet is added, and the facet restricts every page of hits
        // to that doctype.
        searcher.reset();
        searcher.addFacetRefinement("doctype", doctype);
        searcher.search(title);
        searcher.getQuery().setPage(PAGE_COUNT);

        // Both the first page and every page requested by loadnextItems arrive here; isLoadingMore
        // is not consulted.
        searcher.registerResultListener(new AlgoliaResultsListener() {
            @Override
            public void onResults(SearchResults results, boolean isLoadingMore) {
                nbPages = results.nbPages;
                nbHits = results.nbHits;
                searchResultCountTextview.setText("About " + nbHits + " results");
                // The query is wrapped in HTML bold tags inside the heading text.
                String searchtitle = "Showing Results for <b>\"" + title + "</b>\"";
                searchResultTitleTextview.setText(searchtitle);

                Gson gson = new Gson();
                Type listType = new TypeToken<ArrayList<PodcastSearchResult>>() {
                }.getType();
                // The first response assigns Gson's list, and later pages are appended to it. This
                // keeps the list object handed to the adapter the same.
                if (searchresultarray == null) {
                    searchresultarray = gson.fromJson(results.hits.toString(), listType);
                } else {
                    searchresultarray.addAll(gson.fromJson(results.hits.toString(), listType));
                }
                setSearchResult();
            }
        });
    }

    private void setSearchResult() {

        if (searchorder.equals("relevant")) {
            if (doctype.equals("MCAudio")) {
                searchResultRecyclerview.setLayoutManager(linearlayoutmanager);
                // The adapter and scroll listener are created only on the first response; later
                // pages just notify the existing adapter.
                if (searchResultRecyclerview.getAdapter() == null) {
                    searchResultRecyclerview.setAdapter(new PodcastSearchEpisodesAdapter(searchresultarray, searchresultDataClickCallback));
                    initScrollListener();
                } else {
                    searchResultRecyclerview.getAdapter().notifyDataSetChanged();
                }
            } else if (doctype.equals("MCPlaylist")) {
                searchResultRecyclerview.setLayoutManager(gridlayoutmanager);
                if (searchResultRecyclerview.getAdapter() == null) {
                    searchResultRecyclerview.setAdapter(new PodcastSearchProgramsAdapter(searchresultarray, searchresultDataClickCallback));
                    initScrollListener();
                } else {
                    searchResultRecyclerview.getAdapter().notifyDataSetChanged();
                }
            }
        } else if (searchorder.equals("recent")) {
            if (searchresultarraysorted != null) {
                searchresultarraysorted.clear();
                searchresultarraysorted.addAll(sortResultbyDate(searchresultarray));
            } else {
                searchresultarraysorted = sortResultbyDate(searchresultarray);
            }
            if (doctype.equals("MCAudio")) {
                searchResultRecyclerview.setLayoutManager(linearlayoutmanager);
                if (searchResultRecyclerview.getAdapter() == null) {
                    searchResultRecyclerview.setAdapter(new PodcastSearchEpisodesAdapter(searchresultarraysorted, searchresultDataClickCallback));
                    initScrollListener();
                } else {
                    searchResultRecyclerview.getAdapter().notifyDataSetChanged();
                }
            } else if (doctype.equals("MCPlaylist")) {
                searchResultRecyclerview.setLayoutManager(gridlayoutmanager);
                if (searchResultRecyclerview.getAdapter() == null) {
                    searchResultRecyclerview.setAdapter(new PodcastSearchProgramsAdapter(searchresultarraysorted, searchresultDataClickCallback));
                    initScrollListener();
                } else {
                    searchResultRecyclerview.getAdapter().notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Returns a new sorted list and leaves the input in server order.
     */
    private List<PodcastSearchResult> sortResultbyDate(List<PodcastSearchResult> searchlist) {
        List<PodcastSearchResult> list = new ArrayList<>();
        for (int i = 0; i < searchlist.size(); i++) {
            try {
                list.add(searchlist.get(i));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Newest publication date first
        Collections.sort(list, new Comparator<PodcastSearchResult>() {
            @Override
            public int compare(PodcastSearchResult s1, PodcastSearchResult s2) {
                // If reading or comparing dates throws, for example on a null date, the pair
                // counts as equal and keeps its relative order.
                int i = 0;
                try {
                    i = s2.getPublicationDate().compareTo(s1.getPublicationDate());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return i;
            }
        });

        return list;
    }

    /**
     * The scroll listener uses the same layout manager that setSearchResult chose. MCAudio gets
     * the linear manager, and any other doctype gets the two-column grid.
     */
    private void initScrollListener() {
        if (doctype.equals("MCAudio")) {
            scrollListener = new EndlessRecyclerViewScrollListener(linearlayoutmanager) {
                @Override
                public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                    // Triggered only when new data needs to be appended to the list
                    scrollposition = searchresultarray.size();
                    // Example: with 20 hits held and nbHits 45, 20 < 45, so the next page is
                    // requested. At 45 held, no further request is sent.
                    if (searchresultarray.size() < nbHits) {
                        loadnextItems();
                    }
                }
            };
        } else {
            scrollListener = new EndlessRecyclerViewScrollListener(gridlayoutmanager) {
                @Override
                public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                    // Triggered only when new data needs to be appended to the list
                    scrollposition = searchresultarray.size();
                    if (searchresultarray.size() < nbHits) {
                        loadnextItems();
                    }
                }
            };
        }



        // Adds the scroll listener to RecyclerView
        searchResultRecyclerview.addOnScrollListener(scrollListener);
    }

    /**
     * The page number is raised and set before search runs. The response comes back through the
     * listener registered in initList, which appends it.
     */
    private void loadnextItems() {
        PAGE_COUNT++;
        searcher.getQuery().setPage(PAGE_COUNT);
        searcher.search(title);
    }
}
