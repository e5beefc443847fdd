package sg.valnedor.meradio.fragments.podcast;

import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.fragments.BaseFragment;
import sg.valnedor.meradio.managers.notifications.PushHandler;
import sg.valnedor.meradio.models.podcast.Playlist;
import sg.valnedor.meradio.utils.UrlHelper;
import sg.valnedor.meradio.viewmodels.BaseViewModel;

/**
 * One podcast: its details, a follow button (push on the podcast's tag) and its episodes.
 */
public class PodcastProfileFragment extends BaseFragment {

    public static final String TAG = PodcastProfileFragment.class.getSimpleName();

    private Playlist playlist;

    public static PodcastProfileFragment newInstance(Playlist playlist) {
        PodcastProfileFragment fragment = new PodcastProfileFragment();
        Bundle fragmentData = new Bundle();
        fragmentData.putString("fragment_view_data", new Gson().toJson(playlist));
        fragment.setArguments(fragmentData);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_podcast_profile;
    }

    @Override
    protected int getChildFragmentContainer() {
        return R.id.podcast_profile_episodes;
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
        playlist = new Gson().fromJson(getArguments().getString("fragment_view_data"), Playlist.class);
        ((TextView) getView().findViewById(R.id.podcast_profile_title)).setText(playlist.getTitle());
        ((TextView) getView().findViewById(R.id.podcast_profile_description)).setText(Html.fromHtml(String.valueOf(playlist.getDescription())).toString());
        Glide.with(this).load(UrlHelper.prepareUrl(playlist.getArtwork())).into((ImageView) getView().findViewById(R.id.podcast_profile_artwork));
        getView().findViewById(R.id.podcast_profile_back).setOnClickListener(v -> requireActivity().onBackPressed());
        getView().findViewById(R.id.podcast_profile_follow).setOnClickListener(v -> {
            if (PushHandler.getInstance().isRegisteredFor(playlist.getPushTag())) {
                PushHandler.getInstance().remove(playlist.getPushTag());
            } else {
                PushHandler.getInstance().add(playlist.getPushTag());
            }
            updateFollowButton();
        });
        updateFollowButton();
        if (getChildFragmentManager().findFragmentByTag(LatestUserEpisodeFragment.TAG) == null) {
            showChildFragment(LatestUserEpisodeFragment.newInstance(playlist.getId()), LatestUserEpisodeFragment.TAG, false);
        }
    }

    private void updateFollowButton() {
        ((TextView) getView().findViewById(R.id.podcast_profile_follow)).setText(PushHandler.getInstance().isRegisteredFor(playlist.getPushTag())
                ? R.string.following_button_hint : R.string.follow_button_hint);
    }
}
