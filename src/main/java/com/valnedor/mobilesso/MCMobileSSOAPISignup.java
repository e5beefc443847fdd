/*
 * Registers a new account through a signup call. A caller sets the public fields and then calls
 * request. That method builds a Retrofit SignUpService on the inherited baseUrl, copies the fields
 * into the inherited requestParams map and enqueues the call. The outcome reaches the listener
 * either as the parsed JSON body or as an error string.
 */
package com.valnedor.mobilesso;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MCMobileSSOAPISignup extends MCMobileSSOAPIBase {

    //region Properties
    public long expiry;
    public Date dob;
    public String firstName;
    public String lastName;
    public String password;
    public MCMobileSSOUserGender gender;
    public Boolean isSubscribed;
    public String clientId;
    public String clientSecret;
    public String username;
    public String deviceId;
    public String optIn;
    //endregion

    //region Interfaces
    public interface SSOSignupListener {
        void onSuccess(JSONObject response);
        void onError(String error);
    }
    //endregion

    //region Local Variables
    private SSOSignupListener _listener;
    //endregion

    //region Initializer
    public MCMobileSSOAPISignup() {
        // Sets the inherited task field at construction, so it is already set before any request
        // call.
        this.task = "signup";
    }
    //endregion

    //region Override
    protected String getUrl() {
        // Parses the base URL and rebuilds it without adding any path or query parts, so it
        // returns the base URL as Uri formats it.
        Uri.Builder uriBuilder = Uri.parse(super.getUrl()).buildUpon();
        Uri uri = uriBuilder.build();
        return uri.toString();
    }
    //endregion

    //region Public Methods
    public void request(final Context context, final SSOSignupListener listener) {
        this._listener = listener;
        // The final copy is captured by the anonymous callback; a later request call replaces
        // _listener but not this captured copy.
        final SSOSignupListener fListener = this._listener;

        SignUpService service = new Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(SignUpService.class);

        // The pattern turns a dob of 5 March 1990 into "1990-03-05", using the device's default
        // time zone and locale.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        requestParams.put("client_id",clientId);
        requestParams.put("secret_key",clientSecret);
        requestParams.put("first_name",firstName);
        requestParams.put("last_name", lastName);
        requestParams.put("username", username);
        requestParams.put("password",password);

        // Gender and dob are added only when set; the other string fields are put even when they
        // are null.
        if(gender!=null)
            requestParams.put("gender",gender.toString());

        if(dob!=null)
            requestParams.put("dob",df.format(dob));

        // The expiry is sent as text, so 3600 becomes "3600"; terms_condition is always sent as
        // true.
        requestParams.put("token_expiry","" + expiry);
        requestParams.put("terms_condition",true);
        requestParams.put("device_id",deviceId);
        requestParams.put("is_subscribed",isSubscribed);
        requestParams.put("opt_in",optIn);


        service.signUp(requestParams).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {

                // Only status 200 counts as success; any other code takes the error branch, which
                // reads the "error" key of the error body.
                if (response.code() == 200) {
                    try {
                            // A body that is not a JSON object is reported as "Invalid response"
                            // rather than passed on.
                            JSONObject json = new JSONObject(response.body().string());
                            fListener.onSuccess(json);
                    } catch (Exception e) {
                        fListener.onError("Invalid response");
                    }
                } else {
                    try {
                            // A missing error body, non-JSON content or a missing "error" key all
                            // fall to the catch below.
                            String e = new JSONObject(response.errorBody().string()).getString("error");
                            fListener.onError(e);
                    } catch (Exception e) {
                        fListener.onError("Invalid response");
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // Used when no HTTP response arrives at all; the throwable is dropped and only a
                // fixed message is passed on.
                fListener.onError("Network error");
            }
        });
    }
    //endregion
}
