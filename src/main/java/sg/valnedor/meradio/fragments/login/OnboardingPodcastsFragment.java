/*
 * Runs the third onboarding step, where the user picks podcasts to follow. getPodcasts turns the
 * default podcast data into list models and marks each one followed when a current subscription's
 * push tag matches that podcast's first playlist. The models are then shown in a horizontal
 * RecyclerView. choosenPodcastCount starts at the number of existing subscriptions and moves up or
 * down through onClick, which the adapter calls as this fragment's OnboardingPodcastsCallback. The
 * next button continues through the LoginViewCallback only while that count is above zero.
 */
package sg.valnedor.meradio.fragments.login;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.adapters.onboarding.OnboardingPodcastsAdapter;
import sg.valnedor.meradio.callbacks.OnboardingPodcastsCallback;
import sg.valnedor.meradio.callbacks.login.LoginViewCallback;
import sg.valnedor.meradio.fragments.BaseFragment;
import sg.valnedor.meradio.models.OnboardingPodcastsModel;
import sg.valnedor.meradio.models.likes.LikeItemModel;
import sg.valnedor.meradio.models.podcast.ItemData;
import sg.valnedor.meradio.ui.text_view.CustomTextView;
import sg.valnedor.meradio.viewmodels.BaseViewModel;
import sg.valnedor.meradio.viewmodels.login.OnboardingViewModel;
import sg.valnedor.meradio.viewmodels.userProfile.UserProfilePodcastSubscriptionViewModel;

public class OnboardingPodcastsFragment extends BaseFragment implements OnboardingPodcastsCallback {

    public static final String TAG = OnboardingPodcastsFragment.class.getSimpleName();

    public static final String PAGE_TYPE = "Home Page";
    public static final String PAGE_NAME ="podcast" ;
    public static final String PAGE_SECTION ="onboarding" ;

    private OnboardingViewModel onboardingViewModel;

    private OnboardingPodcastsAdapter adapter;

    /**
     * Set only by newInstance and not stored in arguments, so it is null after recreation until
     * onFragmentReady falls back to the activity.
     */
    private LoginViewCallback callback;

    @BindView(R.id.onboarding_step_three_profile_image)
    ImageView image;

    @BindView(R.id.onboarding_podcasts_text)
    CustomTextView podcastsText;

    @BindView(R.id.step_three_text)
    CustomTextView stepThree;

    @BindView(R.id.onboarding_podcasts_recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.choose_one_podcast)
    CustomTextView chooseOnePodcast;

    /**
     * Counts selections, and onStepThreeNextButtonClick reads it to decide whether the user may
     * continue.
     */
    private int choosenPodcastCount = 0;

    public static OnboardingPodcastsFragment newInstance(LoginViewCallback callback) {
        OnboardingPodcastsFragment fragment = new OnboardingPodcastsFragment();

        fragment.callback = callback;

        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_onboarding_step_three;
    }

    @Override
    protected BaseViewModel getViewModel() {
        return new OnboardingViewModel(getContext(), dataManager);
    }

    @Override
    protected  void updateAnalyticsOpenPage(){
        analyticsManager.updateOpenPage(PAGE_NAME,PAGE_SECTION,PAGE_TYPE);
    }

    @Override
    protected void onFragmentReady() {
        onboardingViewModel = (OnboardingViewModel) viewModel;
        // Uses the hosting activity as the callback when none was handed in and the activity
        // implements LoginViewCallback.
        if (callback == null && getActivity() instanceof LoginViewCallback) {
            callback = (LoginViewCallback) getActivity();
        }

        // onboardingViewModel must be assigned before getPodcasts, which reads subscriptions from
        // it.
        setTextFormat();
        loadProfilePhoto();
        getPodcasts();
    }

    @OnClick(R.id.step_three_back_button)
    public void onStepThreeBackButtonClick() {
        // Returns to the previous onboarding step on the fragment back stack.
        getFragmentManager().popBackStack();
    }

