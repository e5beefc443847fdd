/*
 * Shows a full-screen, transparent dialog in which everything is covered except the given target
 * views, with their labels placed beside them. onCreate inflates the layout, stretches and clears
 * the window, and then adds a ViewHighlighter to the root FrameLayout. While drawing, the
 * highlighter hands each label and its margins back through viewHiglighterCallback, and
 * addLabelToRootView inserts the label into the same root. dialogRootView is assigned in
 * addViewHighlighter, and labels only arrive after the highlighter has been attached there.
 */
package sg.valnedor.meradio.ui.onboarding;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import java.util.List;

import sg.valnedor.meradio.R;

public class OnBoardDialog extends Dialog {
    private List<ViewWithLabel> highlightedViews;
    private FrameLayout dialogRootView;

    /**
     * The field initializer captures this dialog, so the highlighter can add labels without
     * holding a reference to the dialog.
     */
    private ViewHiglighterCallback viewHiglighterCallback = (labelViewToAdd, marginLeft, marginTop, marginRight, marginBottom) -> {
        addLabelToRootView(labelViewToAdd, marginLeft, marginTop, marginRight, marginBottom);
    };

    public OnBoardDialog(Context context, List<ViewWithLabel> highlightedViews) {
        super(context, R.style.OnBardingDialogStyle);
        this.highlightedViews = highlightedViews;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_on_board);
        updateViewPosition();
        addViewHighlighter();
    }

    private void updateViewPosition() {
        Window window = getWindow();
        if (window != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Window dimming is switched off because ViewHighlighter paints its own coloured layer
            // over the whole area.
            window.setDimAmount(0f);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    private void addViewHighlighter() {
        dialogRootView = findViewById(R.id.on_board_root_view);
        if (dialogRootView != null) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ViewHighlighter view = new ViewHighlighter(getContext(), highlightedViews, viewHiglighterCallback);
            view.setLayoutParams(params);
            dialogRootView.addView(view);
        }
    }

    private void addLabelToRootView(View labelView, int marginLeft, int marginTop, int marginRight, int marginBottom) {
        if (dialogRootView != null && labelView != null) {
            // The label fills the root and the margins confine it to one side of the target; for
            // example, marginTop equal to the target's bottom edge starts the label just below the
            // target.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.setMargins(marginLeft, marginTop, marginRight, marginBottom);
            labelView.setLayoutParams(params);
            dialogRootView.addView(labelView);
        }
    }
}
