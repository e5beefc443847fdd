package sg.valnedor.meradio.fragments.settings;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.composedadapter.ComposedAdapter;

import io.reactivex.Observable;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.activities.MainActivity;
import sg.valnedor.meradio.adapters.user_profile.UserProfileCategoriesSubscriptionsAdapter;
import sg.valnedor.meradio.adapters.user_profile.UserProfileDownloadsAdapter;
import sg.valnedor.meradio.adapters.user_profile.UserProfileMeRewardsAdapter;
import sg.valnedor.meradio.adapters.user_profile.UserProfilePodcastsSubscriptionsAdapter;
import sg.valnedor.meradio.adapters.user_profile.UserProfileRadioStationsAdapter;
import sg.valnedor.meradio.callbacks.CategoryItemCallback;
import sg.valnedor.meradio.callbacks.podcast.PlaylistItemCallback;
import sg.valnedor.meradio.fragments.BaseFragment;
import sg.valnedor.meradio.fragments.podcast.PodcastCategoryProfileFragment;
import sg.valnedor.meradio.fragments.podcast.PodcastProfileFragment;
import sg.valnedor.meradio.models.likes.LikeItemModel;
import sg.valnedor.meradio.models.podcast.Playlist;
import sg.valnedor.meradio.viewmodels.BaseViewModel;
import sg.valnedor.meradio.viewmodels.mainActivity.BottomBarViewModel;
import sg.valnedor.meradio.viewmodels.merewards.MeRewardsViewModel;
import sg.valnedor.meradio.viewmodels.podcastDiscover.BaseCategoryViewModel;
import sg.valnedor.meradio.viewmodels.podcastDiscover.search.SearchCategoriesViewModel;
import sg.valnedor.meradio.viewmodels.userProfile.UserProfileViewModel;

/**
 * One page of the profile's pager: the followed stations, podcast subscriptions and topics,
 * rewards or downloads. The list is built again whenever a follow or the downloads change.
 */
public class UserProfilePageFragment extends BaseFragment implements PlaylistItemCallback, CategoryItemCallback {
    public static final int PAGE_COUNT = 4;
    private static final String PAGE_KEY = "page";

    private RecyclerView list;

    public static UserProfilePageFragment newInstance(int page) {
        UserProfilePageFragment fragment = new UserProfilePageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(PAGE_KEY, page);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_user_profile_page;
    }

    @Override
    protected BaseViewModel getViewModel() {
        return null;
    }

    @Override
    protected void updateAnalyticsOpenPage() {
    }

    @Override
    protected void onFragmentReady() {
        list = (RecyclerView) getView();
        // ChildWrappingAdjustableViewPager finds the page by this tag.
        list.setTag(getArguments().getInt(PAGE_KEY));
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        initList();
        // Podcast and topic pages follow by push tag alone, so the list is also built again when the You tab shows.
        composite.add(Observable.merge(dataManager.getLikesFollowManager().getFollowItemsChangePublisher(),
                podcastDownloadManager.getDownloadedFilesStatusChanges(),
                ((MainActivity) requireActivity()).getSelectedMenuItemChangedPublisher()
                        .filter(menuItem -> menuItem == BottomBarViewModel.BUTTON_ID_YOU)).subscribe(changed -> initList()));
    }

    private void initList() {
        UserProfileViewModel profile = UserProfileFragment.userProfileViewModel;
        switch ((int) list.getTag()) {
            case 0:
                list.setAdapter(new UserProfileRadioStationsAdapter(profile.getFollowedRadioStations(), dataManager.getLikesFollowManager()));
                break;
            case 1:
                ComposedAdapter podcastFollows = new ComposedAdapter();
                podcastFollows.addAdapter(new UserProfilePodcastsSubscriptionsAdapter(profile.getPodcastsSubscription(), this));
                podcastFollows.addAdapter(new UserProfileCategoriesSubscriptionsAdapter(profile.getCategoriesSubscription(), this));
                // ComposedAdapter turns stable ids on, but neither list gives its rows ids.
                podcastFollows.setHasStableIds(false);
                list.setAdapter(podcastFollows);
                break;
            case 2:
                // Signed out, or without rewards, the page stays empty.
                boolean hasRewards = dataManager.getMeRewardsManager().getMeRewardsUserdata() != null;
                list.setAdapter(new UserProfileMeRewardsAdapter(hasRewards ? new MeRewardsViewModel(getContext(), dataManager, cacheHelper) : null));
                break;
            default:
                list.setAdapter(new UserProfileDownloadsAdapter(cacheHelper.getDownloadedPodcasts(), podcastDownloadManager));
        }
    }

    @Override
    public void onItemRemoved(String pushTag, int count) {
        dataManager.getLikesFollowManager().addFollowStatus(getContext(), new LikeItemModel(pushTag, false));
    }

    @Override
    public void onPlaylistItemClick(Playlist playlist) {
        ((BaseFragment) getParentFragment()).showChildFragment(PodcastProfileFragment.newInstance(playlist), PodcastProfileFragment.TAG, true);
    }

    @Override
    public void onCategoryItemClick(BaseCategoryViewModel category) {
        ((BaseFragment) getParentFragment()).showChildFragment(PodcastCategoryProfileFragment.newInstance(
                new SearchCategoriesViewModel(category.getCategory(), getContext()), false, null, true), PodcastCategoryProfileFragment.TAG, true);
    }
}
