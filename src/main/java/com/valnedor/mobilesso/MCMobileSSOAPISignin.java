/*
 * Signs in with username and password, using Retrofit rather than the shared Volley queue. request
 * builds a Retrofit client on the static v2 baseUrl, fills requestParams with the credentials,
 * device id and token expiry, and passes them to SignInService.signIn. The callback parses the
 * body as JSON for HTTP 200, otherwise reads the error field of the error body, and reports
 * through SSOSigninListener.
 */
package com.valnedor.mobilesso;

import android.content.Context;
import android.net.Uri;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MCMobileSSOAPISignin extends MCMobileSSOAPIBase {

    public String clientId;
    public String clientSecret;
    public String username;
    public String password;
    public String deviceId;
    public long expiry;

    public MCMobileSSOAPISignin(){
        task = "signin";
    }

    protected String getUrl(){
        Uri parsed = Uri.parse(super.getUrl());
        Uri final_uri = parsed.buildUpon().
                build();
        return final_uri.toString();
    }

    public void request(Context context, MCMobileSSOAPISignin.SSOSigninListener listener){
        _listener = listener;
        final MCMobileSSOAPISignin.SSOSigninListener fListener = _listener;
        // A new Retrofit instance is built on every call from the current baseUrl, so
        // initialiseDefaults must run first for a non-production host. Retrofit requires a base
        // URL ending in a slash, and the v2 path has one.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        // prepare call in Retrofit 2.0
        SignInService signinService = retrofit.create(SignInService.class);

        requestParams.put("client_id", clientId);
        requestParams.put("secret_key", clientSecret);
        requestParams.put("username", username);
        requestParams.put("password", password);
        requestParams.put("device_id", deviceId);
        // expiry goes in as a long, while the other values are strings.
        requestParams.put("token_expiry", expiry);

        Call<ResponseBody> call = signinService.signIn(requestParams);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only an exact HTTP 200 counts as success, and the reply JSON is passed on
                // without checking any status field.
                if (response.code() == 200) {
                    try {
                        String json = response.body().string();
                        JSONObject obj = new JSONObject(json);
                        fListener.onSuccess(obj);
                    } catch (Exception e) {
                        fListener.onError("Invalid response");
                        return;
                    }
                } else {
                    try {
                        String json = response.errorBody().string();
                        JSONObject obj = new JSONObject(json);
                        String message = obj.getString("error");
                        fListener.onError(message);
                    } catch (Exception e) {
                        fListener.onError("Invalid response");
                        return;
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Reached for transport failures such as no connection or a timeout, not for HTTP
                // error codes.
                fListener.onError("Network error");
            }
        });
    }

    public interface SSOSigninListener {
        public void onSuccess(JSONObject response);
        public void onError(String message);
    }

    private MCMobileSSOAPISignin.SSOSigninListener _listener;
}
