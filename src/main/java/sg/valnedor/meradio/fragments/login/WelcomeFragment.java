/*
 * Greets a user who has signed in. When the screen is ready, it clears the first-run flag and
 * fills the greeting with the user's first name. If the avatar URL is non-empty, Glide loads it as
 * a circle-cropped photo, and the edit-details text is then styled. The edit link signs the user
 * out through dataManager. The next button opens the following activity through the callback only
 * when the follow list holds an active follow among radio stations, among podcast topics and among
 * podcasts. If any of the three is missing, it shows the radio-station onboarding screen instead.
 */
package sg.valnedor.meradio.fragments.login;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.activities.LoginActivity;
import sg.valnedor.meradio.callbacks.login.LoginViewCallback;
import sg.valnedor.meradio.fragments.BaseFragment;
import sg.valnedor.meradio.managers.notifications.PushHandler;
import sg.valnedor.meradio.models.likes.LikeItemModel;
import sg.valnedor.meradio.models.podcast.ItemData;
import sg.valnedor.meradio.models.podcast.Playlist;
import sg.valnedor.meradio.ui.text_view.CustomTextView;
import sg.valnedor.meradio.viewmodels.BaseViewModel;

public class WelcomeFragment extends BaseFragment{
    public static final String PAGE_NAME = "welcome";
    public static final String PAGE_SECTION = "login";
    public static final String PAGE_TYPE = "Home Page";

    public static final String TAG = WelcomeFragment.class.getSimpleName();

    @BindView(R.id.welcome_edit_details)
    CustomTextView editDetails;

    @BindView(R.id.welcome_hello_text)
    CustomTextView helloText;

    @BindView(R.id.circle_image_view)
    ImageView profileImage;

    /**
     * Set by newInstance; onNextButtonClick falls back to the host activity when it is null.
     */
    private LoginViewCallback callback;

    public static WelcomeFragment newInstance(LoginViewCallback loginViewCallback) {
        WelcomeFragment welcomeFragment = new WelcomeFragment();
        welcomeFragment.callback = loginViewCallback;
        return welcomeFragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_welcome_screen;
    }

    @Override
    protected BaseViewModel getViewModel() {
        return null;
    }

    @Override
    protected void updateAnalyticsOpenPage() {
        analyticsManager.updateOpenPage(PAGE_NAME, PAGE_SECTION, PAGE_TYPE);
    }

    @Override
    protected void onFragmentReady() {
        // The first-run flag is cleared as soon as this screen is ready, before any button is
        // pressed.
        cacheHelper.setFirstRun(false);
        loadUser();
        setTextFormat();
        ((LoginActivity) getActivity()).hideHeader();
    }

    @OnClick(R.id.welcome_edit_details)
    public void onEditDetailsClick() {
        dataManager.signOutFromLogin(this, localNotificationManager);
    }

    @OnClick(R.id.welcome_button)
    public void onNextButtonClick(){
        // Falls back to the host activity only when no callback was passed in and the host
        // implements LoginViewCallback.
        if (callback == null && getActivity() instanceof LoginViewCallback) {
            callback = (LoginViewCallback) getActivity();
        }
        if (isUserFollowDataSelected()) {
            callback.onNextActivityOpen();
        } else {
            // The resolved callback is passed on to the onboarding screen.
            showFragment(OnboardingRadiostationFragment.newInstance(callback), OnboardingRadiostationFragment.TAG, true);
        }
    }

    private void loadUserName(String userName){
        // welcome_hello_text is a format pattern and the first name fills its placeholder;
        // String.format ignores the name if the pattern has no placeholder.
        helloText.setText(String.format(getString(R.string.welcome_hello_text), userName));
    }

    private void loadProfilePhoto(String profilePhotoUrl){
        // Glide ties the request to this fragment's lifecycle and crops the image into a circle
        // before placing it in profileImage.
        Glide.with(this)
                .load(profilePhotoUrl)
                .apply(RequestOptions.circleCropTransform())
                .into(profileImage);
    }

    private void loadUser(){
        // If the avatar is empty, no load is started and profileImage keeps what the layout gives
        // it; the first name is set either way.
        if(!dataManager.getUserToken().get_user().get_avatar().equals("")) {
            loadProfilePhoto(dataManager.getUserToken().get_user().get_avatar());
        }
        loadUserName(dataManager.getUserToken().get_user().get_firstName());
    }

    private void setTextFormat() {
        // String.format with no arguments only resolves escapes such as %% and would throw if the
        // text held a placeholder.
        String fullString = String.format(getString(R.string.edit_details_text));
        Spannable wordToSpan = new SpannableString(fullString);

        // Get the start and end index of the part to underline
        String fullText = String.format(getString(R.string.edit_details_text));
        String underlinedPart = getString(R.string.edit_details_text_to_bold_and_underline);
        // For example, with text "Not you? Edit details" and part "Edit details", start is 9 and
        // end is 21; bold then covers indexes 0 to 7 ("Not you?") and the underline covers 9 to
        // 20.
        int start = fullText.indexOf(underlinedPart);
        int end = start + underlinedPart.length();

        // Bold the text before that part and underline the part itself
        if(start > 0) {
            wordToSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, start - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            wordToSpan.setSpan(new UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Apply the spannable text to the editDetails TextView
        editDetails.setSpannableText(wordToSpan, TextView.BufferType.SPANNABLE);

    }

    private boolean isUserFollowDataSelected(){
        List<LikeItemModel> listLikes = dataManager.getLikesFollowManager().getFollowList();

        // All three checks must pass, and && stops at the first false, so later scans are skipped.
        return isRadioDataSelected(listLikes) &&
                isPodcastTopicSelected(listLikes) &&
                isPodcastSelected(listLikes);
    }

    /**
     * A station counts when its push tag equals a follow id, ignoring case, and that follow's
     * status is true; the first match ends the scan.
     */
    private boolean isRadioDataSelected(List<LikeItemModel> listLikes) {
        for(ItemData radioItemData : dataManager.getRadioDataManager().getRadioData()){
            for(LikeItemModel likeItemModel : listLikes){
                if(radioItemData.getPushTag().equalsIgnoreCase(likeItemModel.getId()) && likeItemModel.isStatus()){
                    return true;
                }
            }
        }
        return false;
    }

    private boolean isPodcastTopicSelected(List<LikeItemModel> listLikes) {
        for(ItemData podcastItemData : dataManager.getPodcastDataManager().getPodcastData()){
            for(LikeItemModel likeItemModel : listLikes){
                // The topic tag is built by formatting CATEGORY_PUSH_TAG with the podcast's title,
                // then compared with the follow id ignoring case.
                String pushTag = String.format(PushHandler.CATEGORY_PUSH_TAG, podcastItemData.getTitle());
                if(pushTag.equalsIgnoreCase(likeItemModel.getId()) && likeItemModel.isStatus()){
                    return true;
                }
            }
        }
        return false;
    }

    private boolean isPodcastSelected(List<LikeItemModel> listLikes) {
        for(ItemData podcastItemData : dataManager.getPodcastDataManager().getPodcastData()){
            for(LikeItemModel likeItemModel : listLikes){
                List<Playlist> playlists = podcastItemData.getPlaylists();
                // Only each podcast's first playlist is compared, so a podcast without playlists
                // can never match.
                if(playlists.size() > 0){
                    if(playlists.get(0).getPushTag().equalsIgnoreCase(likeItemModel.getId()) && likeItemModel.isStatus()){
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
