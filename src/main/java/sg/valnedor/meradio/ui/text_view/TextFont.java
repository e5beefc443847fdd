/*
 * Font choices for the custom text views, each tied to the integer stored in the layout attribute.
 * fromId turns that integer into a constant, and the constant then gives the typeface loaded from
 * assets and the style value passed along with it.
 */
package sg.valnedor.meradio.ui.text_view;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Enum representing font that can be applied on Text.
 */

public enum TextFont {
    NORMAL(0),
    BOLD(1),
    LIGHT(2);

    private final int id;

    TextFont(int id) {
        this.id = id;
    }

    public int getValue() {
        return id;
    }

    /**
     * Linear search over the constants; any id other than 0, 1 or 2, such as an unset attribute's
     * default or a wrong value in XML, yields NORMAL.
     */
    public static TextFont fromId(int id) {
        for (TextFont font : values()) {
            if (font.getValue() == id) {
                return font;
            }
        }
        return NORMAL;
    }

    /**
     * Getting Typeface from id.
     *
     * @param context Context
     * @return Typeface
     */
    public Typeface asTypeface(Context context) {
        String customFontPath = "";
        switch (fromId(id)) {
            case LIGHT: {
                customFontPath = "font/akrobat/Light.otf";
                break;
            }
            case BOLD: {
                customFontPath = "font/akrobat/Bold.otf";
                break;
            }
            case NORMAL: {
                customFontPath = "font/akrobat/Regular.otf";
                break;
            }
        }
        // Loads the typeface from the app's assets on each call, so the path must match a file
        // packaged under assets.
        return Typeface.createFromAsset(context.getAssets(), customFontPath);
    }

    /**
     * Fetching typefaceStyle.
     * @return int
     */
    public int asTypefaceStyle() {
        switch (fromId(id)){
            case BOLD: {
                return Typeface.BOLD;
            }
            case LIGHT: {
                return Typeface.NORMAL;
            }
            case NORMAL: {
                return Typeface.NORMAL;
            }
            default:return Typeface.NORMAL;
        }
    }
}
