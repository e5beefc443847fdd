/*
 * Edit text that applies a font chosen by a layout attribute and keeps the keyboard's action key
 * even for multi-line input. The font is set only when the view is inflated with attributes; the
 * code-only constructor keeps the default typeface.
 */
package sg.valnedor.meradio.ui.text_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;

import sg.valnedor.meradio.R;

public class CustomEditText extends AppCompatEditText {

    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomFont(context, attrs);
    }

    /**
     * Set custom Font.
     *
     * @param ctx   Context
     * @param attrs attrs
     */
    private void setCustomFont(Context ctx, AttributeSet attrs) {
        TypedArray atypefoceAttrs = getContext().obtainStyledAttributes(attrs, R.styleable.CustomEditText);
        // Index 0 is the first attribute of the CustomEditText styleable; a missing or unknown
        // value falls back to NORMAL through fromId.
        Typeface customFont = TextFont.fromId(atypefoceAttrs.getInt(0, 0)).asTypeface(ctx);
        setTypeface(customFont);
        atypefoceAttrs.recycle();
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        // Cleared after super has filled outAttrs, because a multi-line text view sets this flag
        // there and the keyboard would then offer a newline key instead of the action.
        outAttrs.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
        return connection;
    }
}
