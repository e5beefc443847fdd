/*
 * Checks under Robolectric, with the plain Android Application, what
 * ShareHelper.prepareShareContentText shares for short and for long text, each time ending in the
 * store link string.
 */
package sg.valnedor.meradio.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import sg.valnedor.meradio.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // until MeRadioApp exists
public class ShareHelperTest {

    @Test
    public void shareTextKeepsShortContentAndCutsLongContentAtAWordWithTheAppsEllipsis() {
        Context context = RuntimeEnvironment.getApplication();
        String storeLink = context.getString(R.string.share_store_link);

        // The bold tags must be stripped, with the store link after one space.
        assertEquals("Morning show " + storeLink,
                ShareHelper.prepareShareContentText(context, "<b>Morning</b> show", null));

        // Appending "word " until the length reaches 400 gives 80 words, enough that the text must
        // be cut: the expected end "word… " shows a cut after a whole word and an ellipsis.
        StringBuilder longText = new StringBuilder();
        while (longText.length() < 400) longText.append("word ");
        String shared = ShareHelper.prepareShareContentText(context, longText.toString(), null);
        assertTrue(shared, shared.endsWith("word… " + storeLink));
    }
}
