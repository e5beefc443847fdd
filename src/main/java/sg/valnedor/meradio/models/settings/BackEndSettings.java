/*
 * Holds one settings block per client platform, read from a JSON object whose keys "web",
 * "android" and "ios" each map to a BackEndSettings_Data; a key missing from the JSON leaves its
 * field null, so callers must check each getter's result.
 */
package sg.valnedor.meradio.models.settings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BackEndSettings {


    @SerializedName("web")
    @Expose
    private BackEndSettings_Data web;
    @SerializedName("android")
    @Expose
    private BackEndSettings_Data android;
    @SerializedName("ios")
    @Expose
    private BackEndSettings_Data ios;

    public BackEndSettings_Data getWeb() {
        return web;
    }

    public void setWeb(BackEndSettings_Data web) {
        this.web = web;
    }

    public BackEndSettings_Data getAndroid() {
        return android;
    }

    public void setAndroid(BackEndSettings_Data android) {
        this.android = android;
    }

    public BackEndSettings_Data getIos() {
        return ios;
    }

    public void setIos(BackEndSettings_Data ios) {
        this.ios = ios;
    }
}
