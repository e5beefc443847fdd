/*
 * Receives the tapped schedule item, whether it is live, and the adapter position it had when it
 * was bound.
 */
package sg.valnedor.meradio.adapters.timeline;

import sg.valnedor.meradio.viewmodels.timeline.RadioScheduleViewModel;

public interface ScheduleItemClickCallback {

    void OnItemClick(RadioScheduleViewModel model, boolean isLiveItem, int position);

}
