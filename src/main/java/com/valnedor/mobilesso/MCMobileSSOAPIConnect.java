/*
 * Exchanges a social sign-in for an SSO session. Fields set by the caller choose a provider, and
 * getUrl turns them into a query string on the v2 or v3 connect endpoint. request adds headers and
 * sends a body-less request through the inherited string path; requestMethod is never set here, so
 * the method stays at the default GET. Replies arrive through SSOConnectListener. For v3, an
 * authentication failure whose error is "User does not exist" hands the whole error JSON to the
 * second onError overload, so the caller can tell that case from other failures.
 */
package com.valnedor.mobilesso;

import android.content.Context;
import android.net.Uri;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

class MCMobileSSOAPIConnect extends MCMobileSSOAPIBase {
    private static final String _debugTag = MCMobileSSOAPIConnect.class.getName();

    public String clientId;
    public String clientSecret;
    public String provider;
    public String authCode;
    public String accessToken;
    public long tokenExpiry;
    /**
     * Selects the v3 base URL in getUrl and turns on the structured error handling in the error
     * listener.
     */
    public boolean isV3Connect = false;
    public String firstName;
    public String lastName;

    /**
     * getUrl and request branch on provider by comparing references with these constants, so
     * provider should be set to one of them.
     */
    public static final String ProviderFacebook = "facebook";
    public static final String ProviderGoogle = "google";
    public static final String ProviderApple = "apple";

    public MCMobileSSOAPIConnect(){
        task = "connect";
    }

    /**
     * Every provider gets client_id, secret_key, provider and token_expiry. Google also sends
     * authCode as code, and Apple adds first_name and last_name only when they are non-empty; for
     * example, Apple with firstName "Ann" and lastName "" adds only first_name. If provider
     * matches no branch, null is returned.
     */
    protected String getUrl() {
        String urlString = null;
        if( provider == ProviderFacebook){
            Uri parsed = Uri.parse(super.getUrl(isV3Connect));
            Uri final_uri = parsed.buildUpon().
                    appendQueryParameter("client_id", clientId).
                    appendQueryParameter("secret_key", clientSecret).
                    appendQueryParameter("provider", provider).
                    appendQueryParameter("token_expiry", String.valueOf(tokenExpiry)).
                    build();
            urlString = final_uri.toString();
        } else if ( provider == ProviderGoogle){
            Uri parsed = Uri.parse(super.getUrl(isV3Connect));
            Uri final_uri = parsed.buildUpon().
                    appendQueryParameter("client_id", clientId).
                    appendQueryParameter("secret_key", clientSecret).
                    appendQueryParameter("provider", provider).
                    appendQueryParameter("code", authCode).
                    appendQueryParameter("token_expiry", String.valueOf(tokenExpiry)).
                    build();
            urlString = final_uri.toString();
        } else if( provider == ProviderApple){
            Uri parsed = Uri.parse(super.getUrl(isV3Connect));
            Uri final_uri = parsed.buildUpon().
                    appendQueryParameter("client_id", clientId).
                    appendQueryParameter("secret_key", clientSecret).
                    appendQueryParameter("provider", provider).
                    appendQueryParameter("token_expiry", String.valueOf(tokenExpiry)).
                    build();
            // For Apple, firstName and lastName must be non-null, since isEmpty is called on them
            // directly.
            if(!firstName.isEmpty()){
                final_uri = final_uri.buildUpon().appendQueryParameter("first_name", firstName).build();
            }

            if(!lastName.isEmpty()){
                final_uri = final_uri.buildUpon().appendQueryParameter("last_name", lastName).build();
            }
            urlString = final_uri.toString();
        }
        return urlString;
    }

    public void request(Context context, MCMobileSSOAPIConnect.SSOConnectListener listener){
        final MCMobileSSOAPIConnect.SSOConnectListener fListener = _listener = listener;
        requestHeaders.put("Content-Type", "application/json");
        // Google carries its credential in the code query parameter, so only Facebook and Apple
        // get a bearer header.
        if(provider == ProviderFacebook) {
            requestHeaders.put("Authorization", "Bearer " + accessToken);
        }
        else if(provider == ProviderApple) {
            requestHeaders.put("Authorization", "Bearer " + accessToken);
        }

        super.request(context,
                new Response.Listener<String>(){
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject json = new JSONObject(response);
                            int code = json.getInt("status");
                            // Any non-200 status in the body maps to one generic message, and the
                            // body's own error text is not passed on.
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

                        // V3 errors handling
                        if (error instanceof AuthFailureError && isV3Connect) {
                            try {
                                if (error.networkResponse.data != null) {
                                    String errorMessage = new String(error.networkResponse.data,
                                            StandardCharsets.UTF_8);
                                    JSONObject jsonObject = new JSONObject(errorMessage);
                                    // The comparison is exact, so any other wording, including a
                                    // difference in case, goes to the string overload.
                                    if (!jsonObject.getString("error").equals("User does not exist")) {
                                        fListener.onError(jsonObject.getString("error"));
                                    } else {
                                        fListener.onError(jsonObject);
                                    }
                                } else {
                                    fListener.onError("Network Response Empty");
                                }
                            } catch (Exception e) {
                                fListener.onError(e.getMessage());
                            }
                        }
                        else if (fListener != null && error != null && error.getMessage() != null) {
                            fListener.onError(error.getMessage());
                        } else if (fListener != null) {
                            fListener.onError("Internal Error");
                        }
                    }
                });
    }

    public interface SSOConnectListener {
        public void onSuccess(JSONObject response);
        public void onError(String message);
        public void onError(JSONObject jsonObject);
    }

    private MCMobileSSOAPIConnect.SSOConnectListener _listener;
}
