/*
 * Text view that parses every string passed to setText as HTML, applies a font chosen by a layout
 * attribute, and can make web links clickable. When it is inflated with attributes, setAttr reads
 * the styleable once: index 0 turns on link handling and index 1 picks the TextFont. The array is
 * recycled at the end of setCustomFont, so that call must stay last. A clicked link with a valid
 * URL opens WebLinksActivity, with the URL under the key web_url_data.
 */
package sg.valnedor.meradio.ui.text_view;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.Html;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.webkit.URLUtil;

import androidx.appcompat.widget.AppCompatTextView;

import me.saket.bettermovementmethod.BetterLinkMovementMethod;
import me.saket.bettermovementmethod.BetterLinkMovementMethod.OnLinkClickListener;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.activities.WebLinksActivity;

/**
 * Custom Textview to hold all the custom properties to be implemented.
 */
public class CustomTextView extends AppCompatTextView {

    /**
     * Returning true marks every click as handled, even when the URL is invalid and nothing opens.
     */
    private OnLinkClickListener onLinkClickListener = (textView, url) -> {
        if (URLUtil.isValidUrl(url)) {
            Intent intent = new Intent(getContext(), WebLinksActivity.class);
            intent.putExtra("web_url_data", url);
            getContext().startActivity(intent);
        }
        return true;
    };

    /**
     * Code-only construction reads no attributes, so the default typeface is kept and links are
     * not made clickable.
     */
    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAttr(context, attrs);
    }

    private void setAttr(Context ctx, AttributeSet attrs) {
        TypedArray attrArray = getContext().obtainStyledAttributes(attrs, R.styleable.CustomTextView);
        setHtmlParams(attrArray);
        setCustomFont(ctx, attrArray);
    }

    private void setHtmlParams(TypedArray attrArray) {
        boolean isHtmlParseEnabled = attrArray.getBoolean(0, false);
        if (isHtmlParseEnabled) {
            textProperties();
        }
    }

    /**
     * Set custom Font.
     *
     * @param ctx       Context
     * @param attrArray attrs
     */
    private void setCustomFont(Context ctx, TypedArray attrArray) {
        TextFont customFont = TextFont.fromId(attrArray.getInt(1, 0));
        // Set font in the Textview.
        setTypeface(customFont.asTypeface(ctx), customFont.asTypefaceStyle());
        attrArray.recycle();
    }

    @Override
    public void setText(CharSequence charSequence, BufferType type) {
        // Null becomes an empty string; anything else is turned into a plain string and parsed as
        // HTML, so spans already on a CharSequence are lost and angle brackets are read as tags.
        if (charSequence != null) {
            // From API 24 the mode must be given; FROM_HTML_MODE_LEGACY parses the same way as the
            // older one-argument call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                super.setText(Html.fromHtml(charSequence.toString(), Html.FROM_HTML_MODE_LEGACY), type);
            } else {
                super.setText(Html.fromHtml(charSequence.toString()), type);
            }
        } else {
            super.setText("", type);
        }
    }

    /**
     * Skips the HTML parsing in setText, so the given CharSequence keeps its spans.
     */
    public void setSpannableText(CharSequence charSequence, BufferType type) {
        super.setText(charSequence, type);
    }


    /**
     * Set HTML in Text view.
     */
    private void textProperties() {
        // Parse the web links in the text.
        Linkify.addLinks(this, Linkify.WEB_URLS);

        // Set up to make links clickable.
        setLinksClickable(true);

        // Usage for LinkifiedTextView with MovementMethod.
        setMovementMethod(BetterLinkMovementMethod.linkify(Linkify.WEB_URLS, this).setOnLinkClickListener(onLinkClickListener));
    }

    public void setOnLinkClickListener(OnLinkClickListener onLinkClickListener) {
        this.onLinkClickListener = onLinkClickListener;
    }
}
