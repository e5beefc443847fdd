package sg.valnedor.meradio.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import sg.valnedor.meradio.MeRadioApp;
import sg.valnedor.meradio.R;
import sg.valnedor.meradio.activities.BaseActivity;
import sg.valnedor.meradio.activities.MainActivity;
import sg.valnedor.meradio.adapters.podcast_queue.SuggestedPodcastAdapter;
import sg.valnedor.meradio.backend.ApiClient;
import sg.valnedor.meradio.managers.analytics.AnalyticsEvents;
import sg.valnedor.meradio.managers.data.DataManager;
import sg.valnedor.meradio.managers.notifications.LocalNotificationManager;
import sg.valnedor.meradio.managers.offline.PodcastDownloadManager;
import sg.valnedor.meradio.managers.player.PlayerManager;
import sg.valnedor.meradio.models.analytics.OpenPageData;
import sg.valnedor.meradio.models.offline.OfflineFileData;
import sg.valnedor.meradio.ui.dialog.connection.ConnectionInfoDialog;
import sg.valnedor.meradio.ui.dialog.connection.ConnectionInfoDialogCallback;
import sg.valnedor.meradio.ui.onboarding.OnBoardDialog;
import sg.valnedor.meradio.ui.onboarding.ViewWithLabel;
import sg.valnedor.meradio.utils.CacheHelper;
import sg.valnedor.meradio.utils.NetworkHelper;
import sg.valnedor.meradio.viewmodels.BaseViewModel;
import sg.valnedor.meradio.viewmodels.podcastQueue.EpisodeItemViewModel;

/**
 * Every fragment: injects the app's managers, shows getLayout() with its bound views, then
 * hands over to onFragmentReady.
 */
public abstract class BaseFragment extends Fragment {

    @Inject
    protected DataManager dataManager;

    @Inject
    protected ApiClient apiClient;

    @Inject
    protected CacheHelper cacheHelper;

    @Inject
    protected AnalyticsEvents analyticsManager;

    @Inject
    protected LocalNotificationManager localNotificationManager;

    @Inject
    protected PlayerManager playerManager;

    @Inject
    protected PodcastDownloadManager podcastDownloadManager;

    protected CompositeDisposable composite = new CompositeDisposable();

    protected BaseViewModel viewModel;

    private Unbinder unbinder;

    protected abstract int getLayout();

    protected abstract BaseViewModel getViewModel();

    protected abstract void onFragmentReady();

    protected abstract void updateAnalyticsOpenPage();

    protected int getChildFragmentContainer() {
        return 0;
    }

    public OpenPageData getAnalyticsMainPageData() {
        return null;
    }

    public void scrollToTop() {
    }

    /**
     * Called before the fragment leaves through its own back button.
     */
    protected void onBackPressedAction() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MeRadioApp) requireActivity().getApplication()).getComponent().inject(this);
        viewModel = getViewModel();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayout(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onFragmentReady();
    }

    @Override
    public void onStart() {
        super.onStart();
        updateAnalyticsOpenPage();
    }

    /**
     * Unbinds the views only now: a focused field's listener still runs as its view leaves the screen.
     */
    @Override
    public void onDestroy() {
        composite.dispose();
        if (viewModel != null) {
            viewModel.onDestroy();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    public void showFragment(Fragment fragment, String tag, boolean addToBackStack) {
        ((BaseActivity) requireActivity()).showFragment(fragment, tag, addToBackStack);
    }

    /**
     * Puts the fragment where the screen's full screens go, over this one.
     */
    public void replaceFragment(Fragment fragment, String tag, boolean addToBackStack) {
        showFragment(fragment, tag, addToBackStack);
    }

    public void showChildFragment(Fragment fragment, String tag, boolean addToBackStack) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction()
                .add(getChildFragmentContainer(), fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Opens the soft keyboard for the view that has the focus.
     */
    protected void showKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && activity.getCurrentFocus() != null) {
            imm.showSoftInput(activity.getCurrentFocus(), InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void runActivity(Class<?> activityClass) {
        startActivity(new android.content.Intent(getContext(), activityClass));
        requireActivity().finish();
    }

    /**
     * Reports the page again when the given view scrolls back into sight.
     */
    public void updateAnalyticsProgress(View view) {
        if (view != null && view.isShown()) {
            updateAnalyticsOpenPage();
        }
    }

    /**
     * Highlights the views over the screen once the given tab shows, with the close hint on top,
     * and remembers that the given onboarding keys were shown.
     */
    protected void showOnboardingView(List<ViewWithLabel> views, int menuItem, @LayoutRes int closeHintLayout, List<String> keys) {
        if (getActivity() instanceof MainActivity && ((MainActivity) getActivity()).getSelectedMenuItem() != menuItem) {
            return;
        }
        OnBoardDialog dialog = new OnBoardDialog(requireContext(), views);
        dialog.setOnShowListener(shown -> {
            FrameLayout root = dialog.findViewById(R.id.on_board_root_view);
            View closeHint = getLayoutInflater().inflate(closeHintLayout, root, false);
            closeHint.setOnClickListener(view -> dialog.dismiss());
            root.addView(closeHint);
        });
        dialog.show();
        for (String key : keys) {
            cacheHelper.setOnBardingItemDisplayed(key);
        }
    }

    /**
     * Rows of these adapters follow the download progress and finished downloads.
     */
    public void setPodcastsAdapters(List<SuggestedPodcastAdapter> adapters) {
        List<SuggestedPodcastAdapter> podcastAdapters = new ArrayList<>(adapters);
        composite.add(podcastDownloadManager.getFileProgressPublisher().subscribe(state ->
                updateDownloads(podcastAdapters, state.getTrackId(), (int) (state.getProgress() * 100 / state.getFileSize()))));
        composite.add(podcastDownloadManager.getDownloadedFilesStatusChanges().subscribe(files -> updateDownloads(podcastAdapters, -1, -1)));
    }

    private void updateDownloads(List<SuggestedPodcastAdapter> adapters, int trackId, int percent) {
        for (SuggestedPodcastAdapter adapter : adapters) {
            for (EpisodeItemViewModel model : adapter.getSuggestedPodcastViewModels()) {
                model.setProgress(model.getEpisodeId() == trackId ? percent : podcastDownloadManager.getTrackProgress(model.getEpisodeId()));
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Queues the downloads; off Wi-Fi the user first chooses whether mobile data may be used.
     */
    public void addFileToDownloadQueue(List<OfflineFileData> files) {
        if (NetworkHelper.isConnectedToWifi(requireContext())) {
            podcastDownloadManager.addFileToQueue(files);
            return;
        }
        int durationInSeconds = 0;
        for (OfflineFileData file : files) {
            durationInSeconds += file.getTrackSize();
        }
        ConnectionInfoDialog dialog = new ConnectionInfoDialog(requireContext(), R.style.CustomDialog, durationInSeconds);
        dialog.setCallback(new ConnectionInfoDialogCallback() {
            @Override
            public void onOnlyWifiDataGranted() {
                podcastDownloadManager.setDownloadMode(PodcastDownloadManager.DOWNLOAD_MODE_WIFI);
                podcastDownloadManager.addFileToQueue(files);
            }

            @Override
            public void onNetworkDataGranted() {
                podcastDownloadManager.setDownloadMode(PodcastDownloadManager.DOWNLOAD_MODE_MOBILE);
                podcastDownloadManager.addFileToQueue(files);
            }
        });
        dialog.show();
    }
}
