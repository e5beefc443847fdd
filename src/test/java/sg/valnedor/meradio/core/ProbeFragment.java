/*
 * Gives tests access to the managers a BaseFragment was given: the three package-private getters
 * return the inherited fields. The overrides only supply a layout and otherwise do nothing, so the
 * fragment can be added to a host without further setup.
 */
package sg.valnedor.meradio.core;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.fragments.BaseFragment;
import sg.valnedor.meradio.managers.data.DataManager;
import sg.valnedor.meradio.managers.notifications.LocalNotificationManager;
import sg.valnedor.meradio.managers.player.PlayerManager;
import sg.valnedor.meradio.viewmodels.BaseViewModel;

/** A plain fragment that shows what the component injected. */
public class ProbeFragment extends BaseFragment {
    DataManager dataManager() {
        return dataManager;
    }

    LocalNotificationManager localNotificationManager() {
        return localNotificationManager;
    }

    PlayerManager playerManager() {
        return playerManager;
    }

    @Override
    protected int getLayout() {
        return R.layout.item_list_space_bottom;
    }

    @Override
    protected BaseViewModel getViewModel() {
        // No view model is needed just to read the injected fields.
        return null;
    }

    @Override
    protected void onFragmentReady() {
    }

    @Override
    protected void updateAnalyticsOpenPage() {
    }
}
