/*
 * Shows one podcast category's profile, or every podcast when opened in all-podcasts mode, as a
 * two-column grid. The two newInstance overloads choose the mode through Bundle arguments, and
 * onFragmentReady reads them back to pick a branch. In category mode the header, listener text,
 * follow button and grid are filled at once from the category's data. In all-podcasts mode
 * getAllPodcast is sent with this fragment as callback, and the grid is filled when onAllDataReady
 * hands the list to setAllPodcastOptionData. Grid taps open PodcastProfileFragment through the
 * parent fragment.
 */
package sg.valnedor.meradio.fragments.podcast;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.adapters.podcastdiscover.AllPodcastGridAdapter;
import sg.valnedor.meradio.callbacks.podcast.AllPodcastEpisodeCallback;
import sg.valnedor.meradio.callbacks.podcast.PlaylistItemCallback;
import sg.valnedor.meradio.fragments.BaseFragment;
import sg.valnedor.meradio.models.podcast.ItemData;
import sg.valnedor.meradio.models.podcast.Playlist;
import sg.valnedor.meradio.viewmodels.BaseViewModel;
import sg.valnedor.meradio.viewmodels.podcastDiscover.PodcastDiscoverViewModel;
import sg.valnedor.meradio.viewmodels.podcastDiscover.PodcastItemViewModel;
import sg.valnedor.meradio.viewmodels.podcastDiscover.search.SearchCategoriesViewModel;

public class PodcastCategoryProfileFragment extends BaseFragment implements PlaylistItemCallback, AllPodcastEpisodeCallback {

    public static final String TAG = PodcastCategoryProfileFragment.class.getSimpleName();
    /**
     * Argument key whose true value selects all-podcasts mode. Absent means category mode, since
     * Bundle.getBoolean defaults to false.
     */
    private static final String ALL_PODCAST_KEY = "all_podcast";
    /**
     * Argument key that, when true, hides the header text.
     */
    private static final String FROM_CATEGORY_KEY = "from_category";

    @BindView(R.id.category_profile_label_name)
    TextView searchCategoryLabelName;
    @BindView(R.id.category_profile_label_podcasts_listeners)
    TextView searchCategoryPodcastListeners;
    @BindView(R.id.category_profile_podcasts)
    RecyclerView categoryPodcastList;
    @BindView(R.id.follow_button)
    CardView categoryFollowButton;
    @BindView(R.id.search_category_follow_button)
    CardView searchCategoryFollowButton;
    @BindView(R.id.follow_button_text)
    TextView categoryFollowButtonText;
    @BindView(R.id.current_audition_follow_plus_icon)
    ImageView categoryFollowButtonIcon;
    @BindView(R.id.category_profile_all_podcasts_list)
    RecyclerView allPodcastList;
    @BindView(R.id.all_podcast_progress)
    ProgressBar podcastProgress;
    @BindView(R.id.header_text)
    TextView headerText;
    /**
     * The category and mode travel in the Bundle, so each instance keeps its own, also after a
     * restore; onFragmentReady reads them into the fields below. The list and moveToAllCategpry
     * stay shared by every instance.
     */
    private static List<SearchCategoriesViewModel> searchCategoriesList = new ArrayList<>();
    SearchCategoriesViewModel searchCategoriesViewModels;
    Boolean isAllPodcast = false;
    static Boolean moveToAllCategpry = false;
    Boolean directFromSingleCategory = false;

