/*
 * Maps a JSON user with a nested "name" object and an "email" string into this class through Gson.
 * Absent keys leave an empty name object and an empty email.
 */
package com.valnedor.mobilesso;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public final class MCMobileSSOAppleUser {

    //region Properties
    @SerializedName("name")
    private MCMobileSSOAppleName _name = new MCMobileSSOAppleName();

    public MCMobileSSOAppleName get_name() {
        return _name;
    }

    public void set_name(MCMobileSSOAppleName _name) {
        this._name = _name;
    }

    @SerializedName("email")
    private String _email = "";

    public String get_email() {
        return _email;
    }

    public void set_email(String _email) {
        this._email = _email;
    }
    //endregion

    //region Static Methods
    protected static MCMobileSSOAppleUser parseJSON(JSONObject json) {

        Gson gson = new Gson();
        return gson.fromJson(json.toString(), MCMobileSSOAppleUser.class);
    }
    //endregion
}
