/*
 * Holds one user's profile. Each field is mapped from a snake_case JSON key through
 * SerializedName, and parseJSON fills them by converting the JSONObject to text and handing it to
 * Gson. The string fields start as empty strings, so a key absent from the JSON reads as "" rather
 * than null. The only way to change values after construction is parsing, so the getters return
 * whatever the server sent.
 */
package com.valnedor.mobilesso;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONObject;

/**
 * SSO User
 *
 */
public final class MCMobileSSOUser {
    private static final String _debugTag = MCMobileSSO.class.getName();

    public enum UserProfileKeys {
        FirstName,
        LastName
    }

    @SerializedName("sso_id")
    private String _ssoId = "";
    @SerializedName("first_name")
    private String _firstName = "";
    @SerializedName("last_name")
    private String _lastName = "";
    @SerializedName("email")
    private String _email = "";
    @SerializedName("dob")
    private String _dob = "";
    @SerializedName("session_id")
    private String _sessionId = "";
    @SerializedName("nationality")
    private String _nationality = "";
    @SerializedName("identification_number")
    private String _identificationNumber = "";
    @SerializedName("occupation")
    private String _occupation = "";
    @SerializedName("gender")
    private String _gender = "";
    @SerializedName("ethnicity")
    private String _ethnicity = "";
    @SerializedName("marital_status")
    private String _marital_status = "";
    @SerializedName("block")
    private String _block = "";
    @SerializedName("street")
    private String _street = "";
    @SerializedName("building")
    private String _building = "";
    @SerializedName("unit")
    private String _unit = "";
    @SerializedName("city")
    private String _city = "";
    @SerializedName("state")
    private String _state = "";
    @SerializedName("country")
    private String _country = "";
    /**
     * The key is "postalcode" with no separator, unlike the other multi-word keys.
     */
    @SerializedName("postalcode")
    private String _postalCode = "";
    @SerializedName("home_phone")
    private String _homePhone = "";
    @SerializedName("mobile_phone")
    private String _mobilePhone = "";
    @SerializedName("income")
    private String _income = "";
    @SerializedName("username")
    private String _username = "";
    @SerializedName("account_status")
    private String _accountStatus = "";
    @SerializedName("created_date")
    private String _createdDate = "";
    @SerializedName("avatar")
    private String _avatar = "";

    public String get_ssoId() {
        return _ssoId;
    }

    public String get_firstName() {
        return _firstName;
    }

    public String get_lastName() {
        return _lastName;
    }

    /**
     * Joins the two names with one space even when either is empty; first "Ann" with last "" gives
     * "Ann ".
     */
    public String get_fullName() {
        return _firstName + " " + _lastName;
    }

    public String get_avatar() { return _avatar; }

    public String get_email() {
        return _email;
    }

    public String get_dob() {
        return _dob;
    }

    public String get_sessionId() {
        return _sessionId;
    }

    public String get_nationality() {
        return _nationality;
    }

    public String get_identificationNumber() {
        return _identificationNumber;
    }

    public String get_occupation() {
        return _occupation;
    }

    public String get_gender() {
        return _gender;
    }

    public String get_ethnicity() {
        return _ethnicity;
    }

    public String get_marital_status() {
        return _marital_status;
    }

    public String get_block() {
        return _block;
    }

    public String get_street() {
        return _street;
    }

    public String get_building() {
        return _building;
    }

    public String get_unit() {
        return _unit;
    }

    public String get_city() {
        return _city;
    }

    public String get_state() {
        return _state;
    }

    public String get_country() {
        return _country;
    }

    public String get_postalCode() {
        return _postalCode;
    }

    public String get_homePhone() {
        return _homePhone;
    }

    public String get_mobilePhone() {
        return _mobilePhone;
    }

    public String get_income() {
        return _income;
    }

    public String get_username() {
        return _username;
    }

    public String get_accountStatus() {
        return _accountStatus;
    }

    public String get_createdDate() {
        return _createdDate;
    }

    /**
     * Sets only the two names; every other field keeps its "" default.
     */
    public MCMobileSSOUser(String firstName, String lastName) {
        this._firstName = firstName;
        this._lastName = lastName;
    }

    /**
     * Gson uses this no-argument constructor, so the field initialisers run and absent keys stay
     * "".
     */
    public MCMobileSSOUser() {}

    protected static MCMobileSSOUser parseJSON(JSONObject json)
    {
    	Gson gson = new Gson();
    	// For a non-null json the instanceof test is true, so the instrumented toString produces
    	// the text Gson parses.
    	String jsonStr =(json instanceof JSONObject ? JSONObjectInstrumentation.toString(json) : json.toString());
    	
    	// gson was just created, so the instrumented fromJson path always runs; it maps keys
    	// through the SerializedName annotations.
    	return (gson instanceof Gson ? GsonInstrumentation.fromJson(gson, jsonStr, MCMobileSSOUser.class) : gson.fromJson(jsonStr, MCMobileSSOUser.class));
    }

}