    /**
     * The category is passed as Gson JSON of its ItemData, so searchCategoriesViewModel must not
     * be null. The shared list is replaced only when moveToAllPodcast is true; otherwise the list
     * passed in is ignored. ALL_PODCAST_KEY is never set here, so the instance opens in category
     * mode.
     */
    public static PodcastCategoryProfileFragment newInstance(SearchCategoriesViewModel searchCategoriesViewModel,
                                                             boolean moveToAllPodcast, List<SearchCategoriesViewModel> searchCategoriesViewModelsList, boolean comingFromCategory) {
        moveToAllCategpry = moveToAllPodcast;
        if (moveToAllCategpry)
            searchCategoriesList = searchCategoriesViewModelsList;
        PodcastCategoryProfileFragment myFrag = new PodcastCategoryProfileFragment();
        Bundle bundle = new Bundle();
        bundle.putString("fragment_view_data", new Gson().toJson(searchCategoriesViewModel.getCategory()));
        bundle.putBoolean(FROM_CATEGORY_KEY, comingFromCategory);
        myFrag.setArguments(bundle);
        return myFrag;
    }

    /**
     * All-podcasts mode. moveToAllCategpry keeps whatever an earlier call set.
     */
    public static PodcastCategoryProfileFragment newInstance(List<SearchCategoriesViewModel> searchCategoriesViewModelsList) {
        // No "fragment_view_data" or FROM_CATEGORY_KEY is stored, so onFragmentReady builds no
        // category view model and shows the header text.
        PodcastCategoryProfileFragment myFrag = new PodcastCategoryProfileFragment();
        searchCategoriesList = searchCategoriesViewModelsList;
        Bundle bundle = new Bundle();
        bundle.putBoolean(ALL_PODCAST_KEY, true);
        myFrag.setArguments(bundle);
        return myFrag;
    }


    @Override
    protected BaseViewModel getViewModel() {
        return new PodcastDiscoverViewModel(getContext(), apiClient, dataManager, podcastDownloadManager, cacheHelper);
    }

    @Override
    protected void onFragmentReady() {
        // The arguments are read on every ready call. The fields are therefore rebuilt from the
        // Bundle and do not depend on the shared static state.
        isAllPodcast = getArguments().getBoolean(ALL_PODCAST_KEY);
        directFromSingleCategory = getArguments().getBoolean(FROM_CATEGORY_KEY);
        String category = getArguments().getString("fragment_view_data");
        // The JSON becomes a fresh ItemData, so the follow state changed on this view model is
        // held on that copy.
        searchCategoriesViewModels = category == null ? null : new SearchCategoriesViewModel(new Gson().fromJson(category, ItemData.class), getContext());
        // In all-podcasts mode the grid is filled later by onAllDataReady, so the spinner stays up
        // until then.
        if (isAllPodcast) {

            if (getActivity() != null)
                searchCategoryLabelName.setText(getContext().getString(R.string.all_podcast_label));
            podcastProgress.setVisibility(View.VISIBLE);
            searchCategoryFollowButton.setVisibility(View.GONE);

            ((PodcastDiscoverViewModel) viewModel).getAllPodcast(this);
        } else if (searchCategoriesViewModels != null) {
            searchCategoryLabelName.setText(searchCategoriesViewModels.getName());
            searchCategoryPodcastListeners.setText(searchCategoriesViewModels.getPodcastsListeneresString());
            podcastProgress.setVisibility(View.GONE);
            searchCategoryFollowButton.setVisibility(View.VISIBLE);
            initFollowButton(searchCategoriesViewModels);
            initializeAllPodcastsFromCategoryList(searchCategoriesViewModels.getCategory());
        }
        // Opened straight from a single category, the header is hidden; any other entry shows it.
        if (directFromSingleCategory) {
            headerText.setVisibility(View.GONE);
        } else {
            headerText.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.discover_podcast_chosen_category_back_button)
    public void onBackArrowClick() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_item_category_profile;
    }

    @Override
    protected void updateAnalyticsOpenPage() {
    }

    private void initFollowButton(SearchCategoriesViewModel searchCategoriesViewModel) {
        updateFollowButtonState(searchCategoriesViewModel);
        // Each tap first flips the follow state in the view model and then repaints from the new
        // state, so the button always shows what the view model now holds.
        categoryFollowButton.setOnClickListener((View v) -> {
            searchCategoriesViewModel.changeCategoryFollowState();
            updateFollowButtonState(searchCategoriesViewModel);
        });
    }

