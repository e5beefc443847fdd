/*
 * Shows a message dialog with a title, a description and one button. Callers set it up through
 * CustomDialog.Builder and call build(), because the constructor is private. The builder's values
 * are copied into fields and reach the views only when onCreate runs, after the layout is inflated
 * and bound. The button runs the optional listener and then always dismisses the dialog.
 */
package sg.valnedor.meradio.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import sg.valnedor.meradio.R;

/**
 * Custom dialog class
 */
public class CustomDialog extends Dialog {

    /**
     * Bound by ButterKnife.bind in onCreate and null before the dialog is created, which is why
     * the setters check for null.
     */
    @BindView(R.id.custom_dialog_title)
    TextView titleTextView;
    @BindView(R.id.custom_dialog_description)
    TextView descriptionTextView;

    private String title;
    private String description;
    private boolean cancelable;
    private View.OnClickListener onButtonClickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custom);
        // Binding must come after setContentView so that the annotated views exist when they are
        // looked up.
        ButterKnife.bind(this);
        // Touches outside the dialog and the back button both follow the one cancelable flag,
        // which the builder sets to true by default.
        setCanceledOnTouchOutside(cancelable);
        setCancelable(cancelable);
        initDialog();
    }

    @OnClick(R.id.custom_dialog_button)
    public void onButtonClick(View view) {
        if (onButtonClickListener != null) {
            onButtonClickListener.onClick(view);
        }
        dismiss();
    }

    private CustomDialog(Builder builder) {
        super(builder.context);
        this.title = builder.title;
        this.description = builder.description;
        this.cancelable = builder.cancelable;
        this.onButtonClickListener = builder.onButtonClickListener;
    }

    private void initDialog() {
        setTitle(title);
        setDescription(description);
    }

    /**
     * initDialog passes a String, so Java picks this overload over Dialog.setTitle(CharSequence),
     * and the text goes into the layout's title view rather than the window title.
     */
    private void setTitle(String title) {
        this.title = title;
        if (this.titleTextView != null) {
            titleTextView.setText(this.title);
        }
    }

    private void setDescription(String description) {
        this.description = description;
        if (this.descriptionTextView !=null) {
            descriptionTextView.setText(this.description);
        }
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String description;
        private boolean cancelable = true;
        private View.OnClickListener onButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder description(String description) {
            this.description = description;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder onButtonClickListener(View.OnClickListener onButtonClickListener) {
            this.onButtonClickListener = onButtonClickListener;
            return this;
        }

        public CustomDialog build() {
            return new CustomDialog(this);
        }
    }

}
