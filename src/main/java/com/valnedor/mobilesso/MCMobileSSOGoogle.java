/*
 * Runs a Google sign-in through the Android activity-result flow and exchanges the returned server
 * auth code for an SSO token through MCMobileSSOAPIConnect. signIn stores the activity, builds
 * options that ask for email, profile and a server auth code, and launches the sign-in intent. The
 * host activity must forward its onActivityResult here so handleSignInResult can run. That method
 * calls getSSOToken, which uses the activity stored by signIn, so signIn must come first. Each
 * outcome, success or failure, is sent to the registered listeners in the order they were added.
 */
package com.valnedor.mobilesso;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.util.ArrayList;

import org.json.JSONObject;

class MCMobileSSOGoogle implements MCMobileSSODelegate {

    /**
     * Request code passed to startActivityForResult; onActivityResult acts only when the same code
     * comes back and ignores results meant for other activities.
     */
    private static final int RC_SIGN_IN = 3200;
    private GoogleSignInOptions _gso;
    private GoogleSignInClient _gac;
    private String _clientId;
    private String _clientSecret;
    private Activity _context;
    private long _tokenExpiry;
    private String _debugTag = MCMobileSSOGoogle.class.getName();
    private ArrayList<MCMobileSSOGoogleListener> _listeners;
    /**
     * Read when getSSOToken builds the request, not when signIn runs, so a change made before the
     * sign-in result arrives still applies.
     */
    private boolean isV3Connect = false;

    /***
     * Constructor
     * @param clientId
     * @param clientSecret
     * @param tokenExpiry
     */
    public MCMobileSSOGoogle(String clientId, String clientSecret, long tokenExpiry) {
        this._listeners = new ArrayList<>();
        this._clientId = clientId;
        this._clientSecret = clientSecret;
        this._tokenExpiry = tokenExpiry;
    }

   public void setV3Connect(boolean val){
        isV3Connect = val;
   }
   public boolean isV3Connect(){
        return isV3Connect;
   }
    public void signIn(Activity context) {
        this._context = context;
        // Requesting a server auth code for this client id is what makes the returned account
        // carry the code that handleSignInResult needs before it can call getSSOToken.
        String serverClientId = context.getString(R.string.google_server_client_id);
        this._gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestProfile()
                .requestServerAuthCode(serverClientId)
                .build();
        this._gac = GoogleSignIn.getClient(context, this._gso);
        // The result goes to the activity, not to this object, so nothing further happens unless
        // the activity calls onActivityResult.
        context.startActivityForResult(this._gac.getSignInIntent(), RC_SIGN_IN);
    }

    /**
     * Duplicates are allowed, so a listener added twice is called twice per event; remove drops
     * only its first occurrence.
     */
    public void addListener(MCMobileSSOGoogleListener listener) {
        this._listeners.add(listener);
    }

    public void removeListener(MCMobileSSOGoogleListener listener) {
        this._listeners.remove(listener);
    }

    /**
     * Builds a token request for provider "google" from the constructor's credentials and expiry,
     * then maps the server's callbacks onto every listener.
     */
    private void getSSOToken(String serverAuthCode) {
        MCMobileSSOAPIConnect connect = new MCMobileSSOAPIConnect();
        connect.authCode = serverAuthCode;
        connect.clientId = this._clientId;
        connect.clientSecret = this._clientSecret;
        connect.tokenExpiry = this._tokenExpiry;
        connect.provider = "google";
        connect.isV3Connect = this.isV3Connect;
        connect.request(this._context, new MCMobileSSOAPIConnect.SSOConnectListener() {
            @Override
            public void onSuccess(JSONObject jsonObj) {
                Log.d("connect response", (jsonObj instanceof JSONObject ? JSONObjectInstrumentation.toString(jsonObj) : jsonObj.toString()));

                // parseJSON returns null only when reading the body throws JSONException, and then
                // listeners get a string error instead of a token.
                MCMobileSSOToken ssotoken = MCMobileSSOToken.parseJSON(jsonObj);
                if (ssotoken != null) {
                    for (int i = 0; i < _listeners.size(); i++) {
                        _listeners.get(i).onLoginSuccess(ssotoken);
                    }
                } else {
                    for (int i = 0; i < _listeners.size(); i++) {
                        _listeners.get(i).onError("Unable to create token");
                    }
                }
            }

            @Override
            public void onError(String message) {
                for (int i = 0; i < _listeners.size(); i++) {
                    _listeners.get(i).onError(message);
                }
            }

            // An error body that does not parse into a token is reported as a message.
            @Override
            public void onError(JSONObject error) {
                MCMobileSSOToken token = MCMobileSSOToken.parseJSON(error);
                if (token != null) {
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);

            handleSignInResult(task);
        }

    }

    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            // A missing account or auth code leaves nothing to exchange, so listeners get a fixed
            // failure message and no network call is made.
            if (account != null && account.getServerAuthCode() != null) {
                this.getSSOToken(account.getServerAuthCode());
            } else{
                for (int i = 0; i < this._listeners.size(); i++) {
                    this._listeners.get(i).onError("Account retrieval failed - " + "0"  + " : " + "null");
                }
            }
        } catch (ApiException e) {
            // getResult throws ApiException when sign-in did not succeed; the status code is put
            // into both the log and the listener message.
            Log.w("signInResult:", "failed code=" + e.getStatusCode());
            for (int i = 0; i < this._listeners.size(); i++) {
                this._listeners.get(i).onError("Failed to sign in - " + e.getStatusCode()  + " : " + e.getMessage());
            }
        }
    }

    /**
     * A token-shaped error body from the server arrives through onError(MCMobileSSOToken), and
     * every other failure arrives as a message.
     */
    public interface MCMobileSSOGoogleListener {
        void onLoginSuccess(MCMobileSSOToken token);

        void onError(String message);

        void onError(MCMobileSSOToken token);
    }
}
