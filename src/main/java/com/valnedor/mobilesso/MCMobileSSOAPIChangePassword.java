/*
 * Sends a password change for a signed-in user. request puts a bearer header and a JSON body
 * (client credentials plus the current, new and confirmation passwords) on the instance, then
 * posts them through requestCustom to profile/change_password on the v2 base URL. Outcomes reach
 * the caller through SSOChangePasswordListener: success only when the reply JSON has status 200,
 * otherwise the server's error text or a fixed message goes to onError.
 */
package com.valnedor.mobilesso;

import android.content.Context;
import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class MCMobileSSOAPIChangePassword extends MCMobileSSOAPIBase {

    public String clientId;
    public String clientSecret;
    public String currentPassword;
    public String newPassword;
    public String confirmPassword;
    public String accessToken;

    public MCMobileSSOAPIChangePassword() {
        task = "profile/change_password";
    }

    /**
     * Round-trips the inherited v2 URL through Uri without adding query parameters, because every
     * field travels in the JSON body.
     */
    protected String getUrl() {
        Uri parsed = Uri.parse(super.getUrl());
        Uri final_uri = parsed.buildUpon().build();
        return final_uri.toString();
    }

    public void request(Context context, MCMobileSSOAPIChangePassword.SSOChangePasswordListener listener) {
        // Keeps the listener both in a final local, which the callbacks use, and in the _listener
        // field.
        final MCMobileSSOAPIChangePassword.SSOChangePasswordListener fListener = _listener = listener;
        requestMethod = Request.Method.POST;
        requestHeaders.put("Content-Type", "application/json");
        // accessToken is concatenated as-is, so it must be set before calling request; a null
        // field yields "Bearer null".
        requestHeaders.put("Authorization", "Bearer " + accessToken);
        requestParams.put("client_id", clientId);
        requestParams.put("secret_key", clientSecret);
        requestParams.put("NewPassword", newPassword);
        requestParams.put("CurrentPassword", currentPassword);
        requestParams.put("ConfirmPassword", confirmPassword);

        super.requestCustom(context,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject json = new JSONObject(response);
                            // A successful HTTP reply can still carry a non-200 status field. In
                            // that case the body's error string is forwarded, and a missing error
                            // key drops into the parsing-exception branch.
                            int code = json.getInt("status");
                            if (code == 200) {
                                fListener.onSuccess(json);
                            } else {
                                fListener.onError(json.getString("error"));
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
                            // Error bodies are read as JSON with an error key. No response, no
                            // body, invalid JSON or any other exception all end as "Network
                            // Error".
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

    public interface SSOChangePasswordListener {
        public void onSuccess(JSONObject response);
        public void onError(String message);
    }

    private MCMobileSSOAPIChangePassword.SSOChangePasswordListener _listener;
}
