/*
 * Maps the JSON key seconds to a listen-time count that starts at 0, with a package-private
 * constructor.
 */
package sg.valnedor.meradio.models.likes;

import com.google.gson.annotations.SerializedName;

public class ListenModel {

    @SerializedName("seconds")
    private Integer seconds = 0;

    ListenModel() {
    }

    public Integer getSeconds() {
        return seconds;
    }

    public void setSeconds(Integer seconds) {
        this.seconds = seconds;
    }
}
