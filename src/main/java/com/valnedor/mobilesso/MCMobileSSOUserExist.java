/*
 * Asks the SSO service whether a username is already taken. request posts client_id and username
 * through Retrofit against baseUrl and passes the raw JSON of a 200 response to the listener.
 * parseUserExistsResponse then pulls the boolean answer out of that JSON. Errors reach the
 * listener as strings, just as in the signup call.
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

public class MCMobileSSOUserExist extends MCMobileSSOAPIBase {

    public String userName;
    public String clientId;
    private SSOUserExistListener _listener;

    public MCMobileSSOUserExist() {
        super();
        task = "userexist";
    }

    /**
     * Returns false whenever "response" is missing or not a boolean: {} gives false, and
     * {"response":"yes"} also gives false because getBoolean throws.
     */
    protected static boolean parseUserExistsResponse(JSONObject json) {
        boolean response = false;
        try {
            response = json.getBoolean("response");
        } catch (Exception ex) {

        }
        return response;
    }

    @Override
    protected String getUrl() {
        return Uri.parse(super.getUrl()).buildUpon().build().toString();
    }


    public void request(final SSOUserExistListener listener) {
        _listener = listener;
        final SSOUserExistListener fListener = _listener;

        // Uses baseUrl rather than the baseV3Url used by the signup call.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(this.baseUrl).addConverterFactory(GsonConverterFactory.create()).build();

        UserExistService service = retrofit.create(UserExistService.class);



        this.requestParams.put("client_id", this.clientId);
        this.requestParams.put("username", this.userName);

        Call<ResponseBody> call = service.userExists(this.requestParams);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only 200 is success; error bodies need a string "error" key, or they are
                // reported as "Invalid response".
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
                // Covers a call that never produced an HTTP response.
                fListener.onError("Network error");
            }
        });
    }

    public interface SSOUserExistListener {
        void onSuccess(JSONObject responseString);

        void onError(String errorMessage);
    }
}