    @OnClick(R.id.step_three_next_button)
    public void onStepThreeNextButtonClick() {
        // With a count of 0 the hint asking for a podcast appears and nothing else happens; with a
        // count of 2 the next screen opens and the hint is hidden.
        if (choosenPodcastCount > 0) {
            callback.onNextActivityOpen();
            chooseOnePodcast.setVisibility(View.GONE);
        }
        else chooseOnePodcast.setVisibility(View.VISIBLE);
    }

    private void setTextFormat() {
        setBoldText(stepThree, getString(R.string.step_3_of_3), getString(R.string.step_3));
        setBoldText(podcastsText,
                getString(R.string.what_podcasts_are_you_listen_to), getString(R.string.podcasts));
    }

    /**
     * Makes only the first occurrence of boldText bold; for text "abc def" and boldText "def" the
     * span covers indexes 4 to 7.
     */
    private void setBoldText(CustomTextView textView, String text, String boldText) {
        Spannable wordToSpan = new SpannableString(text);
        int startIndex = text.indexOf(boldText);
        int endIndex = startIndex + boldText.length();
        wordToSpan.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setSpannableText(wordToSpan, TextView.BufferType.SPANNABLE);
    }

    private void loadProfilePhoto() {

        // Loads the avatar only when its URL is not empty, cropping it to a circle; otherwise the
        // layout's own image stays.
        if (!dataManager.getUserToken().get_user().get_avatar().equals("")) {
            Glide.with(this)
                    .load(dataManager.getUserToken().get_user().get_avatar())
                    .apply(RequestOptions.circleCropTransform()).into(image);
        }


    }

    private void getPodcasts() {
        List<OnboardingPodcastsModel> onboardingPodcastsModelList = new ArrayList<>();
        List<ItemData> DefaultPodcastItemDatalist = dataManager.getPodcastDataManager().getPodcastData();
        List<UserProfilePodcastSubscriptionViewModel> podcastsSubscription = onboardingViewModel.getPodcastsSubscription();

        // Starting from the existing subscriptions lets a user who already follows a podcast press
        // next without picking again.
        choosenPodcastCount = podcastsSubscription.size();

        for (ItemData defaultPodcastItem : DefaultPodcastItemDatalist) {

            // A podcast counts as followed when a subscription's push tag matches its playlist name
            boolean isFollowed = false;
            for (UserProfilePodcastSubscriptionViewModel subscriptionItem : podcastsSubscription) {

                // The comparison ignores case, so a playlist named "Morning" matches the push tag
                // "PUSHTAG_PODCASTPLAYLIST_morning".
                if (subscriptionItem.getPushTag().equalsIgnoreCase(
                        "pushtag_podcastplaylist_" + defaultPodcastItem.getPlaylists().get(0).getName())) {
                    isFollowed = true;
                    break;
                }
            }

            // Artwork, title, categories and push tag all come from the first playlist of each
            // item.
            onboardingPodcastsModelList.add(new OnboardingPodcastsModel(defaultPodcastItem.getPlaylists().get(0).getArtwork(), defaultPodcastItem.getPlaylists().get(0).getTitle(),
                    defaultPodcastItem.getPlaylists().get(0).getCategories(), defaultPodcastItem.getPlaylists().get(0).getPushTag(), isFollowed));
        }
        initList(onboardingPodcastsModelList);
    }

    private void initList(List<OnboardingPodcastsModel> onboardingPodcastsModelList) {
        // Passing this fragment as the callback routes the adapter's selection changes to onClick.
        adapter = new OnboardingPodcastsAdapter(getContext(), onboardingViewModel, onboardingPodcastsModelList, OnboardingPodcastsFragment.this);
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(int position, String artwork, String title, List<String> categories, boolean selectionStatus) {

        // A selection raises the count and an unselection lowers it; either way the follow state
        // is saved under the podcast's artwork.
        if(selectionStatus) {
            choosenPodcastCount++;

            dataManager.getLikesFollowManager().addFollowStatus(getContext(), new LikeItemModel(artwork, true));
        } else {
            choosenPodcastCount--;

            dataManager.getLikesFollowManager().addFollowStatus(getContext(), new LikeItemModel(artwork, false));
        }
    }
}
