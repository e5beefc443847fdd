/*
 * Builds share intents and share text. prepareShareContentText strips HTML from the content and
 * fits it, together with the link from prepareShareLink, into MAX_SHARE_DESCRIPTION characters.
 * When the text is cut, it ends at a word boundary in the feed_ellipsize format. shareText sends
 * text through a system chooser.
 */
package sg.valnedor.meradio.utils;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.webkit.URLUtil;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import sg.valnedor.meradio.R;

public class ShareHelper {

    public static final String POST_FIX_RADIO = "/radio";

    /**
     * Request code for startActivityForResult, so the fragment can recognise the chooser's result.
     */
    public static final int SHEAR_REQUEST = 534;

    public static final int MAX_SHARE_DESCRIPTION = 165;

    /**
     *
     * @param fragment an instance of fragment so can support both activity and fragment
     * @param text text to be shared
     * @param extraSubject not important - optional but adding for consistency
     */
    public static void shareText(Fragment fragment, String extraSubject, String text) {

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");

        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

        sendIntent.putExtra(Intent.EXTRA_SUBJECT, extraSubject);
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        Intent shareIntent = Intent.createChooser(sendIntent,
                fragment.getString(R.string.share_chooser_title));

        fragment.startActivityForResult(shareIntent, SHEAR_REQUEST);
    }

    public static String prepareShareLink(Context context, @Nullable String baseLink,
                                          String suffixUrl) {

        if (baseLink != null) {
            // Only the first "/meradio" is replaced, by the share base URL plus suffixUrl; a link
            // without it is kept unchanged and is still returned if it is a valid URL.
            baseLink = baseLink.replaceFirst("/meradio",
                    context.getString(R.string.share_base_url) + suffixUrl);

            if (URLUtil.isValidUrl(baseLink)) {
                return baseLink;
            }
        }

        // Null or invalid links fall back to the store link resource.
        return context.getString(R.string.share_store_link);
    }

    public static String prepareShareContentText(Context context, @Nullable String content,
                                                 @Nullable String url) {

        // The link is built first because its length sets the room left for content.
        final String shareLink = prepareShareLink(context, url, "");
        if (content != null) {
            content = removeHtmlFromString(content); // remove html tags
            // ensure text length is within maximum allowed range or else it'll be truncated by system
            content = content.substring(0, Math.min(content.length(),
                    MAX_SHARE_DESCRIPTION - shareLink.length()));
            // adding ellipsize at the end if total share text is reached maximum allowed range
            if (content.length() == MAX_SHARE_DESCRIPTION - shareLink.length()) {
                // A text cut to the budget, or one exactly that long, is trimmed back to its last
                // space before formatting.
                return String.format(context.getString(R.string.feed_ellipsize),
                        content.substring(0, getCutIndex(content)), shareLink);
            }
            return String.format("%s %s", content, shareLink);
        }
        return shareLink;
    }

    private static int getCutIndex(String content) {
        // Gives the cut point, e.g. "hello world" gives 5; with no space, or only a leading one,
        // the whole text is kept.
        int lastWordIndex = content.lastIndexOf(" ");
        if (lastWordIndex > 0) {
            return lastWordIndex;
        } else {
            return content.length();
        }
    }

    private static String removeHtmlFromString(@Nullable String content) {
        if (content != null) {
            try {
                // If parsing throws, the content is returned unchanged.
                content = Html.fromHtml(content).toString();
            } catch (Exception ignored) {
            }
        }
        return content;
    }
}
