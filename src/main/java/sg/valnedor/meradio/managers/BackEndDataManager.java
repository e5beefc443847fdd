/*
 * Keeps the Android section of the backend settings in memory: setBackendAndroid takes only that
 * section from the given settings into its own BackEndSettings instance, and getBackendAndroid
 * reads it back.
 */
package sg.valnedor.meradio.managers;

import sg.valnedor.meradio.backend.ApiClient;
import sg.valnedor.meradio.models.settings.BackEndSettings;
import sg.valnedor.meradio.models.settings.BackEndSettings_Data;

public class BackEndDataManager {


    BackEndSettings backendSettings = new BackEndSettings();
    private ApiClient apiClient;

    public BackEndDataManager(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    public void setBackendAndroid(BackEndSettings backEndSettings) {
        this.backendSettings.setAndroid(backEndSettings.getAndroid());
    }

    public BackEndSettings_Data getBackendAndroid() {
        return backendSettings.getAndroid();
    }

}
