/*
 * Shows a generic error alert with a single OK button; tapping it dismisses the dialog and then
 * calls the supplied listener. The dialog only appears when the context is an Activity that is not
 * finishing. For any other context, no dialog is shown and the listener is never called.
 */
package sg.valnedor.meradio.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import sg.valnedor.meradio.R;

public class DialogHelper {

	public static void showGeneralErrorMessage(Context context, final DialogInterface.OnClickListener onClickListener) {

		final AlertDialog alertDialog = new AlertDialog.Builder(context).create();

		alertDialog.setTitle(context.getString(R.string.generaL_error_message_title));
		alertDialog.setMessage(context.getString(R.string.generaL_error_message_text));
		alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, context.getString(android.R.string.ok), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// Called without a null check, so callers must always pass a listener.
				onClickListener.onClick(dialog, which);
			}
		});

		if (context instanceof Activity && ! ((Activity)context).isFinishing()) {
			alertDialog.show();
		}
	}
}
