/*
 * Receives what the adapter forwards from header controls and schedule item taps, one method per
 * action.
 */
package sg.valnedor.meradio.adapters.radio_details;

import sg.valnedor.meradio.viewmodels.timeline.RadioScheduleViewModel;

public interface RadioDetailsAdapterCallback {
    void OnScheduleItemClick(RadioScheduleViewModel radioScheduleViewModel, boolean isOnAir, int position);

    void onCloseClicked();

    void onShareClicked();

    void onTimerClicked();

    void onContactClick();
}
