/*
 * Requests an automatic sign-in for an existing token. request builds an AutoSignInService on the
 * inherited baseUrl, puts the client id and secret into requestParams and sends the token as a
 * bearer value. The listener gets the parsed JSON or an error string. parserAutoSignInResponse
 * then pulls the "url" field out of a successful response.
 */
package com.valnedor.mobilesso;

import android.net.Uri;

import androidx.annotation.NonNull;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MCMobileSSOAutoSignin extends MCMobileSSOAPIBase{


    //region Properties
    public String clientId;
    public String clientSecret;
    public String token;
    //endregion

    //region Interfaces
    public interface SSOAutoSigninListener {
        void onSuccess(JSONObject response);
        void onError(String error);
    }
    //endregion

    //region Local Variables
    private SSOAutoSigninListener _listener;
    //endregion

    //region Initializer
    public MCMobileSSOAutoSignin() {
        // Sets the inherited task field at construction, so it is already set before any request
        // call.
        this.task = "autosignin";
    }
    //endregion

    //region Static Methods
    protected static String parserAutoSignInResponse(JSONObject response) {
        // Returns null when "url" is absent, because the JSONException is swallowed.
        String url = null;

        try {
            url = response.getString("url");
        } catch (JSONException ignore){

        }
        return url;
    }
    //endregion

    //region Override

    protected String getUrl() {
        // Parses the base URL and rebuilds it unchanged, so it returns the base URL as Uri formats
        // it.
        Uri.Builder uriBuilder = Uri.parse(super.getUrl()).buildUpon();
        Uri uri = uriBuilder.build();
        return uri.toString();
    }
    //endregion

    //region Public Methods
    public void request(final SSOAutoSigninListener listener) {
        this._listener = listener;
        final SSOAutoSigninListener fListener = this._listener;

        AutoSignInService service = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(AutoSignInService.class);

        // Only the client credentials go into the parameters; the token travels separately.
        requestParams.put("client_id",clientId);
        requestParams.put("secret_key", clientSecret);

        // The token is sent with a "Bearer " prefix, so a token abc is passed as "Bearer abc".
        service.autosignin("Bearer " + token, requestParams).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {

                // Only status 200 counts as success; other codes read the "error" key of the error
                // body.
                if (response.code() == 200) {
                    try {
                        JSONObject json = new JSONObject(response.body().string());
                        fListener.onSuccess(json);
                    } catch (Exception e) {
                        fListener.onError("Invalid response");
                    }
                } else {
                    try {
                        // A missing error body, non-JSON content or a missing "error" key all
                        // become "Invalid response".
                        String e = new JSONObject(response.errorBody().string()).getString("error");
                        fListener.onError(e);
                    } catch (Exception e) {
                        fListener.onError("Invalid response");
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // Used when no HTTP response arrives; the throwable is not passed on.
                fListener.onError("Network error");
            }
        });
    }
    //endregion
}
