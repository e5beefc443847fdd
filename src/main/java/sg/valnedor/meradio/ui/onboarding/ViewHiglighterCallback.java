package sg.valnedor.meradio.ui.onboarding;

import android.view.View;

/**
 * Lets the highlighter hand labels to a parent layout, since a plain View cannot hold children.
 * Margins are in pixels.
 */
public interface ViewHiglighterCallback {
    /**
     * Call when a label {@link View} is ready to be added
     *
     * @param labelViewToAdd label to add
     * @param marginLeft left margin of the label
     * @param marginTop top margin of the label
     * @param marginRight right margin of the label
     * @param marginBottom bottom margin of the label
     */
    void onLabelReadyToAdd(View labelViewToAdd, int marginLeft, int marginTop, int marginRight, int marginBottom);
}
