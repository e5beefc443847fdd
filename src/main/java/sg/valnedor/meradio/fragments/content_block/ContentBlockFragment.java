package sg.valnedor.meradio.fragments.content_block;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.activities.MainActivity;
import sg.valnedor.meradio.activities.WebLinksActivity;
import sg.valnedor.meradio.adapters.content_block.ContentFeedAdapter;
import sg.valnedor.meradio.callbacks.ContentUserActionCallback;
import sg.valnedor.meradio.fragments.BaseFragment;
import sg.valnedor.meradio.models.PlaylistWithAudioModel;
import sg.valnedor.meradio.models.likes.LikeItemModel;
import sg.valnedor.meradio.models.podcast.ItemData;
import sg.valnedor.meradio.models.podcast.Show;
import sg.valnedor.meradio.utils.ShareHelper;
import sg.valnedor.meradio.viewmodels.BaseViewModel;
import sg.valnedor.meradio.viewmodels.feed.FeedViewModel;

/**
 * One content row, loaded by its id (a content-block deep link), with a back bar that closes it.
 */
public class ContentBlockFragment extends BaseFragment {
    public static final String TAG = ContentBlockFragment.class.getSimpleName();
    private static final String CONTENT_ID = "content_id";

    private FeedViewModel feedViewModel;

    public static ContentBlockFragment newInstance(String contentId) {
        ContentBlockFragment fragment = new ContentBlockFragment();
        Bundle arguments = new Bundle();
        arguments.putString(CONTENT_ID, contentId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_content_block;
    }

    @Override
    protected BaseViewModel getViewModel() {
        feedViewModel = new FeedViewModel(getContext(), dataManager, apiClient, false);
        return feedViewModel;
    }

    @Override
    protected void onFragmentReady() {
        RecyclerView list = (RecyclerView) requireView();
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        composite.add(apiClient.getContentById(requireArguments().getString(CONTENT_ID)).subscribe(content ->
                list.setAdapter(new ContentFeedAdapter(TAG, feedViewModel.prepareDataForSingleContentBlock(Collections.singletonList(content)),
                        localNotificationManager, dataManager, callback, analyticsManager, this)), Throwable::printStackTrace));
    }

    @Override
    protected void updateAnalyticsOpenPage() {
    }

    public void onBackArrowClick() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    private final ContentUserActionCallback callback = new ContentUserActionCallback() {
        @Override
        public boolean onLikeClick(String itemId, boolean like) {
            return dataManager.getLikesFollowManager().addLikeStatus(getContext(), new LikeItemModel(itemId, like));
        }

        @Override
        public void onSponsoredItemClick(String url) {
            startActivity(new Intent(getContext(), WebLinksActivity.class).putExtra("web_url_data", url));
        }

        @Override
        public boolean onShareClickCallback(String shareText) {
            ShareHelper.shareText(ContentBlockFragment.this, "", shareText);
            return false;
        }

        @Override
        public boolean onFallowClick(String itemId, boolean follow) {
            return false;
        }

        @Override
        public void onRadioItemClick(ItemData station, Show show, boolean isHostItem) {
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).openRadioStation(station.getStringId(), show, isHostItem);
            }
        }

        @Override
        public void onPodcastClick(PlaylistWithAudioModel model) {
        }
    };
}
