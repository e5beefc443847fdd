/*
 * Holds one highlight entry: a target view, an optional label view, the side where the label goes,
 * and a left cutoff used by ViewHighlighter when tracing the target. Plain getters and setters
 * expose every field.
 */
package sg.valnedor.meradio.ui.onboarding;

import android.view.View;

/**
 * Contains the view, the label of the view
 */
public class ViewWithLabel {
    /**
     * labelPosition starts at 0, which is LABEL_TOP, and ViewHighlighter treats any value outside
     * these four like LABEL_TOP.
     */
    public static final int LABEL_TOP = 0;
    public static final int LABEL_BOTTOM = 1;
    public static final int LABEL_START = 2;
    public static final int LABEL_END = 3;

    private View view;
    private View label;
    private int labelPosition;
    /**
     * An x coordinate in the overlay's space; target columns to its left stay covered. The default
     * of 0 skips nothing for targets at x of 0 or more.
     */
    private int paddingStart;

    public ViewWithLabel() {

    }

    public ViewWithLabel(View view) {
        this.view = view;
    }

    public ViewWithLabel(View view, View label, int labelPosition) {
        this.view = view;
        this.label = label;
        this.labelPosition = labelPosition;
    }

    public ViewWithLabel(View label, int labelPosition) {
        this.label = label;
        this.labelPosition = labelPosition;
    }

    public int getLabelPosition() {
        return labelPosition;
    }

    public int getPaddingStart() {
        return paddingStart;
    }

    public void setPaddingStart(int paddingStart) {
        this.paddingStart = paddingStart;
    }

    public void setLabelPosition(int labelPosition) {
        this.labelPosition = labelPosition;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public View getLabel() {
        return label;
    }

    public void setLabel(View label) {
        this.label = label;
    }
}
