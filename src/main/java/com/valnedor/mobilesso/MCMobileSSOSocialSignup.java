/*
 * Registers an account from a social provider token. The caller sets the public fields, then calls
 * request. request fills the inherited requestParams and posts them with a Bearer header through
 * Retrofit against baseV3Url. The response is reported asynchronously to a single
 * SSOSocialSignupListener, either as the parsed JSON or as an error string.
 */
package com.valnedor.mobilesso;

import android.net.Uri;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MCMobileSSOSocialSignup extends MCMobileSSOAPIBase {

  public String token;
  public String clientId;
  public String clientSecret;
  public String provider;
  public String firstName;
  public String lastName;
  public long expiry;
  public String deviceId;
  public String optIn;
  private SSOSocialSignupListener _listener;


  public MCMobileSSOSocialSignup() {
    super();
    task = "connectregistration";
  }

  @Override
  protected String getUrl() {
    // Round-tripping through Uri adds no query parameters, so the result is the base URL as Uri
    // re-encodes it.
    return Uri.parse(super.getUrl()).buildUpon().build().toString();
  }

  public void request(final SSOSocialSignupListener listener) {
    _listener = listener;
    final SSOSocialSignupListener fListener = _listener;

    Retrofit retrofit = new Retrofit.Builder()
        .baseUrl(this.baseV3Url)
        .addConverterFactory(GsonConverterFactory.create())
        .build();

    SocialSignUpService service = retrofit.create(SocialSignUpService.class);

    this.requestParams.put("client_id", this.clientId);
    this.requestParams.put("secret_key", this.clientSecret);
    this.requestParams.put("provider", this.provider);

    // provider must be set before request; first and last names are sent only when it is "apple".
    if (provider.equals("apple")) {
      requestParams.put("first_name", firstName);
      requestParams.put("last_name", lastName);
    }

    // The expiry goes out as a decimal string; 3600 becomes "3600". terms_condition is always sent
    // as true.
    this.requestParams.put("token_expiry", this.expiry + "");
    this.requestParams.put("terms_condition", true);
    this.requestParams.put("device_id", this.deviceId);
    this.requestParams.put("opt_in", this.optIn);

    Call<ResponseBody> call = service.signUp("Bearer " + token, this.requestParams);
    call.enqueue(new Callback<ResponseBody>() {
      @Override
      public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Only 200 counts as success. For another 2xx code such as 201, Retrofit returns a null
        // errorBody, so the error branch throws, and the catch reports "Invalid response".
        if (response.code() == 200) {
          try {
            JSONObject json = new JSONObject(response.body().string());
            fListener.onSuccess(json);
          } catch (Exception ex) {
            fListener.onError("Invalid response");
          }
        } else {
          //Error
          try {
            // The error body must be JSON with a string "error" key; any other shape is reported
            // as "Invalid response".
            JSONObject json = new JSONObject(response.errorBody().string());
            String errorMessage = json.getString("error");
            fListener.onError(errorMessage);
          } catch (Exception ex) {
            fListener.onError("Invalid response");
          }
        }
      }

      @Override
      public void onFailure(Call<ResponseBody> call, Throwable t) {
        // Reached when no HTTP response was received at all, for example when the connection
        // fails.
        fListener.onError("Network error");
      }
    });
  }

  public interface SSOSocialSignupListener {
    void onSuccess(JSONObject responseString);

    void onError(String errorMessage);
  }
}