    /**
     * The two states swap colours. Following shows blue text on a white card with a check icon;
     * not following shows white text on a blue card with a plus icon.
     */
    private void updateFollowButtonState(SearchCategoriesViewModel searchCategoriesViewModel) {
        int whiteColor = ContextCompat.getColor(getActivity(), android.R.color.white);
        int blueColor = ContextCompat.getColor(getActivity(), R.color.appThemeBlue);

        if (searchCategoriesViewModel.isCategoryFollow()) {
            categoryFollowButtonText.setTextColor(blueColor);
            categoryFollowButtonText.setText(getString(R.string.following_button_hint));
            categoryFollowButtonIcon.setImageResource(R.drawable.check_mark_blue_icon);
            categoryFollowButton.setCardBackgroundColor(whiteColor);

        } else {
            categoryFollowButtonText.setTextColor(whiteColor);
            categoryFollowButtonText.setText(getString(R.string.follow_button_hint));
            categoryFollowButtonIcon.setImageResource(R.drawable.plus_button);
            categoryFollowButton.setCardBackgroundColor(blueColor);

        }
    }



    private void initializeAllPodcastsFromCategoryList(ItemData category) {
        // The flag is forced false before the adapter is built, so the category grid adapter gets
        // false for its all-podcast flag.
        isAllPodcast = false;
        // The list comes back synchronously from the category, so the grid is filled at once with
        // no spinner.
        List<PodcastItemViewModel> podcastEpisodesViewModelList = ((PodcastDiscoverViewModel) viewModel).getAllPodcastsList(category);

        // The first fill sets a two-column grid and an adapter; a later fill only swaps the
        // adapter's data.
        if (allPodcastList.getAdapter() == null) {
            allPodcastList.setLayoutManager(new GridLayoutManager(getContext(), 2));
            AllPodcastGridAdapter adapter = new AllPodcastGridAdapter(podcastEpisodesViewModelList, this, isAllPodcast);
            allPodcastList.setAdapter(adapter);
        } else
            ((AllPodcastGridAdapter) allPodcastList.getAdapter()).setData(podcastEpisodesViewModelList);
    }

    @Override
    public void onItemRemoved(String categoryName, int position) {
    }


    @Override
    public void onPlaylistItemClick(Playlist playlist) {
        if (isAdded() && getActivity() != null) {
            if (getParentFragment() instanceof BaseFragment) {

                ((BaseFragment) getParentFragment()).showChildFragment(
                        PodcastProfileFragment.newInstance(playlist),
                        PodcastProfileFragment.TAG, true);
            }
        }
    }

    /**
     * A result that arrives after the fragment has left its activity is ignored, because the views
     * may no longer be usable.
     */
    @Override
    public void onAllDataReady(List<PodcastItemViewModel> list) {
        if (getActivity() != null) {
            podcastProgress.setVisibility(View.GONE);
            setAllPodcastOptionData(list);
        }
    }

    void setAllPodcastOptionData(List<PodcastItemViewModel> list) {
        // An empty list changes nothing: the grid and the count text keep what they had. Otherwise
        // the count text is the size, a space and the podcasts label, for example "12 " followed
        // by the label.
        if (list.size() > 0) {
            // The flag is set before the adapter is created, so the all-podcasts grid adapter gets
            // true, unlike the category grid.
            isAllPodcast = true;
            searchCategoryPodcastListeners.setText(list.size() + " " + getActivity().getApplicationContext().getResources().getString(R.string.podcasts_label));
            if (allPodcastList.getAdapter() == null) {
                allPodcastList.setLayoutManager(new GridLayoutManager(getContext(), 2));
                AllPodcastGridAdapter adapter = new AllPodcastGridAdapter(list, this, isAllPodcast);
                allPodcastList.setAdapter(adapter);
            } else
                ((AllPodcastGridAdapter) allPodcastList.getAdapter()).setData(list);
        }
    }

}
