/*
 * Shows the second onboarding step, where the user picks podcast topics laid out as tappable chips
 * in a flexbox, under a bold step heading and the user's avatar. onFragmentReady takes the
 * OnboardingViewModel for dp conversion and then builds one chip per podcast category, with the
 * Music category placed first. Each chip toggles a follow entry in the likes/follow manager, keyed
 * by a category push tag, and recolours itself. The next button goes on to the podcasts step only
 * when some category's push tag is followed. The back button pops the fragment back stack.
 */
package sg.valnedor.meradio.fragments.login;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.callbacks.OnboardingTopicsCallback;
import sg.valnedor.meradio.callbacks.login.LoginViewCallback;
import sg.valnedor.meradio.fragments.BaseFragment;
import sg.valnedor.meradio.managers.notifications.PushHandler;
import sg.valnedor.meradio.models.likes.LikeItemModel;
import sg.valnedor.meradio.models.podcast.ItemData;
import sg.valnedor.meradio.ui.text_view.CustomTextView;
import sg.valnedor.meradio.viewmodels.BaseViewModel;
import sg.valnedor.meradio.viewmodels.login.OnboardingViewModel;

public class OnboardingTopicsFragment extends BaseFragment implements OnboardingTopicsCallback {

    public static final String TAG = OnboardingTopicsFragment.class.getSimpleName();
    public static final String CATEGORY_MUSIC = "Music";
    public static final String PAGE_NAME = "topic";
    public static final String PAGE_SECTION = "onboarding";
    public static final String PAGE_TYPE = "Home Page";

    /**
     * Chip margins, converted through convertToDP before they are applied.
     */
    private static final int ITEM_MARGIN_BOTTOM = 5;
    private static final int ITEM_MARGIN_TOP =  10;
    private static final int HORIZONTAL_ITEM_MARGIN = 5;
    private static final int FIRST_TOPICS_COUNT = 6;

    private static final int ITEM_TEXT_SIZE = 20;

    @BindView(R.id.onboarding_topics_text)
    CustomTextView topicsText;
    @BindView(R.id.step_two_text) CustomTextView stepTwo;
    @BindView(R.id.topics_flex_layout)
    FlexboxLayout topicsFlexBox;
    @BindView(R.id.onboarding_step_two_profile_image) ImageView image;
    @BindView(R.id.onboarding_see_more_button) CustomTextView seeMore;
    @BindView(R.id.choose_one_topic) CustomTextView chooseOneTopic;
    @BindView(R.id.topics_flow_container)
    ScrollView topicsScrollView;

    private LoginViewCallback callback;
    /**
     * Set in onFragmentReady before loadTopics, because setTopicsText needs it to convert chip
     * margins.
     */
    private OnboardingViewModel onboardingViewModel;

    @Override
    protected int getLayout() {
        return R.layout.fragment_onboarding_step_two;
    }

    @Override
    protected BaseViewModel getViewModel() {
        return new OnboardingViewModel(getContext(), dataManager);
    }

    @Override
    protected void updateAnalyticsOpenPage() {
        analyticsManager.updateOpenPage(PAGE_NAME, PAGE_SECTION, PAGE_TYPE);
    }

    public static OnboardingTopicsFragment newInstance(LoginViewCallback callback) {
        OnboardingTopicsFragment fragment = new OnboardingTopicsFragment();
        fragment.callback = callback;
        return fragment;
    }

    @Override
    protected void onFragmentReady() {
        onboardingViewModel = (OnboardingViewModel) viewModel;
        setTextFormat();
        loadProfilePhoto();
        loadTopics();
    }

    @OnClick(R.id.step_two_back_button) public void onStepTwoBackButtonClick() {
        // Unlike step one, this step returns by popping the fragment back stack rather than going
        // through the activity.
        getFragmentManager().popBackStack();
    }

    @OnClick(R.id.step_two_next_button) public void onStepTwoNextButtonClick() {
        if (isAtLeastOneTopicSelected()) {
            showFragment(OnboardingPodcastsFragment.newInstance(callback), OnboardingPodcastsFragment.TAG, true);
            chooseOneTopic.setVisibility(View.GONE);
        } else {
            chooseOneTopic.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the see-more button and sets the scroll view's bottom margin from a dimension
     * resource, which changes how much room the topic list gets.
     */
    @OnClick(R.id.onboarding_see_more_button) public void onSeeMoreButtonClick() {
        seeMore.setVisibility(View.GONE);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) topicsScrollView.getLayoutParams();
        params.bottomMargin = (int) getResources().getDimension(R.dimen.onboarding_recycler_view_bottom_margin);
    }

    private void setTextFormat() {
        setBoldText(stepTwo, getString(R.string.step_2_of_3), getString(R.string.step_2));
        setBoldText(topicsText, getString(R.string.what_topics_are_you_interested_in), getString(R.string.topics));
    }

    private void setBoldText(CustomTextView view, String string, String substring) {
        Spannable span = new SpannableString(string);
        int index = string.indexOf(substring);
        span.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), index, index + substring.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setSpannableText(span, TextView.BufferType.SPANNABLE);
    }

