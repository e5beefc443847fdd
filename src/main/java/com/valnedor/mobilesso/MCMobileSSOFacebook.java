/*
 * Runs Facebook login and exchanges the Facebook access token for an SSO token. The constructor
 * creates a CallbackManager and registers a login callback with the shared LoginManager. The host
 * activity must forward onActivityResult so that login results reach that callback. signIn either
 * reuses the current Facebook token or starts a login that asks for _permissions. A token that
 * carries email permission goes to an MCMobileSSOAPIConnect request with provider "facebook".
 * Every outcome is passed to all registered listeners.
 */
package com.valnedor.mobilesso;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

class MCMobileSSOFacebook implements MCMobileSSODelegate {

    //region Interfaces
    public interface MCMobileSSOFacebookListener {
        void onLoginSuccess(MCMobileSSOToken token);
        void onError(String error);
        void onError(MCMobileSSOToken token);
        void onLoginCancelled();

        void onFacebookNoEmailError();
        void onFacebookTokenExpiredError();
    }
    //endregion

    //region Properties
    private String _clientId;

    private String _clientSecret;

    private long _tokenExpiry;

    public boolean isV3Connect() {
        return isV3Connect;
    }

    private boolean isV3Connect = false;

    /**
     * These are the read permissions asked for on a new login; only "email" is checked afterwards.
     */
    private List<String> _permissions = Arrays.asList(
            "public_profile",
            "email",
            "user_birthday");
    //endregion

    //region Local variables
    private String _debugTag = MCMobileSSOFacebook.class.getName();

    private Context _context;

    /**
     * Receives forwarded activity results and passes them to the callback registered in
     * registerLoginCallback.
     */
    private CallbackManager _callbackManager;

    private ArrayList<MCMobileSSOFacebookListener> _listeners = new ArrayList<>();
    //endregion

    //region Initializer
    public MCMobileSSOFacebook(String clientId, String clientSecret, long tokenExpiry) {
        this._clientId = clientId;
        this._clientSecret = clientSecret;
        this._tokenExpiry = tokenExpiry;
        this._callbackManager = CallbackManager.Factory.create();
        // The login callback is bound once here, before any signIn, so a login started later has a
        // receiver.
        this.registerLoginCallback();
    }
    //endregion

    //region Public methods
    public void setV3Connect(boolean isV3Connect) {
        this.isV3Connect = isV3Connect;
    }

    public void signIn(Activity context) {

        this._context = context;
        // With an existing token: a token lacking email is signed out and reported, an expired
        // token is signed out and reported, and a valid one is exchanged directly.
        if (AccessToken.getCurrentAccessToken() != null) {
            if(!AccessToken.getCurrentAccessToken().getPermissions().contains("email")) {
                this.signOut();
                for (int i = 0; i < _listeners.size(); ++i) {
                    _listeners.get(i).onFacebookNoEmailError();
                }
            } else {
                if (AccessToken.getCurrentAccessToken().isExpired()) {
                    this.signOut();
                    for (int i = 0; i < _listeners.size(); ++i) {
                        _listeners.get(i).onFacebookTokenExpiredError();
                    }
                } else {
                    getSSOToken(AccessToken.getCurrentAccessToken().getToken());
                }
            }
        } else {
            // With no current token, the login UI starts and its result comes back through the
            // registered callback.
            LoginManager.getInstance().logInWithReadPermissions(context, _permissions);
        }
    }

    public void signIn(@NonNull Fragment fragment) {

        // Unlike the Activity overload, this one exchanges any current token without checking its
        // email permission or expiry.
        this._context = fragment.getActivity();
        if (AccessToken.getCurrentAccessToken() != null) {
            getSSOToken(AccessToken.getCurrentAccessToken().getToken());
        } else {
            LoginManager.getInstance().logInWithReadPermissions(fragment, _permissions);
        }
    }

    public void signOut() {
        // Logging out clears Facebook's current access token, so the next signIn starts a fresh
        // login.
        LoginManager.getInstance().logOut();
    }
    //endregion

    //region Private Methods
    private void getSSOToken(String facebookAccessToken) {

        Log.d(_debugTag, "Exchanging token");
        final MCMobileSSOAPIConnect connect = new MCMobileSSOAPIConnect();
        connect.accessToken = facebookAccessToken;
        connect.clientId = _clientId;
        connect.clientSecret = _clientSecret;
        connect.tokenExpiry = _tokenExpiry;
        connect.provider = "facebook";
        connect.isV3Connect = isV3Connect;
        // The context stored by the last signIn is passed to the connect request.
        connect.request(_context, new MCMobileSSOAPIConnect.SSOConnectListener() {
            @Override
            public void onSuccess(JSONObject response) {
                MCMobileSSOToken token = MCMobileSSOToken.parseJSON(response);
                if (token != null) {
                    for (int i = 0; i < _listeners.size(); ++i) {
                        _listeners.get(i).onLoginSuccess(token);
                    }
                } else {
                    for (int i = 0; i < _listeners.size(); ++i) {
                        _listeners.get(i).onError("Unable to create token");
                    }
                }
            }

            @Override
            public void onError(String error) {
                // A null message is replaced with "Internal Error" so that listeners always
                // receive text.
                if(_listeners != null && error != null) {
                    for (int i = 0; i < _listeners.size(); ++i) {
                        _listeners.get(i).onError(error);
                    }
                } else {
                    if(_listeners != null) {
                        for (int i = 0; i < _listeners.size(); ++i) {
                            _listeners.get(i).onError("Internal Error");
                        }
                    }
                }
            }

            // If the error body parses to a token, listeners receive it. If it does not parse,
            // listeners receive an error message.
            @Override
            public void onError(JSONObject response) {
                MCMobileSSOToken token = MCMobileSSOToken.parseJSON(response);
                if (token != null) {
                    for (int i = 0; i < _listeners.size(); ++i) {
                        _listeners.get(i).onError(token);
                    }
                } else {
                    for (int i = 0; i < _listeners.size(); ++i) {
                        _listeners.get(i).onError("Unable to create token");
                    }
                }
            }
        });
    }

    private void registerLoginCallback() {
        LoginManager.getInstance().registerCallback(this._callbackManager,
            new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult loginResult) {

                    // A login that was granted without email permission is signed out at once and
                    // never exchanged.
                    if(!loginResult.getAccessToken().getPermissions().contains("email")) {
                       signOut();
                        for (int i = 0; i < _listeners.size(); ++i) {
                            _listeners.get(i).onFacebookNoEmailError();
                        }
                    } else {
                        String facebookAccessToken = loginResult.getAccessToken().getToken();
                        getSSOToken(facebookAccessToken);
                    }
                }

                @Override
                public void onCancel() {
                    for(int i=0;i<_listeners.size(); ++i) {
                        _listeners.get(i).onLoginCancelled();
                    }
                }

                @Override
                public void onError(FacebookException error) {
                    for(int i=0;i<_listeners.size(); ++i) {
                        _listeners.get(i).onError(error.getMessage());
                    }
                    // Listeners are notified before the sign-out, and the sign-out clears any
                    // partial login state.
                    signOut();
                }
            });
    }
    //endregion

    //region Override
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        // Needs to be called from the host's onActivityResult; otherwise the Facebook callback
        // never fires.
        this._callbackManager.onActivityResult(requestCode, resultCode, data);
    }
    //endregion

    //region Public Methods
    public void addListener(MCMobileSSOFacebookListener listener) {
        this._listeners.add(listener);
    }

    public void removeListener(MCMobileSSOFacebookListener listener) {
        this._listeners.remove(listener);
    }
    //endregion
}
