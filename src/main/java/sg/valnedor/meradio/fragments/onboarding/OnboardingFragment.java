/*
 * Shows an onboarding overlay. When the fragment is ready it fills the root frame with a
 * highlighter built from the given labelled views, then adds any extra views on top. The lists go
 * from the factory methods straight into fields, not through arguments. The highlighter receives a
 * callback bound to this fragment, and through it hands back label views and their positions,
 * which are placed in the same root frame.
 */
package sg.valnedor.meradio.fragments.onboarding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.fragments.BaseFragment;
import sg.valnedor.meradio.ui.onboarding.ViewHighlighter;
import sg.valnedor.meradio.ui.onboarding.ViewHiglighterCallback;
import sg.valnedor.meradio.ui.onboarding.ViewWithLabel;
import sg.valnedor.meradio.viewmodels.BaseViewModel;

public class OnboardingFragment extends BaseFragment {
    private List<ViewWithLabel> highlightedViews = new ArrayList<>();
    private List<View> mainViews = new ArrayList<>();
    /**
     * This method reference is captured at construction and adds labels to the root frame; once
     * the view is unbound the frame is null and the call does nothing.
     */
    private ViewHiglighterCallback viewHiglighterCallback = this::addLabelToRootView;

    public static OnboardingFragment newInstance(List<ViewWithLabel> highlightedViews,
                                                 List<View> mainViews) {
        OnboardingFragment fragment = new OnboardingFragment();
        fragment.highlightedViews = highlightedViews;
        fragment.mainViews = mainViews;
        return fragment;
    }

    public static OnboardingFragment newInstance(List<ViewWithLabel> highlightedViews) {
        OnboardingFragment fragment = new OnboardingFragment();
        fragment.highlightedViews = highlightedViews;
        // An empty list, so addMainViews adds nothing for fragments made this way.
        fragment.mainViews = new ArrayList<>();
        return fragment;
    }

    @BindView(R.id.on_board_root_view)
    FrameLayout dialogRootView;

    @Override
    protected void updateAnalyticsOpenPage() {

    }

    @Override
    protected void onFragmentReady() {
        // The order sets the drawing order: in a FrameLayout later children draw above earlier
        // ones, so the main views sit above the highlighter.
        addViewHighlighter();
        addMainViews();
    }

    private void addViewHighlighter() {
        if (dialogRootView != null) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            ViewHighlighter viewHighlighter = new ViewHighlighter(getContext(), highlightedViews,
                    viewHiglighterCallback);
            viewHighlighter.setLayoutParams(params);
            dialogRootView.addView(viewHighlighter);
        }
    }

    private void addLabelToRootView(View labelView, int x, int y, int width, int height) {
        if (dialogRootView == null || labelView == null) {
            return;
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        // The arguments run left, top, right, bottom, so a label at x=40, y=100 is inset 40 from
        // the left and 100 from the top of the full-size frame, and the last two values inset it
        // from the right and bottom.
        params.setMargins(x, y, width, height);
        labelView.setLayoutParams(params);
        dialogRootView.addView(labelView);
    }

    private void addMainViews() {
        for (View view : mainViews) {
            // Null entries in the list are skipped.
            if (view != null) {
                dialogRootView.addView(view);
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_on_board;
    }

    @Override
    protected BaseViewModel getViewModel() {
        return null;
    }
}
