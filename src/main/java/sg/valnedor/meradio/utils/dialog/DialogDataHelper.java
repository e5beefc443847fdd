/*
 * Builds the model for a show-reminder notification dialog from a show, an optional station and
 * the current time, using DateHelper and string resources for formatting.
 */
package sg.valnedor.meradio.utils.dialog;

import android.content.Context;

import java.util.Calendar;
import java.util.TimeZone;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.models.podcast.ItemData;
import sg.valnedor.meradio.models.podcast.Show;
import sg.valnedor.meradio.ui.dialog.notification.NotificationDialogData;
import sg.valnedor.meradio.utils.DateHelper;

public class DialogDataHelper {

  /**
   * Get notification dialog data
   *
   * @param context context
   * @param station active station, may be null
   * @param show    radio show
   * @return notification dialog data model
   */
  public static NotificationDialogData prepareNotificationDialogData(Context context,
                                                                     ItemData station,
                                                                     Show show) {

    // show must be non-null; its title fills the placeholder of the follow-proposal format string.
    String followTip = String.format(context.getResources()
        .getString(R.string.dialog_follow_proposal_string), show.getTitle());

    // A null station is replaced by an empty ItemData so getTitle below can still be called.
    final ItemData finalStation = station != null ? station : new ItemData();
    // getTimeInMillis gives the current instant regardless of the chosen zone; the remaining time
    // is derived from it and the show.
    long remainingTime =
        DateHelper.prepareFormattedUpcomingTimeMillis(show, Calendar.getInstance(TimeZone
            .getTimeZone("Asia/Singapore")).getTimeInMillis());
    NotificationDialogData notificationDialogData = new NotificationDialogData();
    notificationDialogData.setRemainingTimeMillis(remainingTime);
    notificationDialogData.setRemainingTime(DateHelper.prepareFormattedUpcomingTime(context,
        remainingTime));
    // The station title fills the active-show field, while the show title fills the active-song
    // field.
    notificationDialogData.setActiveShow(finalStation.getTitle());
    notificationDialogData.setActiveSong(show.getTitle());
    notificationDialogData.setShowTime(DateHelper.prepareShowTimeReminderData(context, show));
    notificationDialogData.setDescription(show.getDescription());
    notificationDialogData.setFollowProposition(followTip);
    notificationDialogData.setPushTag(show.getPushTag());
    notificationDialogData.setId(show.getId());
    return notificationDialogData;
  }
}