    private void loadProfilePhoto() {
        String userAvatar = dataManager.getUserToken().get_user().get_avatar();
        if (!userAvatar.equals("")) {
            Glide.with(this)
                    .load(userAvatar)
                    .apply(RequestOptions.circleCropTransform())
                    .into(image);
        }
    }

    private void loadTopics() {
        List<ItemData> categories = dataManager.getPodcastDataManager().getPodcastData();
        // Clearing first means a repeated call rebuilds the chips instead of appending duplicates.
        topicsFlexBox.removeAllViews();
        if (categories != null) {
            for (int i = 0; i < categories.size(); i++) {
                ItemData podcastData = categories.get(i);
                // The push tag comes from the category title and the push handler's format string.
                // isAtLeastOneTopicSelected builds it the same way, so both find the same stored
                // state.
                String pushTag = String.format(PushHandler.CATEGORY_PUSH_TAG, podcastData.getTitle());
                // The music category is always shown first
                if (CATEGORY_MUSIC.equalsIgnoreCase(podcastData.getTitle())) {
                    // Music goes to index 0 wherever it sits in the data, but it keeps its data
                    // index i for colouring.
                    topicsFlexBox.addView(setTopicsText(i, podcastData.getTitle(), pushTag), 0);
                } else {
                    topicsFlexBox.addView(setTopicsText(i, podcastData.getTitle(), pushTag));
                }
            }
        }
    }

    /**
     * Inflates a chip, colours it from its stored follow state, and sets its text size and
     * margins. The click listener reads the stored state, flips it, saves it through onClick and
     * recolours the chip, so a second tap reverses the first.
     */
    private CustomTextView setTopicsText(int position, String text, String pushTag) {
        CustomTextView item = (CustomTextView) getLayoutInflater().inflate(R.layout.item_topic, null);
        item.setText(text);
        setItemColor(position, item, dataManager.getLikesFollowManager().isFollowedItem(pushTag));
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, ITEM_TEXT_SIZE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(onboardingViewModel.convertToDP(HORIZONTAL_ITEM_MARGIN),
                onboardingViewModel.convertToDP(ITEM_MARGIN_TOP),
                onboardingViewModel.convertToDP(HORIZONTAL_ITEM_MARGIN),
                onboardingViewModel.convertToDP(ITEM_MARGIN_BOTTOM));
        item.setLayoutParams(params);

        item.setOnClickListener((view) -> {
            boolean isCategoryFollowed = !dataManager.getLikesFollowManager().isFollowedItem(pushTag);
            onClick(text, pushTag, isCategoryFollowed);
            setItemColor(position, item, isCategoryFollowed);
        });

        return item;
    }

    /**
     * A followed chip gets the solid blue background; an unfollowed one gets a colour chosen by
     * its data position.
     */
    private void setItemColor(int position, CustomTextView item, boolean isFollowed) {
        item.setBackground(getResources().getDrawable(isFollowed ? R.drawable.topic_blue_rounded : getColorResourceForItem(position)));
    }

    private int getColorResourceForItem(int position) {
        // Odd positions get the dark background and even ones the light one; for example, 3 gives
        // dark and 4 gives light.
        return position % 2 == 1 ? R.drawable.topic_blue_dark_rounded : R.drawable.topic_blue_light_rounded;
    }

    @Override
    public void onClick(String tag, String pushTag, boolean isFollowed) {
        if (isFollowed) {
            dataManager.getLikesFollowManager().addFollowStatus(getContext(), new LikeItemModel(pushTag, true));
        } else {
            dataManager.getLikesFollowManager().addFollowStatus(getContext(), new LikeItemModel(pushTag, false));
        }
    }

    /**
     * Re-reads the category list and checks each category's push tag. A null list counts as
     * nothing selected.
     */
    private boolean isAtLeastOneTopicSelected() {
        List<ItemData> categories = dataManager.getPodcastDataManager().getPodcastData();
        if (categories == null) {
            return false;
        }
        for (ItemData itemData : categories) {
            String pushTag = String.format(PushHandler.CATEGORY_PUSH_TAG, itemData.getTitle());
            if (dataManager.getLikesFollowManager().isFollowedItem(pushTag)) {
                return true;
            }
        }
        return false;
    }
}
