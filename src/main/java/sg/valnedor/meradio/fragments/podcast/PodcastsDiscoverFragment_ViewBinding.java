/*
 * Connects a PodcastsDiscoverFragment to its inflated layout. The constructor looks up each
 * required view under a root view and stores it in the fragment's fields. It wires twelve of those
 * views to fragment methods through debounced click listeners. unbind reverses this: it clears
 * every fragment field and detaches those twelve listeners, using the private View fields kept
 * here for that purpose. The constructor needs a layout that contains every listed id. unbind may
 * run only once afterwards, and a second call throws.
 */
package sg.valnedor.meradio.fragments.podcast;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.material.tabs.TabLayout;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.ui.text_view.CustomEditText;
import sg.valnedor.meradio.ui.text_view.CustomTextView;

/**
 * Implements ButterKnife's Unbinder, whose single unbind method undoes everything the constructor
 * set up.
 */
public class PodcastsDiscoverFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in. unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private PodcastsDiscoverFragment target;

  /**
   * These views received a click listener and are kept only so unbind can remove those listeners.
   * Three of them (txtAllPodcastView, chosenCategoryBackButtonView, magnifierIconView) have no
   * matching fragment field, so this class holds the only reference it uses to detach them.
   */
  private View backArrowAllCategoryView;
  private View backArrowButtonView;
  private View cleanIconView;
  private View exploreCategorySeeAllView;
  private View searchCancelButtonView;
  private View podcastSearchClearAllView;
  private View podcastSearchResultProgramsView;
  private View podcastSearchResultEpisodesView;
  private View browseByCategoriesView;
  private View txtAllPodcastView;
  private View chosenCategoryBackButtonView;
  private View magnifierIconView;

  /**
   * Binds in the fixed order below. target is final because each anonymous listener captures it to
   * call back into the fragment. source is the root searched for each id, so any id absent from it
   * stops binding with an exception that names the field or method in the quoted description.
   */
  public PodcastsDiscoverFragment_ViewBinding(final PodcastsDiscoverFragment target, View source) {
    this.target = target;

    // Scratch variable reused for every view that is both stored and clicked, so the same found
    // instance is cast, recorded and given a listener.
    View view;
    // findRequiredViewAsType looks up the id and casts the result to the given class. A missing
    // view, or a view of another type, raises IllegalStateException carrying the description
    // string.
    target.mainScrollView = Utils.findRequiredViewAsType(source, R.id.podcast_discover_main_scroll, "field 'mainScrollView'", NestedScrollView.class);
    target.popularList = Utils.findRequiredViewAsType(source, R.id.popular_horizontal_list, "field 'popularList'", RecyclerView.class);
    // Plain findRequiredView returns the found view without any type check.
    target.popularListArea = Utils.findRequiredView(source, R.id.popular_horizontal_list_area, "field 'popularListArea'");
    target.exploreCategoriesList = Utils.findRequiredViewAsType(source, R.id.explore_categories_horizontal_list, "field 'exploreCategoriesList'", RecyclerView.class);
    target.exploreCategoriesArea = Utils.findRequiredView(source, R.id.explore_categories_area, "field 'exploreCategoriesArea'");
    target.recommendedPodcastsList = Utils.findRequiredViewAsType(source, R.id.recommended_episodes_horizontal_list, "field 'recommendedPodcastsList'", RecyclerView.class);
    target.recommendedPodcastArea = Utils.findRequiredView(source, R.id.recommended_podcast_area, "field 'recommendedPodcastArea'");
    target.searchTextBoxWindow = Utils.findRequiredViewAsType(source, R.id.discover_podcast_search_box_window, "field 'searchTextBoxWindow'", CardView.class);
    target.initialLayout = Utils.findRequiredViewAsType(source, R.id.discover_podcast_initial_layout, "field 'initialLayout'", LinearLayout.class);
    target.headerInitialLayout = Utils.findRequiredViewAsType(source, R.id.podcast_header_layout, "field 'headerInitialLayout'", FrameLayout.class);
    target.backArrow = Utils.findRequiredViewAsType(source, R.id.podcast_discover_header_back_arrow, "field 'backArrow'", ImageView.class);
    // When a view has both a field and a click method, the lookup description names both, so a
    // missing id points at either binding. castView then checks the type on its own, using the
    // field-only description.
    view = Utils.findRequiredView(source, R.id.all_category_back_image, "field 'backArrowAllCategory' and method 'InitialStateFromAllCategories'");
    target.backArrowAllCategory = Utils.castView(view, R.id.all_category_back_image, "field 'backArrowAllCategory'", ImageView.class);
    // Recorded before the listener is set, so unbind later clears exactly this instance.
    backArrowAllCategoryView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending, until a main-thread post re-enables clicks. The flag is shared by all such
    // listeners, so a fast second tap on another bound view is dropped as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls straight into the fragment. unbind detaches this listener, so the cleared fragment
        // fields are not reached through it afterwards.
        target.InitialStateFromAllCategories();
      }
    });
    // backArrow above is an image with no listener. This button, with its own id, is the one wired
    // to hideSearch.
    view = Utils.findRequiredView(source, R.id.podcast_discover_header_back_arrow_button, "field 'backArrowButton' and method 'hideSearch'");
    target.backArrowButton = Utils.castView(view, R.id.podcast_discover_header_back_arrow_button, "field 'backArrowButton'", Button.class);
    backArrowButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hideSearch();
      }
    });
    target.podcastSearchWindow = Utils.findRequiredViewAsType(source, R.id.discover_podcast_podcast_search_window, "field 'podcastSearchWindow'", FrameLayout.class);
    target.searchContentsDimmer = Utils.findRequiredView(source, R.id.discover_podcast_search_contents_dimmer, "field 'searchContentsDimmer'");
    target.searchListHeader = Utils.findRequiredViewAsType(source, R.id.discover_podcast_search_list_header, "field 'searchListHeader'", TextView.class);
    view = Utils.findRequiredView(source, R.id.discover_podcast_search_x_icon, "field 'cleanIcon' and method 'clearSearchInputWindow'");
    target.cleanIcon = Utils.castView(view, R.id.discover_podcast_search_x_icon, "field 'cleanIcon'", ImageView.class);
    cleanIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearSearchInputWindow();
      }
    });
    target.categoryPodcastList = Utils.findRequiredViewAsType(source, R.id.category_profile_podcasts, "field 'categoryPodcastList'", RecyclerView.class);
    target.chosenCategoryView = Utils.findRequiredViewAsType(source, R.id.chosen_category_view, "field 'chosenCategoryView'", LinearLayout.class);
    target.searchCategoryLabelName = Utils.findRequiredViewAsType(source, R.id.category_profile_label_name, "field 'searchCategoryLabelName'", TextView.class);
    target.searchCategoryPodcastListeners = Utils.findRequiredViewAsType(source, R.id.category_profile_label_podcasts_listeners, "field 'searchCategoryPodcastListeners'", TextView.class);
    target.allPodcastList = Utils.findRequiredViewAsType(source, R.id.category_profile_all_podcasts_list, "field 'allPodcastList'", RecyclerView.class);
    // queueIcon and downloadsButton are stored as untyped views and get no listener in this class.
    target.queueIcon = Utils.findRequiredView(source, R.id.discover_podcast_top_right_queue, "field 'queueIcon'");
    target.downloadsButton = Utils.findRequiredView(source, R.id.discover_podcast_downloads, "field 'downloadsButton'");
    target.publisherAdView = Utils.findRequiredViewAsType(source, R.id.publisherAdView, "field 'publisherAdView'", PublisherAdView.class);
    target.categoryFollowButtonText = Utils.findRequiredViewAsType(source, R.id.follow_button_text, "field 'categoryFollowButtonText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.explore_categories_see_all, "field 'exploreCategorySeeAllText' and method 'onSeeAllClicked'");
    target.exploreCategorySeeAllText = Utils.castView(view, R.id.explore_categories_see_all, "field 'exploreCategorySeeAllText'", TextView.class);
    exploreCategorySeeAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSeeAllClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.podcast_discover_cancel_button, "field 'searchCancelButton' and method 'cancelSearch'");
    target.searchCancelButton = Utils.castView(view, R.id.podcast_discover_cancel_button, "field 'searchCancelButton'", Button.class);
    searchCancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelSearch();
      }
    });
    target.categoryFollowButton = Utils.findRequiredViewAsType(source, R.id.follow_button, "field 'categoryFollowButton'", CardView.class);
    target.categoryFollowButtonIcon = Utils.findRequiredViewAsType(source, R.id.current_audition_follow_plus_icon, "field 'categoryFollowButtonIcon'", ImageView.class);
    target.latestEpisodes = Utils.findRequiredViewAsType(source, R.id.podcast_profile_all_episodes_list, "field 'latestEpisodes'", RecyclerView.class);
    target.addAllIcon = Utils.findRequiredViewAsType(source, R.id.podcast_profile_add_all_icon, "field 'addAllIcon'", ImageView.class);
    target.latestEpisodesMainView = Utils.findRequiredView(source, R.id.latest_episodes_main_view, "field 'latestEpisodesMainView'");
    target.latestEpisodesSeeMore = Utils.findRequiredView(source, R.id.latest_episodes_see_more, "field 'latestEpisodesSeeMore'");
    target.castMediaButton = Utils.findRequiredViewAsType(source, R.id.media_route_button, "field 'castMediaButton'", MediaRouteButton.class);
    // A whole LinearLayout is the click target here, so taps anywhere inside it that no child
    // consumes reach onBrowseAllClicked.
    view = Utils.findRequiredView(source, R.id.llBrowseCategories, "field 'browseByCategories' and method 'onBrowseAllClicked'");
    target.browseByCategories = Utils.castView(view, R.id.llBrowseCategories, "field 'browseByCategories'", LinearLayout.class);
    browseByCategoriesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBrowseAllClicked();
      }
    });
    target.allCategories = Utils.findRequiredViewAsType(source, R.id.all_category_layout, "field 'allCategories'", LinearLayout.class);
    target.searchProgress = Utils.findRequiredViewAsType(source, R.id.search_item_progress, "field 'searchProgress'", ProgressBar.class);
    target.latestPodcastText = Utils.findRequiredViewAsType(source, R.id.latest_list_title, "field 'latestPodcastText'", TextView.class);
    target.mFrameLatestPodcastsLayout = Utils.findRequiredViewAsType(source, R.id.latestpodcastLayout, "field 'mFrameLatestPodcastsLayout'", FrameLayout.class);
    // The search input only has its field set. No text or focus listener is attached in this
    // class.
    target.searchInputWindow = Utils.findRequiredViewAsType(source, R.id.podcast_discover_search_input_window, "field 'searchInputWindow'", CustomEditText.class);
    target.searchCategoriesList = Utils.findRequiredViewAsType(source, R.id.discover_podcast_search_categories_list, "field 'searchCategoriesList'", RecyclerView.class);
    target.noResultsText = Utils.findRequiredViewAsType(source, R.id.podcast_search_no_result_textview, "field 'noResultsText'", TextView.class);
    target.noResultsLayout = Utils.findRequiredViewAsType(source, R.id.no_results_layout, "field 'noResultsLayout'", LinearLayout.class);
    target.podcastSearchResultWindow = Utils.findRequiredViewAsType(source, R.id.discover_podcast_search_result_window, "field 'podcastSearchResultWindow'", FrameLayout.class);
    target.podcastSearchResultLayout = Utils.findRequiredViewAsType(source, R.id.podcast_search_result_layout, "field 'podcastSearchResultLayout'", LinearLayout.class);
    target.podcastSearchViewPager = Utils.findRequiredViewAsType(source, R.id.podcast_search_viewpager, "field 'podcastSearchViewPager'", ViewPager.class);
    // The two result buttons, programs and then episodes, each call their own fragment method. The
    // tabs and view pager bound nearby are only stored.
    view = Utils.findRequiredView(source, R.id.podcast_search_result_programs, "field 'podcastSearchResultProgramsTextview' and method 'onProgramsClick'");
    target.podcastSearchResultProgramsTextview = Utils.castView(view, R.id.podcast_search_result_programs, "field 'podcastSearchResultProgramsTextview'", Button.class);
    podcastSearchResultProgramsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onProgramsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.podcast_search_result_episodes, "field 'podcastSearchResultEpisodesTextview' and method 'onEpisodeClick'");
    target.podcastSearchResultEpisodesTextview = Utils.castView(view, R.id.podcast_search_result_episodes, "field 'podcastSearchResultEpisodesTextview'", Button.class);
    podcastSearchResultEpisodesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEpisodeClick();
      }
    });
    target.podcastSearchTabs = Utils.findRequiredViewAsType(source, R.id.podcast_search_tabs, "field 'podcastSearchTabs'", TabLayout.class);
    target.layoutbelowLatest = Utils.findRequiredViewAsType(source, R.id.layoutbelowLatest, "field 'layoutbelowLatest'", LinearLayout.class);
    target.podcastSearchSuggestionsWindow = Utils.findRequiredViewAsType(source, R.id.discover_podcast_suggestions_window, "field 'podcastSearchSuggestionsWindow'", FrameLayout.class);
    target.podcastSearchHistoryLayout = Utils.findRequiredViewAsType(source, R.id.history_layout, "field 'podcastSearchHistoryLayout'", LinearLayout.class);
    // Bound as CustomTextView, so the element in the layout must be that class or a subclass, or
    // castView fails.
    view = Utils.findRequiredView(source, R.id.podcast_search_suggestions_clear_all, "field 'podcastSearchClearAll' and method 'clearallClick'");
    target.podcastSearchClearAll = Utils.castView(view, R.id.podcast_search_suggestions_clear_all, "field 'podcastSearchClearAll'", CustomTextView.class);
    podcastSearchClearAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearallClick();
      }
    });
    target.podcastSearchHistoryRecyclerview = Utils.findRequiredViewAsType(source, R.id.discover_podcast_history_list, "field 'podcastSearchHistoryRecyclerview'", RecyclerView.class);
    target.podcastSearchTrendingRecyclerView = Utils.findRequiredViewAsType(source, R.id.discover_podcast_trending_list, "field 'podcastSearchTrendingRecyclerView'", RecyclerView.class);
    target.podcastSearchMainLayout = Utils.findRequiredViewAsType(source, R.id.podcast_discover_search_main_layout, "field 'podcastSearchMainLayout'", LinearLayout.class);
    // This binding and the next two are method-only: no fragment field is set, and the view is
    // kept only in the private field used by unbind.
    view = Utils.findRequiredView(source, R.id.txt_all_podcast, "method 'allPodcastClick'");
    txtAllPodcastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.allPodcastClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.discover_podcast_chosen_category_back_button, "method 'chosenCategoryBackClick'");
    chosenCategoryBackButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chosenCategoryBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.discover_podcast_search_magnifier_icon, "method 'magnifierIconClick'");
    magnifierIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.magnifierIconClick();
      }
    });
    // Six required ViewGroups are looked up in reading order: top row left to right, then bottom
    // row. listFilteringNull builds a list that skips null entries. Each lookup throws instead of
    // yielding null, so latestList holds all six, with index 0 as top-left and index 5 as
    // bottom-right.
    target.latestList = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.discover_podcast_latest_top_left, "field 'latestList'", ViewGroup.class), Utils.findRequiredViewAsType(source, R.id.discover_podcast_latest_top_middle, "field 'latestList'", ViewGroup.class), Utils.findRequiredViewAsType(source, R.id.discover_podcast_latest_top_right, "field 'latestList'", ViewGroup.class), Utils.findRequiredViewAsType(source, R.id.discover_podcast_latest_bottom_left, "field 'latestList'", ViewGroup.class), Utils.findRequiredViewAsType(source, R.id.discover_podcast_latest_bottom_middle, "field 'latestList'", ViewGroup.class), Utils.findRequiredViewAsType(source, R.id.discover_podcast_latest_bottom_right, "field 'latestList'", ViewGroup.class));
  }

  /**
   * Valid once after construction. It first clears the fragment's fields and then detaches the
   * stored listeners.
   */
  @Override
  public void unbind() {
    // Copied to a local so this.target can be cleared before the fields are nulled.
    PodcastsDiscoverFragment target = this.target;
    // A null target means unbind already ran. A second call therefore fails with this message
    // instead of a NullPointerException on the view fields cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so a second call is refused from this point on.
    this.target = null;

    // Every field set in the constructor is nulled, including latestList. The fragment then keeps
    // no reference to the old view hierarchy through these fields, and code that reads them
    // afterwards sees null.
    target.mainScrollView = null;
    target.popularList = null;
    target.popularListArea = null;
    target.exploreCategoriesList = null;
    target.exploreCategoriesArea = null;
    target.recommendedPodcastsList = null;
    target.recommendedPodcastArea = null;
    target.searchTextBoxWindow = null;
    target.initialLayout = null;
    target.headerInitialLayout = null;
    target.backArrow = null;
    target.backArrowAllCategory = null;
    target.backArrowButton = null;
    target.podcastSearchWindow = null;
    target.searchContentsDimmer = null;
    target.searchListHeader = null;
    target.cleanIcon = null;
    target.categoryPodcastList = null;
    target.chosenCategoryView = null;
    target.searchCategoryLabelName = null;
    target.searchCategoryPodcastListeners = null;
    target.allPodcastList = null;
    target.queueIcon = null;
    target.downloadsButton = null;
    target.publisherAdView = null;
    target.categoryFollowButtonText = null;
    target.exploreCategorySeeAllText = null;
    target.searchCancelButton = null;
    target.categoryFollowButton = null;
    target.categoryFollowButtonIcon = null;
    target.latestEpisodes = null;
    target.addAllIcon = null;
    target.latestEpisodesMainView = null;
    target.latestEpisodesSeeMore = null;
    target.castMediaButton = null;
    target.browseByCategories = null;
    target.allCategories = null;
    target.searchProgress = null;
    target.latestPodcastText = null;
    target.mFrameLatestPodcastsLayout = null;
    target.searchInputWindow = null;
    target.searchCategoriesList = null;
    target.noResultsText = null;
    target.noResultsLayout = null;
    target.podcastSearchResultWindow = null;
    target.podcastSearchResultLayout = null;
    target.podcastSearchViewPager = null;
    target.podcastSearchResultProgramsTextview = null;
    target.podcastSearchResultEpisodesTextview = null;
    target.podcastSearchTabs = null;
    target.layoutbelowLatest = null;
    target.podcastSearchSuggestionsWindow = null;
    target.podcastSearchHistoryLayout = null;
    target.podcastSearchClearAll = null;
    target.podcastSearchHistoryRecyclerview = null;
    target.podcastSearchTrendingRecyclerView = null;
    target.podcastSearchMainLayout = null;
    target.latestList = null;

    // Each listener captures the fragment, so leaving it in place would keep the fragment
    // reachable from any view that outlives this binding. After its listener is removed, each
    // stored field is nulled so this object drops the view too.
    backArrowAllCategoryView.setOnClickListener(null);
    backArrowAllCategoryView = null;
    backArrowButtonView.setOnClickListener(null);
    backArrowButtonView = null;
    cleanIconView.setOnClickListener(null);
    cleanIconView = null;
    exploreCategorySeeAllView.setOnClickListener(null);
    exploreCategorySeeAllView = null;
    searchCancelButtonView.setOnClickListener(null);
    searchCancelButtonView = null;
    browseByCategoriesView.setOnClickListener(null);
    browseByCategoriesView = null;
    podcastSearchResultProgramsView.setOnClickListener(null);
    podcastSearchResultProgramsView = null;
    podcastSearchResultEpisodesView.setOnClickListener(null);
    podcastSearchResultEpisodesView = null;
    podcastSearchClearAllView.setOnClickListener(null);
    podcastSearchClearAllView = null;
    // The three method-only views are detached the same way. This class holds no other reference
    // to them.
    txtAllPodcastView.setOnClickListener(null);
    txtAllPodcastView = null;
    chosenCategoryBackButtonView.setOnClickListener(null);
    chosenCategoryBackButtonView = null;
    magnifierIconView.setOnClickListener(null);
    magnifierIconView = null;
  }
}
