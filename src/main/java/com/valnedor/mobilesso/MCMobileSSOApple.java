/*
 * Runs Apple sign-in and exchanges the result for an SSO token. signIn opens
 * MCMobileSSOAppleWebView for a result under RC_SIGN_IN. The host activity must forward its
 * onActivityResult here. On a successful result, the id token and names go to an
 * MCMobileSSOAPIConnect request with provider "apple". Each outcome, success or error, is passed
 * to every registered listener in order of registration.
 */
package com.valnedor.mobilesso;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import org.json.JSONObject;

public class MCMobileSSOApple implements MCMobileSSODelegate {

    //region Constants
    private static final int RC_SIGN_IN = 9989;
    //endregion

    //region Interfaces
    public interface MCMobileSSOAppleListener {
        void onLoginSuccess(MCMobileSSOToken token);
        void onError(String error);
        /**
         * Receives a token parsed from an error response of the connect call, as opposed to a
         * plain message.
         */
        void onError(MCMobileSSOToken token);
    }
    //endregion

    //region Local Varaiables
    private String _debugTag = MCMobileSSOApple.class.getName();

    /**
     * Stored by signIn and later given to the connect request, so signIn must run before a result
     * is handled.
     */
    private Activity _context;
    private ArrayList<MCMobileSSOAppleListener> _listeners = new ArrayList<>();

    private String _clientId;
    private String _clientSecret;
    private long _tokenExpiry;
    /**
     * Copied onto each connect request made by getSSOToken.
     */
    private boolean isV3Connect = false;
    //endregion

    //region Initializer
    public MCMobileSSOApple(String clientId, String clientSecret, long tokenExpiry) {
        this._clientId = clientId;
        this._clientSecret = clientSecret;
        this._tokenExpiry = tokenExpiry;
    }
    //endregion

    //region Public Methods
    public void setV3Connect(boolean isV3Connect) {
        this.isV3Connect = isV3Connect;
    }

    public void signIn(Activity context) {
        this._context = context;
        Intent intent = new Intent(_context, MCMobileSSOAppleWebView.class);
        // The result goes to the calling activity, not to this class, which is why
        // onActivityResult must be forwarded.
        this._context.startActivityForResult(intent, RC_SIGN_IN);
    }

    public void addListener(MCMobileSSOAppleListener listener) {
        this._listeners.add(listener);
    }

    public void removeListener(MCMobileSSOAppleListener listener) {
        this._listeners.remove(listener);
    }
    //endregion

    //region Private Methods
    private void getSSOToken(MCMobileSSOAppleSignInResult signInResult) {
        Log.d(_debugTag, "Exchanging token");
        final MCMobileSSOAPIConnect connect = new MCMobileSSOAPIConnect();
        // Apple's id token stands in as the access token, and the names come from the web view
        // result.
        connect.accessToken = signInResult.getId_token();
        connect.clientId = _clientId;
        connect.clientSecret = _clientSecret;
        connect.tokenExpiry = _tokenExpiry;
        connect.provider = "apple";
        connect.firstName = signInResult.getFirstName();
        connect.lastName = signInResult.getLastName();
        connect.isV3Connect = isV3Connect;

        connect.request(_context, new MCMobileSSOAPIConnect.SSOConnectListener() {
            @Override
            public void onSuccess(JSONObject response) {
                // parseJSON may return null, which listeners see as "Unable to create token".
                MCMobileSSOToken token = MCMobileSSOToken.parseJSON(response);
                if (token != null) {
                    for (int i = 0; i < _listeners.size(); i++) {
                        _listeners.get(i).onLoginSuccess(token);
                    }
                } else {
                    for (int i = 0; i < _listeners.size(); i++) {
                        _listeners.get(i).onError("Unable to create token");
                    }
                }
            }

            @Override
            public void onError(String error) {
                for (int i = 0; i < _listeners.size(); i++) {
                    _listeners.get(i).onError(error);
                }
            }

            // If the error body parses to a token, the names from the sign-in result are attached
            // as its user. If it does not parse, listeners receive an error message.
            @Override
            public void onError(JSONObject response) {
                MCMobileSSOToken token = MCMobileSSOToken.parseJSON(response);
                if (token != null) {

                    // set user
                    MCMobileSSOUser user = new MCMobileSSOUser(connect.firstName, connect.lastName);
                    token.set_user(user);

                    for (int i = 0; i < _listeners.size(); i++) {
                        _listeners.get(i).onError(token);
                    }
                } else {
                    for (int i = 0; i < _listeners.size(); i++) {
                        _listeners.get(i).onError("Unable to create token");
                    }
                }
            }
        });
    }
    //endregion

    //region Override
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        // There are three branches for this request code: OK, cancelled, and any other result
        // code.
        if (requestCode == RC_SIGN_IN && resultCode == Activity.RESULT_OK) {
            MCMobileSSOAppleSignInResult signInResult;
            signInResult = data.getParcelableExtra("appleSignInResult");
            // A missing parcel or an unsuccessful result is reported with the same message as an
            // unknown result code.
            if(signInResult != null && signInResult.isSignInSuccessful()) {
                getSSOToken(signInResult);
            } else {
                for (int i = 0; i < _listeners.size(); i++) {
                    _listeners.get(i).onError("Failed to sign in");
                }
            }
        } else if (requestCode == RC_SIGN_IN && resultCode == Activity.RESULT_CANCELED) {
            // A cancellation passes on the web view's own message when one was supplied, and a
            // fixed message otherwise.
            if(data != null && data.getStringExtra("appleSignInError") != null) {
                String msg = data.getStringExtra("appleSignInError");
                for (int i = 0; i < _listeners.size(); i++) {
                    _listeners.get(i).onError(msg);
                }
            } else {
                for (int i = 0; i < _listeners.size(); i++) {
                    _listeners.get(i).onError("Account retrieval failed - 0 : null");
                }
            }
        } else if (requestCode == RC_SIGN_IN) {
            for (int i = 0; i < _listeners.size(); i++) {
                _listeners.get(i).onError("Failed to sign in");
            }
        }
    }
    //endregion

    public boolean isV3Connect() {
        return isV3Connect;
    }
}
