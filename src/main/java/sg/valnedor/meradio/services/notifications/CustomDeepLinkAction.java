/*
 * Handles Airship push actions by starting the splash screen with the action value, parsed as a
 * URI, as its intent data. It does this only when a push was opened, and every situation returns
 * an empty result.
 */
package sg.valnedor.meradio.services.notifications;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.urbanairship.UAirship;
import com.urbanairship.actions.Action;
import com.urbanairship.actions.ActionArguments;
import com.urbanairship.actions.ActionResult;
import com.urbanairship.push.PushMessage;
import com.urbanairship.util.UriUtils;

import sg.valnedor.meradio.activities.SplashActivity;

public class CustomDeepLinkAction extends Action {
    @Override
    public ActionResult perform(ActionArguments arguments) {
        // Any other situation skips the launch entirely.
        if (arguments.getSituation() == Action.SITUATION_PUSH_OPENED) {
            Uri deepLink = UriUtils.parse(arguments.getValue().getString());

            Context applicationContext = UAirship.shared().getApplicationContext();
            Intent intent = new Intent(applicationContext, SplashActivity.class);
            intent.setData(deepLink);
            // NEW_TASK is required because the start goes through the application context, not an
            // activity; CLEAR_TOP with SINGLE_TOP reuses a running splash instance instead of
            // stacking another.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            applicationContext.startActivity(intent);
        }
        return ActionResult.newEmptyResult();
    }

    /**
     * Reads the alert text of the push stored in the metadata bundle, giving an empty string when
     * no message or alert is present.
     */
    private String getMessage(ActionArguments arguments) {
        Bundle metaData = arguments.getMetadata();
        PushMessage message = metaData.getParcelable("com.urbanairship.PUSH_MESSAGE");
        if (message != null) {
            return message.getPushBundle().getString("com.urbanairship.push.ALERT", "");
        }
        return "";
    }

    @Override
    public boolean acceptsArguments(ActionArguments arguments) {
        // Accepts whatever the base Action accepts; situation filtering happens in perform.
        if (!super.acceptsArguments(arguments)) {
            return false;
        }
        return true;
    }
}
