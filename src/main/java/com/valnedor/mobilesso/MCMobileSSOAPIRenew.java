/*
 * Renews an access token. request sends a GET to renewtoken on the v2 base URL, with client_id,
 * secret_key and token_expiry in the query and the current token as a bearer header. A 200 status
 * in the reply JSON reaches onSuccess; every other outcome reaches onError with a short fixed
 * message.
 */
package com.valnedor.mobilesso;

import android.content.Context;
import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

class MCMobileSSOAPIRenew extends MCMobileSSOAPIBase {

    public String clientId;
    public String clientSecret;
    public String deviceId;
    public long tokenExpiry;
    public String accessToken;


    public MCMobileSSOAPIRenew(){
        task = "renewtoken";
    }

    /**
     * tokenExpiry is sent as its decimal string; with the default of 0 the query carries
     * token_expiry=0.
     */
    protected String getUrl(){
        Uri parsed = Uri.parse(super.getUrl());
        Uri final_uri = parsed.buildUpon().
                appendQueryParameter("client_id", clientId).
                appendQueryParameter("secret_key", clientSecret).
                appendQueryParameter("token_expiry", String.valueOf(tokenExpiry)).
                build();
        return final_uri.toString();
    }

    public void request(Context context, MCMobileSSOAPIRenew.SSORenewListener listener){
        final MCMobileSSOAPIRenew.SSORenewListener fListener = _listener = listener;
        requestMethod = Request.Method.GET;
        requestHeaders.put("Content-Type", "application/json");
        // The token being renewed is itself the credential, so it must be set before calling
        // request.
        requestHeaders.put("Authorization", "Bearer " + accessToken);

        super.request(context,
                new Response.Listener<String>(){
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject json = new JSONObject(response);
                            int code = json.getInt("status");
                            if( code == 200){
                                fListener.onSuccess(json);
                            }
                            else{
                                fListener.onError("Authentication unsuccessful");
                            }
                        }
                        catch (JSONException e) {
                            fListener.onError("Response parsing exception");
                            return;
                        }
                    }
                },
                new Response.ErrorListener(){
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Every Volley failure, HTTP error codes included, ends as one message,
                        // and the error body is not read.
                        fListener.onError("Network error");
                    }
                });

    }

    public interface SSORenewListener {
        public void onSuccess(JSONObject response);
        public void onError(String message);
    }

    private MCMobileSSOAPIRenew.SSORenewListener _listener;
}
