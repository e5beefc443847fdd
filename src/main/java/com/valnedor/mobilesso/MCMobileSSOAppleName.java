/*
 * Holds a first and last name that Gson reads from the keys "first_name" and "last_name"; a key
 * absent from the JSON leaves that field as an empty string.
 */
package com.valnedor.mobilesso;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public final class MCMobileSSOAppleName {

    //region Properties
    @SerializedName("first_name")
    private String _firstName = "";

    public String get_firstName() {
        return _firstName;
    }

    @SerializedName("last_name")
    private String _lastName = "";

    public String get_lastName() {
        return _lastName;
    }
    //endregion

    //region Static Methods
    protected static MCMobileSSOAppleName parseJSON(JSONObject json) {
        Gson gson = new Gson();
        // Gson reads the JSONObject's string form, so every call serialises the object again
        // before mapping it.
        return gson.fromJson(json.toString(), MCMobileSSOAppleName.class);
    }
    //endregion
}
