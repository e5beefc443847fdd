package com.valnedor.mobilesso;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * Apple sign-in page. When the page navigates to a URL with an "id_token" query parameter (and
 * optionally "user", JSON read by MCMobileSSOAppleUser), the screen finishes with RESULT_OK and the
 * "appleSignInResult" extra that MCMobileSSOApple reads. A URL with an "error" parameter finishes
 * with RESULT_CANCELED and that text as "appleSignInError".
 */
public class MCMobileSSOAppleWebView extends MCMobileSSOWebView {

    @Override
    protected void load(WebView webView) {
        webView.loadUrl(MCMobileSSOAPIBase.baseV3Url + "applesignin");
    }

    @Override
    protected boolean onResultUrl(Uri uri) {
        String idToken = uri.getQueryParameter("id_token");
        String error = uri.getQueryParameter("error");
        Intent data = new Intent();
        if (idToken != null) {
            // The connect call reads both names, so they must not be null.
            String firstName = "";
            String lastName = "";
            String email = "";
            String user = uri.getQueryParameter("user");
            if (user != null) {
                try {
                    MCMobileSSOAppleUser appleUser = MCMobileSSOAppleUser.parseJSON(new JSONObject(user));
                    firstName = appleUser.get_name().get_firstName();
                    lastName = appleUser.get_name().get_lastName();
                    email = appleUser.get_email();
                } catch (Exception e) {
                    Log.d(MCMobileSSOAppleWebView.class.getName(), "Invalid user: " + e.getMessage());
                }
            }
            data.putExtra("appleSignInResult", new MCMobileSSOAppleSignInResult(true,
                    firstName == null ? "" : firstName, lastName == null ? "" : lastName, email, idToken));
            setResult(RESULT_OK, data);
        } else if (error != null) {
            data.putExtra("appleSignInError", error);
            setResult(RESULT_CANCELED, data);
        } else {
            return false;
        }
        finish();
        return true;
    }
}
