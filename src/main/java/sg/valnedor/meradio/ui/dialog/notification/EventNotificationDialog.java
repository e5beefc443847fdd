/*
 * A full-screen dialog for an upcoming event that shows its title, image and starting time, plus a
 * button that sets or cancels a notification for it. The constructor applies the window settings
 * and fills every view from NotificationEventDialogData at once, so isNotificationSet fixes the
 * button's text, colors and action up front. The button reports through the callback and then
 * dismisses the dialog. When the remaining time has run out, the button only shows a started label
 * and gets no click handler.
 */
package sg.valnedor.meradio.ui.dialog.notification;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.cardview.widget.CardView;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.ui.click_listener.OnSingleClickListener;
import sg.valnedor.meradio.utils.DateHelper;

public class EventNotificationDialog extends AppCompatDialog {

    /**
     * A no-op default, so taps made before setCallback do not reach a null callback.
     */
    private NotificationDialogCallback callback = new NotificationDialogCallback() {
        @Override
        public void onNotifyClick(String requestCode) {
        }

        @Override
        public void onCancelNotificationClick(String channelId, String notifyId) {
        }
    };
    private NotificationEventDialogData data;
    private boolean isNotificationSet;

    public EventNotificationDialog(Context context, NotificationEventDialogData data, boolean isNotificationSet) {
        super(context, R.style.CustomDialog);
        this.data = data;
        this.isNotificationSet = isNotificationSet;
        setDialogViewParams();
        setViewData();
    }

    public void setCallback(NotificationDialogCallback callback) {
        this.callback = callback;
    }

    private void setDialogViewParams() {
        // The back button may cancel the dialog. The no-title feature is requested before
        // setContentView, as Android requires.
        setCancelable(true);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_event_notification);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(R.color.appThemeBlueHalfTransparent);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    private void setViewData() {
        View closeArrow = findViewById(R.id.dialog_event_notification_close_arrow);
        CardView buttonContainer = findViewById(R.id.dialog_event_notification_button_container);
        TextView button = findViewById(R.id.dialog_event_notification_button);
        TextView title = findViewById(R.id.dialog_event_notification_title);
        TextView startTime = findViewById(R.id.dialog_event_notification_remaining_time);
        ImageView image = findViewById(R.id.dialog_event_notification_main_image);

        if (closeArrow != null) {
            closeArrow.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    dismiss();
                }
            });
        }
        if (title != null) {
            title.setText(data.getTitle());
        }
        // Images wider than 2048 pixels are skipped, and the image view is left unchanged.
        if (image != null && data.getImage() != null && data.getImage().getWidth() <= 2048) {
            image.setImageBitmap(data.getImage());
        }

        int buttonColor = R.color.colorPureWhite;
        // A positive remaining time means the event has not started, so the button toggles the
        // notification. With no notification set it shows white text on a blue card with no
        // elevation; with one set it shows blue text on a white card raised by the tiny edge
        // margin.
        if (button != null && data.getRemainingTimeMillis() > 0) {
            button.setText(getNotificationStringText());
            button.setTextColor(getContext().getResources().getColor(!isNotificationSet ? R.color.colorPureWhite : R.color.appThemeBlue));
            button.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (isNotificationSet) {
                        // Fixed string codes are passed to the callback, and the dialog closes
                        // after either action.
                        callback.onCancelNotificationClick("2", "3");
                        dismiss();
                    } else {
                        callback.onNotifyClick("2");
                        dismiss();
                    }
                }
            });
            if (buttonContainer != null) {
                buttonContainer.setCardBackgroundColor(getContext().getResources().getColor(!isNotificationSet ? R.color.appThemeBlue : buttonColor));
                buttonContainer.setCardElevation(isNotificationSet ? getContext().getResources().getDimension(R.dimen.edge_margin_tiny) : 0);
            }
        } else {
            // With zero or negative remaining time, the button is a fixed started-event label in
            // blue on white.
            if (getContext() != null) {
                button.setText(getContext().getString(R.string.this_event_has_already_started_text_label));
                button.setTextColor(getContext().getResources().getColor(R.color.appThemeBlue));
                if (buttonContainer != null) {
                    buttonContainer.setCardBackgroundColor(getContext().getResources().getColor(R.color.colorPureWhite));
                }
            }
        }
        if (startTime != null) {
            startTime.setText(getStartingTime());
        }
    }

    private String getStartingTime() {
        // DateHelper formats the remaining milliseconds, and the result is inserted into the
        // starting-time string resource.
        String startingTime = DateHelper.prepareFormattedUpcomingTime(getContext(), data.getRemainingTimeMillis());
        return String.format(getContext().getString(R.string.event_notify_dialog_starting_time), startingTime);
    }

    private String getNotificationStringText() {
        if (isNotificationSet)
            return getContext().getString(R.string.event_notify_dialog_cancel_button);
        else return getContext().getString(R.string.event_notify_dialog_confirm_button);
    }
}
