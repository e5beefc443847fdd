/*
 * Top-level wrapper mapping the JSON key meradio to a MeRadioLikesFallowsModel, which stays null
 * when that key is absent.
 */
package sg.valnedor.meradio.models.likes;

import com.google.gson.annotations.SerializedName;

public class MeRadioModel {

    @SerializedName("meradio")
    private MeRadioLikesFallowsModel meradio;

    public MeRadioLikesFallowsModel getMeradio() {
        return meradio;
    }

    public void setMeradio(MeRadioLikesFallowsModel meradio) {
        this.meradio = meradio;
    }
}
