/*
 * Holds the token string, identity provider, registering party and user profile from an SSO
 * response. parseJSON copies only the keys that are present, so any absent key keeps its
 * empty-string default.
 */
package com.valnedor.mobilesso;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SSO Token
 *
 */
public final class MCMobileSSOToken {
  @SerializedName("token")
  private String _tokenString = "";
  @SerializedName("identity_provider")
  private String _identityProvider = "";
  @SerializedName("registered_by")
  private String _registeredBy = "";
  /**
   * parseJSON never assigns this, so get_expiry returns null for parsed tokens.
   */
  private Date _expiry = null;
  @SerializedName("profile")
  private MCMobileSSOUser _user = new MCMobileSSOUser();

  public Date get_expiry() { return _expiry; }
  public String get_tokenString() { return _tokenString; }
  public MCMobileSSOUser get_user() { return _user; }
  public String get_identityProvider() {
    return _identityProvider;
  }
  public String get_registeredBy() {
    return _registeredBy;
  }
  public boolean hasExpired() { return false; }

  public MCMobileSSOToken() {}

  protected static MCMobileSSOToken parseJSON(JSONObject json) {
    MCMobileSSOToken token = new MCMobileSSOToken();

    try {
      if (json.has("token"))
        token._tokenString = json.getString("token");
      if (json.has("profile"))
        token._user = MCMobileSSOUser.parseJSON(json.getJSONObject("profile"));
      if(json.has("identity_provider"))
        token._identityProvider = json.getString("identity_provider");
      // Read after "identity_provider", so when both keys are present "provider" wins.
      if(json.has("provider"))
        token._identityProvider = json.getString("provider");
      if(json.has("registered_by"))
        token._registeredBy = json.getString("registered_by");
    } catch (JSONException ex) {
      // Any JSONException, such as a "profile" value that is not an object, discards the whole
      // token and returns null.
      token = null;
    }

    return token;
  }

  public void set_user(MCMobileSSOUser user) {
    this._user = user;
  }
}
