/*
 * Shows radio stations that have a podcast parent id as a horizontal list, with a two-column grid
 * of podcasts for the chosen station below it. onFragmentReady first filters the stations from the
 * radio data manager into radioStationTimeLineList and then builds the station adapter from that
 * list, so the two calls must keep that order. Choosing a station (CategoryClick) clears the grid,
 * shows the spinner and asks the view model for that station's episodes. onStationClick takes a
 * list of podcast items, hides the spinner and fills the grid. Tapping a grid item opens
 * PodcastProfileFragment through the parent fragment.
 */
package sg.valnedor.meradio.fragments.podcast;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.adapters.podcastdiscover.AllPodcastGridAdapter;
import sg.valnedor.meradio.adapters.podcastdiscover.BrowseByRadioStatioAdapter;
import sg.valnedor.meradio.callbacks.podcast.BrowseCategoryCallback;
import sg.valnedor.meradio.callbacks.podcast.PlaylistItemCallback;
import sg.valnedor.meradio.callbacks.podcast.RadioStationClickCallback;
import sg.valnedor.meradio.fragments.BaseFragment;
import sg.valnedor.meradio.models.podcast.ItemData;
import sg.valnedor.meradio.models.podcast.Playlist;
import sg.valnedor.meradio.viewmodels.BaseViewModel;
import sg.valnedor.meradio.viewmodels.podcastDiscover.PodcastItemViewModel;
import sg.valnedor.meradio.viewmodels.podcastRadioStation.PodcastRadioStationViewModel;

public class PodcastBrowseRadioStationFragment extends BaseFragment implements BrowseCategoryCallback, RadioStationClickCallback, PlaylistItemCallback {

    /**
     * Tag string that callers can use when adding or finding this fragment.
     */
    public static final String TAG = PodcastBrowseRadioStationFragment.class.getSimpleName();

    /**
     * Kept as the concrete type because CategoryClick calls getEpisodes on it, which the
     * BaseViewModel returned by getViewModel does not expose.
     */
    private PodcastRadioStationViewModel podcastRadioStationViewModel;
    @BindView(R.id.radio_statio_recycler)
    RecyclerView radioStationList;
    @BindView(R.id.podcast_recycler)
    RecyclerView podcastRecyclerList;

    @BindView(R.id.all_category_back_image)
    ImageView backArrowAllCategory;

    @BindView(R.id.browse_title)
    TextView textView;
    @BindView(R.id.all_podcast_progress)
    ProgressBar podcastProgress;

    /**
     * Holds the full, unfiltered station list from the radio data manager; only
     * radioStationTimeLineList is shown.
     */
    private List<ItemData> radioStationTimeLine = new ArrayList<>();
    private List<ItemData> radioStationTimeLineList = new ArrayList<>();
    /**
     * The Bundle is empty, so onFragmentReady reads no arguments and draws every station from the
     * data manager.
     */
    public static PodcastBrowseRadioStationFragment newInstance() {
        PodcastBrowseRadioStationFragment myFrag = new PodcastBrowseRadioStationFragment();
        Bundle bundle = new Bundle();
        myFrag.setArguments(bundle);
        return myFrag;
    }

    @Override
    protected BaseViewModel getViewModel() {
        // The fragment hands itself to the view model along with the helpers inherited from
        // BaseFragment, and keeps a typed reference in the field.
        podcastRadioStationViewModel = new PodcastRadioStationViewModel(getContext(), apiClient, dataManager, podcastDownloadManager, cacheHelper, this);
        return podcastRadioStationViewModel;
    }

    @Override
    protected void onFragmentReady() {

        setRadioData();
        setRadioStationAdapter();
    }

    BrowseByRadioStatioAdapter adapter;

