/*
 * Shows the first onboarding step, where the user picks radio stations from a grid under a bold
 * step heading and the user's avatar. When the fragment is ready it hides the LoginActivity
 * headers, formats the texts and loads the avatar. It then reads the station list from the radio
 * data manager and hands it to an adapter that shares the likes/follow manager. Taps come back
 * through onClick, which records the follow state in that manager. The next button moves on to the
 * topics step only when a station in the list is followed; otherwise it shows a prompt.
 */
package sg.valnedor.meradio.fragments.login;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.activities.LoginActivity;
import sg.valnedor.meradio.adapters.onboarding.OnboardingRadiostationsAdapter;
import sg.valnedor.meradio.callbacks.OnBoardingRadioCallback;
import sg.valnedor.meradio.callbacks.login.LoginViewCallback;
import sg.valnedor.meradio.fragments.BaseFragment;
import sg.valnedor.meradio.models.likes.LikeItemModel;
import sg.valnedor.meradio.models.podcast.ItemData;
import sg.valnedor.meradio.ui.text_view.CustomTextView;
import sg.valnedor.meradio.viewmodels.BaseViewModel;

public class OnboardingRadiostationFragment extends BaseFragment implements OnBoardingRadioCallback {

    public static final String PAGE_NAME = "radio";
    public static final String PAGE_SECTION = "onboarding";
    public static final String PAGE_TYPE = "Home Page";
    public static final String TAG = OnboardingRadiostationFragment.class.getSimpleName();

    @BindView(R.id.onboarding_radiostation_text)
    CustomTextView radiostationText;
    @BindView(R.id.step_one_text) CustomTextView stepOne;
    @BindView(R.id.onboarding_step_one_profile_image) ImageView image;
    @BindView(R.id.onboarding_radiostation_recycler_view) RecyclerView recyclerView;
    @BindView(R.id.choose_one_radiostation)CustomTextView chooseOneRadiostation;

    /**
     * Stations shown in the grid, set in onFragmentReady. isAtLeastOneelected iterates this field,
     * so it must be filled before the next button is used.
     */
    private List<ItemData> list;
    /**
     * Only passed on to the next step's newInstance, so every step of the flow gets the same
     * callback.
     */
    private LoginViewCallback callback;
    private OnboardingRadiostationsAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.fragment_onboarding_step_one;
    }

    @Override
    protected BaseViewModel getViewModel() {
        return null;
    }

    @Override
    protected void updateAnalyticsOpenPage() {
        analyticsManager.updateOpenPage(PAGE_NAME, PAGE_SECTION, PAGE_TYPE);

    }

    /**
     * The callback goes into an instance field, not fragment arguments, so only instances built
     * through this factory carry it.
     */
    public static OnboardingRadiostationFragment newInstance(LoginViewCallback callback) {
        OnboardingRadiostationFragment fragment = new OnboardingRadiostationFragment();
        fragment.callback = callback;
        return fragment;
    }

    /**
     * The casts require LoginActivity as the host. The station list is fetched before initList and
     * kept in the field for the selection check.
     */
    @Override
    protected void onFragmentReady() {
        ((LoginActivity) getActivity()).hideHeader();
        ((LoginActivity) getActivity()).hideErrorHeader();
        setTextFormat();
        loadProfilePhoto();
        list = dataManager.getRadioDataManager().getRadioData();
        initList(list);
    }

    /**
     * The null check covers a tap arriving after the fragment has been detached from its activity.
     */
    @OnClick(R.id.step_one_back_button) public void onStepOneBackButtonClick() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    /**
     * The prompt is hidden after moving on, so it is gone if the user comes back to this step.
     */
    @OnClick(R.id.step_one_next_button) public void onStepOneNextButtonClick() {
        if (isAtLeastOneelected()) {
            showFragment(OnboardingTopicsFragment.newInstance(callback), OnboardingTopicsFragment.TAG, true);
            chooseOneRadiostation.setVisibility(View.GONE);
        } else {
            chooseOneRadiostation.setVisibility(View.VISIBLE);
        }
    }

    private void setTextFormat() {
        setBoldText(stepOne, getString(R.string.step_1_of_3), getString(R.string.step_1));
        setBoldText(radiostationText, getString(R.string.what_radiostations_do_you_listen_to), getString(R.string.radiostations));
    }

    /**
     * Bolds the first occurrence of substring inside string, such as the step label inside the
     * step heading; EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge unbolded.
     */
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

    private void initList(List<ItemData> list) {
        adapter = new OnboardingRadiostationsAdapter(getContext(), dataManager.getLikesFollowManager(), list, this);
        // A 12-column grid lets a row hold either 4 items of span 3 or 3 items of span 4.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 12, LinearLayoutManager.VERTICAL, false);

        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions repeat in groups of 7. The first four take span 3 and fill one row (4
                // × 3 = 12), and the next three take span 4 and fill the next (3 × 4 = 12). For
                // example, position 9 gives 9 % 7 = 2 and span 3, while position 12 gives 5 and
                // span 4.
                switch (position % 7) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        return 3;
                    default:
                        return 4;
                }
            }
        });

        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    /**
     * The adapter calls this with the new follow state. The state is stored under the item's push
     * tag, and notifyItemChanged rebinds that row so it can show the change.
     */
    @Override
    public void onClick(int position, String pushTag, boolean isFollowed) {
        if (isFollowed) {
            dataManager.getLikesFollowManager().addFollowStatus(getContext(), new LikeItemModel(pushTag, true));
        } else {
            dataManager.getLikesFollowManager().addFollowStatus(getContext(), new LikeItemModel(pushTag, false));
        }
        adapter.notifyItemChanged(position);
    }

    /**
     * Returns true at the first non-null station whose push tag is followed; null entries are
     * skipped.
     */
    private boolean isAtLeastOneelected() {
        for (ItemData itemData : list) {
            if (itemData != null) {
                if (dataManager.getLikesFollowManager().isFollowedItem(itemData.getPushTag())) {
                    return true;
                }
            }
        }
        return false;
    }
}
