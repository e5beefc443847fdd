/*
 * Starts a password reset by email. request posts client_id, secret_key, email and return_url as a
 * JSON body to profile/forgot_password on the v2 base URL through requestCustom. Success is
 * reported only when the reply JSON's status is 200. A non-200 status gives a fixed message, while
 * HTTP errors forward the server's error text or "Network Error".
 */
package com.valnedor.mobilesso;

import android.content.Context;
import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class MCMobileSSOAPIForget extends MCMobileSSOAPIBase {

    public String clientId;
    public String clientSecret;
    public String email;
    public String returnUrl;

    public MCMobileSSOAPIForget() {
        task = "profile/forgot_password";
    }

    /**
     * Rebuilds the inherited URL unchanged, because every field travels in the body; no
     * Authorization header is added for this call.
     */
    protected String getUrl() {
        Uri parsed = Uri.parse(super.getUrl());
        Uri final_uri = parsed.buildUpon().build();
        return final_uri.toString();
    }

    public void request(Context context, MCMobileSSOAPIForget.SSOForgetListener listener) {
        final MCMobileSSOAPIForget.SSOForgetListener fListener = _listener = listener;
        requestMethod = Request.Method.POST;
        requestHeaders.put("Content-Type", "application/json");
        requestParams.put("client_id", clientId);
        requestParams.put("secret_key", clientSecret);
        requestParams.put("email", email);
        // A null field is still put into the map, and JSONObject.put with a null value removes the
        // key, so that field is left out of the body.
        requestParams.put("return_url", returnUrl);

        super.requestCustom(context,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject json = new JSONObject(response);
                            int code = json.getInt("status");
                            if (code == 200) {
                                fListener.onSuccess(json);
                            } else {
                                // Unlike change password, this does not forward the server's error
                                // text when a successful reply carries a non-200 status.
                                fListener.onError("Forget password unsuccessful");
                            }
                        } catch (JSONException e) {
                            fListener.onError("Response parsing exception");
                            return;
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            // A reply without a body, or any failure to read a JSON error field
                            // from it, ends as "Network Error".
                            if (error.networkResponse != null && error.networkResponse.data != null) {
                                String errorData = new String(error.networkResponse.data);
                                JSONObject json = new JSONObject(errorData);
                                fListener.onError(json.getString("error"));
                            }
                            else {
                                fListener.onError("Network Error");
                            }
                            return;
                        }
                        catch (JSONException e) {
                            fListener.onError("Network Error");
                            return;
                        }
                        catch (Exception e) {
                            fListener.onError("Network Error");
                            return;
                        }
                    }
                });
    }

    public interface SSOForgetListener {
        public void onSuccess(JSONObject response);
        public void onError(String message);
    }

    private MCMobileSSOAPIForget.SSOForgetListener _listener;
}