    private void setRadioStationAdapter() {
        // With no stations left after filtering, no adapter is built here and the list stays
        // empty.
        if (radioStationTimeLineList != null && radioStationTimeLineList.size() > 0) {
            radioStationList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            // The first station is marked selected before the adapter receives the list, so the
            // list opens with that station highlighted.
            radioStationTimeLineList.get(0).setSelected(true);
            adapter = new BrowseByRadioStatioAdapter(radioStationTimeLineList, getContext(), this);
            radioStationList.setAdapter(adapter);
        }
        // The adapter field lives on the fragment instance, so an adapter from an earlier run can
        // still receive setFirstTimeClick even when this run built none.
        if (adapter != null)
            adapter.setFirstTimeClick();
    }

    private void setRadioData() {
        // The result is read with size() right away, so getRadioData must not return null.
        radioStationTimeLine = dataManager.getRadioDataManager().getRadioData();

        for (int i = 0; i < radioStationTimeLine.size(); i++) {
            // A station is kept only if its podcast parent id is non-null, not "0" and not empty.
            // For example, ids "12", "0", "" and null leave only the "12" station.
            if (radioStationTimeLine.get(i).getPodcastParentId() != null
                    && !radioStationTimeLine.get(i).getPodcastParentId().equalsIgnoreCase("0")
                    && !radioStationTimeLine.get(i).getPodcastParentId().equalsIgnoreCase("")) {

                radioStationTimeLineList.add(radioStationTimeLine.get(i));
            }
        }
    }


    /**
     * The back arrow does the same as the system back button.
     */
    @OnClick(R.id.all_category_back_image)
    public void onBackArrowClick() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_podcast_browse_radio_station;
    }

    @Override
    protected void updateAnalyticsOpenPage() {

    }

    /**
     * The call is dropped if the activity is gone or finishing, because the views and resources it
     * touches would not be usable.
     */
    @Override
    public void CategoryClick(String category, String Id) {

        if (getActivity() != null && !getActivity().isFinishing()) {
            podcastProgress.setVisibility(View.VISIBLE);
            // Clearing the adapter removes the previous station's podcasts while the new ones
            // load. It also makes the next setCategoryRecycler build a fresh grid instead of
            // calling setData.
            if ((podcastRecyclerList.getAdapter() != null))
                podcastRecyclerList.setAdapter(null);
            // A null or empty id sends no request, but the spinner still shows and the title still
            // changes.
            if (Id != null && !Id.equalsIgnoreCase("")) {
                podcastRadioStationViewModel.getEpisodes(Id);
            }
            // The title reads as the label, a space, then the station name, for example the label
            // followed by " Radio One".
            textView.setText(getContext().getResources().getString(R.string.all_podcast_on_label) + " " + category);

        }
    }

    @Override
    public void onItemRemoved(String categoryName, int position) {
    }

    /**
     * The first call after a clear sets a two-column grid and a new adapter with its all-podcast
     * flag false. Later calls only swap the adapter's data.
     */
    public void setCategoryRecycler(List<PodcastItemViewModel> callback) {

        if (podcastRecyclerList.getAdapter() == null) {
            podcastRecyclerList.setLayoutManager(new GridLayoutManager(getContext(), 2));
            AllPodcastGridAdapter adapter = new AllPodcastGridAdapter(callback, this, false);
            podcastRecyclerList.setAdapter(adapter);
        } else
            ((AllPodcastGridAdapter) podcastRecyclerList.getAdapter()).setData(callback);
    }

    @Override
    public void onStationClick(List<PodcastItemViewModel> callback) {
        // The spinner is hidden even when the list is null or empty. In that case the grid stays
        // as CategoryClick left it, with no adapter.
        if (getActivity() != null && !getActivity().isFinishing()) {
            podcastProgress.setVisibility(View.GONE);
            if (callback != null && callback.size() > 0)
                setCategoryRecycler(callback);
        }
    }

    @Override
    public void onPlaylistItemClick(Playlist playlist) {
        // Nothing opens if this fragment is detached or its parent is not a BaseFragment.
        if (isAdded() && getActivity() != null) {
            if (getParentFragment() instanceof BaseFragment) {

                ((BaseFragment) getParentFragment()).showChildFragment(
                        PodcastProfileFragment.newInstance(playlist),
                        PodcastProfileFragment.TAG, true);
            }
        }
    }


}
