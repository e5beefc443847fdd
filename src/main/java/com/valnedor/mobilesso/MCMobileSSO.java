/*
 * Keeps one process-wide sign-in session for the app: it holds the client credentials, a device
 * identifier and the current MCMobileSSOToken, and reports status changes to registered listeners
 * through notifyStatus. One of the initialise methods must run first. It stores the context and
 * configuration, restores or renews a token kept in the "MCMobileSSO" shared preferences, and
 * builds the Facebook, Google and Apple handlers. Password, web-view and social sign-in paths end
 * either by saving a new token and reporting Authenticated or by reporting an error status.
 * Activity results reach the social handlers and the web-view task dispatch through the delegate
 * returned by get_delegate.
 */
package com.valnedor.mobilesso;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.facebook.FacebookSdk;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Dictionary;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public final class MCMobileSSO {
    /**
     * Created eagerly when the class loads, so getInstance always returns this one object and
     * every caller shares the state below.
     */
    private static final MCMobileSSO instance = new MCMobileSSO();
    /**
     * Token lifetime in minutes, used until initialise supplies one; saveToken multiplies it by 60
     * * 1000, so 43200 gives 2,592,000,000 ms, which is thirty days.
     */
    private static final long DefaultExpiry = 43200;
    /**
     * Threshold in minutes that restoreToken compares with _expiry: a configured lifetime below
     * 7200 minutes (five days) makes every restore ask the server for a renewed token.
     */
    private static final long RenewTokenExpiry = 7200;
    private String _debugTag = MCMobileSSO.class.getName();

    /**
     * Request code for the web-view sign-in activity; the delegate matches activity results
     * against it.
     */
    private int REQUEST_CODE_WEBSIGNIN = 20001;

    private MCMobileSSO() {
    }

    public static MCMobileSSO getInstance() {
        return MCMobileSSO.instance;
    }

    /**
     * Null until initialise runs; the social sign-in methods treat a null context as
     * NotInitialised.
     */
    private Context _context;

    // Config variables
    private String _clientId = "";
    /**
     * Both credentials start empty, so autoSignIn, socialConnectRegistration and IsUserExist can
     * tell that initialise has not run.
     */
    private String _clientSecret = "";
    /**
     * Device identifier loaded or created by checkDeviceID and sent with sign-in, sign-up and
     * social registration requests.
     */
    private String _uniqueId;

    /**
     * Current session token; null means signed out, and deleteToken is what clears it.
     */
    private MCMobileSSOToken _token = null;
    private static final String RENEW_TOKEN_EXPIRY_KEY = "MCMobileSSORenewTokenExpiry";
    /**
     * Configured token lifetime in minutes, also passed to each server request that issues a
     * token.
     */
    private long _expiry = DefaultExpiry;
    /**
     * Absolute expiry of the stored token, recomputed by saveToken and reloaded by restoreToken.
     */
    private Date _expiryDate = new Date();
    public String get_clientId() { return _clientId;}
    public String get_clientSecret() { return _clientSecret;}
    public MCMobileSSOToken get_token() { return _token; }

    // Social Logins
    private MCMobileSSOFacebook _facebook;
    private MCMobileSSOGoogle _google;
    private MCMobileSSOApple _apple;

    // Listeners
    private ArrayList<MCMobileSSOListener> _listeners = new ArrayList<MCMobileSSOListener>();

    /**
     * Iterates over a copy of the listener list, so a listener can add or remove listeners inside
     * onAuthChange without disturbing the loop. Listeners run synchronously on the calling thread,
     * in registration order.
     */
    private void notifyStatus(MCMobileSSOAuthStatus status, String error) {
        ArrayList<MCMobileSSOListener> listeners = new ArrayList<MCMobileSSOListener>(_listeners);
        for (int ndx = 0; ndx < listeners.size(); ndx++) {
            listeners.get(ndx).onAuthChange(status, error);
        }
    }


    private void checkDeviceID() {
        SharedPreferences prefs = _context.getSharedPreferences("MCMobileSSO", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // The default is a fresh random UUID. On the first run the write-back below persists that
        // value; later runs read the same value and rewrite it unchanged.
        String uniqueId = prefs.getString("MCMobileSSODeviceID", UUID.randomUUID().toString());
        _uniqueId = uniqueId;

        editor.putString("MCMobileSSODeviceID", _uniqueId);
        editor.commit();
    }

    /**
     * Token Management
     */
    private void saveToken() {
        // Does nothing when there is no token. Otherwise it writes three entries: the token as
        // JSON, the absolute expiry time, and a renew-after time five days ahead that restoreToken
        // uses to choose between using the stored token and renewing it.
        if (_token != null) {
            SharedPreferences prefs = _context.getSharedPreferences("MCMobileSSO", Context.MODE_PRIVATE);

            Gson json = new Gson();
            // json is always a Gson, so the GsonInstrumentation branch is the one taken.
            String tokenJson = !(json instanceof Gson) ? json.toJson(_token) : GsonInstrumentation.toJson((Gson) json ,_token);

            Date currentDate = new Date();
            Long tokenExpiry = currentDate.getTime();
            // _expiry is a long, so the minutes-to-milliseconds product uses long arithmetic;
            // 43200 minutes gives 2,592,000,000 ms.
            Long tokenValidity = _expiry * 60 * 1000;


            _expiryDate = new Date(tokenExpiry + tokenValidity);
            final int MILLISECONDS_IN_ONE_HOUR = 60 * 60 * 1000;
            final int RENEW_TOKEN_VALIDITY_IN_HOURS = 5 * 24;
            // 120 hours × 3,600,000 ms = 432,000,000 ms; this int product stays under
            // Integer.MAX_VALUE before it is added to the long time.
            Date renewTokenExpiry = new Date(currentDate.getTime() + RENEW_TOKEN_VALIDITY_IN_HOURS * MILLISECONDS_IN_ONE_HOUR);


            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("MCMobileSSOToken", tokenJson);
            editor.putLong("MCMobileSSOTokenExpiry", _expiryDate.getTime());
            editor.putLong(RENEW_TOKEN_EXPIRY_KEY, renewTokenExpiry.getTime());
            // commit writes synchronously, so the values are stored before any listener is told
            // the user is Authenticated.
            editor.commit();
        }
    }

    /**
     * Decides how to start from the stored session. An expired token is deleted and reported as
     * Expired. An unexpired token is renewed with the server when the configured lifetime is
     * short, when renewal is forced, or when the five-day renew-after time has passed. Otherwise
     * it is parsed locally and reported as Authenticated at once. An empty stored token string
     * reports nothing.
     */
    private void restoreToken(boolean isForceRenew) {
        SharedPreferences prefs = _context.getSharedPreferences("MCMobileSSO", Context.MODE_PRIVATE);
        // With no stored expiry the default is the current time, which is normally already before
        // the Date made on the next line, so an empty store usually takes the expired branch. If
        // both dates read the same millisecond, the empty token string below makes the method end
        // silently.
        _expiryDate = new Date(prefs.getLong("MCMobileSSOTokenExpiry", new Date().getTime()));
        if (_expiryDate.before(new Date())) {
            // token has expired
            deleteToken();
            notifyStatus(MCMobileSSOAuthStatus.Expired, "Token expired");
        } else {
            String tokenJson = prefs.getString("MCMobileSSOToken", "");
            if (tokenJson.length() > 0) {
                // Example: with _expiry 1440 (one day) every restore renews; with 43200 it renews
                // only once the renew-after time has passed or isForceRenew is set.
                if (_expiry < RenewTokenExpiry || isForceRenew) {
                    initToken(tokenJson);
                } else {
                    Date renewToken = new Date(prefs.getLong(RENEW_TOKEN_EXPIRY_KEY, new Date().getTime()));
                    if (renewToken.before(new Date())) {
                        initToken(tokenJson);
                    } else {
                        Gson json = new Gson();
                        // The stored token is used as is, with no server call, before
                        // Authenticated is reported.
                        _token = !(json instanceof Gson) ? json.fromJson(tokenJson, MCMobileSSOToken.class) : GsonInstrumentation.fromJson((Gson) json ,tokenJson, MCMobileSSOToken.class);

                        notifyStatus(MCMobileSSOAuthStatus.Authenticated, null);
                    }
                }
            }
        }
    }

    /**
     * Parses the stored JSON into _token first, because renewToken reads the token string from it;
     * the renewal result arrives later through the listener.
     */
    private void initToken(String string) {
        Gson json = new Gson();
        _token = !(json instanceof Gson) ? json.fromJson(string, MCMobileSSOToken.class) : GsonInstrumentation.fromJson((Gson) json ,string, MCMobileSSOToken.class);
        renewToken();
    }

    /**
     * Removes all three stored entries and the in-memory token; _expiryDate is left as it is and
     * is recomputed on the next save or restore.
     */
    private void deleteToken() {
        SharedPreferences prefs = _context.getSharedPreferences("MCMobileSSO", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("MCMobileSSOToken");
        editor.remove("MCMobileSSOTokenExpiry");
        editor.remove(RENEW_TOKEN_EXPIRY_KEY);
        editor.commit();

        _token = null;
    }

    /**
     * Asks the server for a fresh token using the current one. On success the new token replaces
     * it and saveToken restarts both the expiry and renew-after times. An unparseable reply
     * deletes the session, while a request error keeps the current in-memory token and only
     * reports ErrorTokenRenew.
     */
    private void renewToken() {
        MCMobileSSOAPIRenew renewToken = new MCMobileSSOAPIRenew();

        renewToken.clientId = _clientId;
        renewToken.clientSecret = _clientSecret;
        renewToken.accessToken = _token.get_tokenString();
        renewToken.tokenExpiry = _expiry;

        renewToken.request(_context, new MCMobileSSOAPIRenew.SSORenewListener() {
            @Override
            public void onSuccess(JSONObject result) {
                MCMobileSSOToken token = MCMobileSSOToken.parseJSON(result);
                if (token != null) {
                    _token = token;
                    saveToken();
                    notifyStatus(MCMobileSSOAuthStatus.Authenticated, null);
                } else {
                    deleteToken();
                    notifyStatus(MCMobileSSOAuthStatus.ErrorTokenRenew, "Error in parsing token object");
                }
            }

            @Override
            public void onError(String error) {
                notifyStatus(MCMobileSSOAuthStatus.ErrorTokenRenew, error);
            }
        });
    }

    /**
     * Imports a token that the host app hands in as a JSON string. Invalid JSON reports
     * ErrorTokenMigration and leaves storage untouched. A JSON object that does not parse into a
     * token is ignored with no status. A parsed token is saved, so the restoreToken call that
     * follows in initialise finds it.
     */
    private void migrateToken(String tokenString) {
        JSONObject object;
        try {
            object = new JSONObject(tokenString);

        } catch (JSONException e) {
            notifyStatus(MCMobileSSOAuthStatus.ErrorTokenMigration, "Error migrating token");
            return;
        }
        MCMobileSSOToken token = MCMobileSSOToken.parseJSON(object);
        if (token != null) {
            this._token = token;
            saveToken();
        }
    }

    /**
     * Configuration
     */
    private void initialiseConfig(Context context, String clientId, String secret, long expiry) {
        // The context must be set before checkDeviceID, because that method reads shared
        // preferences through it.
        _context = context;
        _clientId = clientId;
        _clientSecret = secret;
        _expiry = expiry;
        checkDeviceID();
    }

    /**
     * Each handler gets the same credentials and lifetime and reports to the matching listener
     * field below, which stores the token and maps the outcome to a status.
     */
    private void initialiseSocial() {
        _facebook = new MCMobileSSOFacebook(_clientId, _clientSecret, _expiry);
        _facebook.addListener(_facebookListener);

        _google = new MCMobileSSOGoogle(_clientId, _clientSecret, _expiry);
        _google.addListener(_googleListener);

        _apple = new MCMobileSSOApple(_clientId, _clientSecret, _expiry);
        _apple.addListener(_appleListener);

    }

    /**
     * Turns on Facebook SDK auto-initialisation; any exception from the SDK is reported to
     * listeners as NotInitialised with its message instead of being thrown.
     */
    public void enableFBAutoInitialize(){
        try{
            FacebookSdk.setAutoInitEnabled(true);
            FacebookSdk.fullyInitialize();
        }catch (Exception ex){
            notifyStatus(MCMobileSSOAuthStatus.NotInitialised,ex.getMessage());

        }

    }


    /**
     * Order matters: configuration sets the context that restoreToken needs, and the social
     * handlers are built from the stored credentials. Listeners must be added before this call to
     * receive Initialising and any status that restoreToken reports directly; a renewal result
     * arrives later.
     */
    public void initialise(Context context, String clientId, String secret, long tokenExpiry) {
        MCMobileSSOAPIBase.initialiseDefaults(context);
        MCMobileSSOAPIBase.initialiseCache(context);
        notifyStatus(MCMobileSSOAuthStatus.Initialising, null);
        initialiseConfig(context, clientId, secret, tokenExpiry);
        restoreToken(false);
        initialiseSocial();
    }

    /**
     * Same as the other initialise, but it migrates the host-supplied token before restoring, so
     * restoreToken sees the migrated token.
     */
    public void initialise(Context context, String clientId, String secret, String tokenString, long tokenExpiry) {
        MCMobileSSOAPIBase.initialiseDefaults(context);
        MCMobileSSOAPIBase.initialiseCache(context);

        notifyStatus(MCMobileSSOAuthStatus.Initialising, null);
        initialiseConfig(context, clientId, secret, tokenExpiry);
        migrateToken(tokenString);
        restoreToken(false);
        initialiseSocial();
    }

    public void addAuthListener(MCMobileSSOListener listener) {
        _listeners.add(listener);
    }

    public void removeAuthListener(MCMobileSSOListener listener) {
        _listeners.remove(listener);
    }

    /**
     * The context check stands in for an initialisation check, because the social handlers are
     * created in the same initialise call that sets the context.
     */
    public void signInFacebook(Activity activity) {
        if (_context == null) {
            notifyStatus(MCMobileSSOAuthStatus.NotInitialised, null);
            return;
        }
        _facebook.signIn(activity);
    }

    public void signInFacebook(Fragment fragment) {
        if (_context == null) {
            notifyStatus(MCMobileSSOAuthStatus.NotInitialised, null);
            return;
        }
        _facebook.signIn(fragment);
    }

    public void signInGoogle(Fragment fragment) {
        if (_context == null) {
            notifyStatus(MCMobileSSOAuthStatus.NotInitialised, null);
            return;
        }
        // Google sign-in runs against an Activity, so the fragment's host activity is passed.
        _google.signIn(fragment.getActivity());
    }
    public void signInGoogle(Activity activity) {
        if (_context == null) {
            notifyStatus(MCMobileSSOAuthStatus.NotInitialised, null);
            return;
        }
        _google.signIn(activity);
    }

    public void signInApple(Activity activity) {
        if (_context == null) {
            notifyStatus(MCMobileSSOAuthStatus.NotInitialised, null);
            return;
        }
        _apple.signIn(activity);
    }

    public void signInApple(Fragment fragment) {
        if (_context == null) {
            notifyStatus(MCMobileSSOAuthStatus.NotInitialised, null);
            return;
        }
        _apple.signIn(fragment.getActivity());
    }

    /**
     * Sends a registration request with the current credentials, lifetime and device identifier. A
     * token parsed from the reply becomes the saved session; otherwise the session is deleted and
     * ErrorSignup is reported.
     */
    public void signUp(String firstName, String lastName, String username, String password, MCMobileSSOUserGender gender, Date dob, Boolean isSubscribed, String optIn) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        MCMobileSSOAPISignup signup = new MCMobileSSOAPISignup();

        signup.clientId = _clientId;
        signup.clientSecret = _clientSecret;
        signup.expiry = _expiry;
        signup.firstName = firstName;
        signup.lastName = lastName;
        signup.username = username;
        signup.password = password;
        signup.gender = gender;
        signup.dob = dob;
        signup.deviceId = _uniqueId;
        signup.isSubscribed=isSubscribed;
        signup.optIn=optIn;

        signup.request(_context, new MCMobileSSOAPISignup.SSOSignupListener() {
            public void onSuccess(JSONObject result) {
                MCMobileSSOToken token = MCMobileSSOToken.parseJSON(result);
                if (token != null) {
                    _token = token;
                    saveToken();
                    notifyStatus(MCMobileSSOAuthStatus.Authenticated, null);
                } else {
                    deleteToken();
                    notifyStatus(MCMobileSSOAuthStatus.ErrorSignup, "Error parsing token");
                }
            }

            public void onError(String error) {
                notifyStatus(MCMobileSSOAuthStatus.ErrorSignup, error);
            }
        });
    }

    /**
     * The outcome is only reported as a status; the session token is not touched.
     */
    public void forgetPassword(String email, String returnUrl) {
        MCMobileSSOAPIForget forgetPassword = new MCMobileSSOAPIForget();

        forgetPassword.clientId = _clientId;
        forgetPassword.clientSecret = _clientSecret;
        forgetPassword.email = email;
        forgetPassword.returnUrl = returnUrl;

        forgetPassword.request(_context, new MCMobileSSOAPIForget.SSOForgetListener() {
            public void onSuccess(JSONObject result) {
                notifyStatus(MCMobileSSOAuthStatus.ForgetPasswordEmailSent, null);
            }

            public void onError(String error) {
                notifyStatus(MCMobileSSOAuthStatus.ForgetPasswordError, error);
            }
        });
    }

    /**
     * Requires a signed-in token; without one the request is not sent and ChangePasswordError is
     * reported.
     */
    public void changePassword(String currentPassword, String newPassword, String confirmPassword) {
        MCMobileSSOAPIChangePassword changePassword = new MCMobileSSOAPIChangePassword();

        changePassword.clientId = _clientId;
        changePassword.clientSecret = _clientSecret;
        changePassword.currentPassword = currentPassword;
        changePassword.newPassword = newPassword;
        changePassword.confirmPassword = confirmPassword;
        if (this.get_token() == null) {
            notifyStatus(MCMobileSSOAuthStatus.ChangePasswordError, "Token is empty.");
            return;
        }
        changePassword.accessToken = this.get_token().get_tokenString();


        changePassword.request(_context, new MCMobileSSOAPIChangePassword.SSOChangePasswordListener() {
            @Override
            public void onSuccess(JSONObject result) {
                try {
                    // A reply whose status is not 200 reports the status value as the message; a
                    // reply with no integer status falls into the catch and reports no message.
                    int status = result.getInt("status");
                    if (status == 200)
                        notifyStatus(MCMobileSSOAuthStatus.ChangePasswordSuccess, null);
                    else
                        notifyStatus(MCMobileSSOAuthStatus.ChangePasswordError, result.getString("status"));
                } catch (JSONException e) {
                    notifyStatus(MCMobileSSOAuthStatus.ChangePasswordError, null);
                }
            }

            @Override
            public void onError(String error) {
                notifyStatus(MCMobileSSOAuthStatus.ChangePasswordError, error);
            }
        });
    }

    /**
     * Username and password sign-in. Success replaces and saves the session token; a reply that
     * does not parse into a token clears any stored session before ErrorSignin is reported.
     */
    public void signIn(String username, String password) {
        MCMobileSSOAPISignin signin = new MCMobileSSOAPISignin();

        signin.clientId = _clientId;
        signin.clientSecret = _clientSecret;
        signin.expiry = _expiry;
        signin.username = username;
        signin.password = password;
        signin.deviceId = _uniqueId;

        signin.request(_context, new MCMobileSSOAPISignin.SSOSigninListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                MCMobileSSOToken mcMobileSSOToken = MCMobileSSOToken.parseJSON(jsonObject);
                if (mcMobileSSOToken != null) {
                    _token = mcMobileSSOToken;
                    saveToken();
                    notifyStatus(MCMobileSSOAuthStatus.Authenticated, null);
                } else {
                    deleteToken();
                    notifyStatus(MCMobileSSOAuthStatus.ErrorSignin, null);
                }
            }

            @Override
            public void onError(String error) {
                notifyStatus(MCMobileSSOAuthStatus.ErrorSignin, error);
            }
        });
    }

    /**
     * Clears the stored session and the Facebook login, then reports SessionEnded.
     */
    public void signOut() {
        deleteToken();
        _facebook.signOut();
        notifyStatus(MCMobileSSOAuthStatus.SessionEnded, null);
    }

    private Activity _lastActivity;
    private Fragment _lastFragment;

    /**
     * Remembers the host, so a social task chosen inside the web view can be started on it when
     * the result comes back through the delegate with REQUEST_CODE_WEBSIGNIN.
     */
    public void signInWebView(Activity activity) {
        _lastActivity = activity;

        Intent intent = new Intent(activity, MCMobileSSOWebView.class);
        intent.putExtra("clientId", _clientId);
        intent.putExtra("clientSecret", _clientSecret);
        activity.startActivityForResult(intent, REQUEST_CODE_WEBSIGNIN);
    }


    public void signInWebView(Fragment fragment) {
        _lastFragment = fragment;

        Intent intent = new Intent(fragment.getActivity(), MCMobileSSOWebView.class);
        intent.putExtra("clientId", _clientId);
        intent.putExtra("clientSecret", _clientSecret);
        // Started from the fragment, so the result is delivered to the fragment rather than to its
        // activity.
        fragment.startActivityForResult(intent, REQUEST_CODE_WEBSIGNIN);
    }

    public void updateProfile(Dictionary<String, String> profile) {
        if (_context == null) {
            notifyStatus(MCMobileSSOAuthStatus.NotInitialised, null);
        }
    }

    /**
     * Forces a server renewal of a stored token that has not expired; an expired token is still
     * deleted and reported as Expired.
     */
    public void refreshToken() {
        restoreToken(true);
    }

    /**
     * Delegate
     */
    private MCMobileSSODelegate _delegate = new MCMobileSSODelegate() {
        // Each activity result goes to all three social handlers first; web sign-in results are
        // then dispatched by the "task" extra. For social tasks the remembered activity takes
        // precedence over the remembered fragment. For "signIn" and "signUp" the "data" extra
        // holds the form fields as JSON. A result other than RESULT_OK dispatches nothing.
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            _facebook.onActivityResult(requestCode, resultCode, data);
            _google.onActivityResult(requestCode, resultCode, data);
            _apple.onActivityResult(requestCode,resultCode,data);

            if (requestCode == REQUEST_CODE_WEBSIGNIN) {
                Log.d(_debugTag, "REQUEST_CODE_WEBSIGNIN");
                if (resultCode == Activity.RESULT_OK) {
                    String extra = data.getStringExtra("task");

                    if (extra.equals("signInFacebook")) {
                        if (_lastActivity != null) {
                            signInFacebook(_lastActivity);
                        } else if (_lastFragment != null) {
                            signInFacebook(_lastFragment);
                        }
                    } else if (extra.equals("signInGoogle")) {
                        if (_lastActivity != null) {
                            signInGoogle(_lastActivity);
                        } else if (_lastFragment != null) {
                            signInGoogle(_lastFragment);
                        }
                    }
                    else if (extra.equals("signInApple")) {
                        if (_lastActivity != null) {
                            signInApple(_lastActivity);
                        } else if (_lastFragment != null) {
                            signInApple(_lastFragment);
                        }
                    }
                    else if (extra.equals("signIn")) {
                        // The "data" extra replaces the task name in extra; a missing "username"
                        // or "password" key raises JSONException and reports ErrorWebView.
                        extra = data.getStringExtra("data");
                        try {
                            JSONObject obj = new JSONObject(extra);
                            signIn(obj.getString("username"), obj.getString("password"));
                        } catch (JSONException ex) {
                            notifyStatus(MCMobileSSOAuthStatus.ErrorWebView, null);
                        }
                    } else if (extra.equals("signUp")) {
                        extra = data.getStringExtra("data");
                        try {
                            JSONObject obj = new JSONObject(extra);
                            String firstName = obj.getString("firstName");
                            String lastName = obj.getString("lastName");
                            String username = obj.getString("username");
                            String password = obj.getString("password");
                            // Gender is matched case-insensitively; "male" maps to Male and any
                            // other value maps to Female.
                            String gender = obj.getString("gender").toLowerCase();
                            String dob = obj.getString("dob");
                            Boolean isSubscribed=obj.getBoolean("isSubscribed");
                            String optIn=obj.getString("optIn");

                            // The quoted 'Z' is matched as a literal character, so the date of
                            // birth is read in the device's default time zone. A ParseException
                            // lands in the general catch below and is reported as ErrorWebView.
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                            Date fDob;
                            fDob = dateFormat.parse(dob);


                            if (gender.equals("male")) {
                                signUp(firstName, lastName, username, password, MCMobileSSOUserGender.Male, fDob,isSubscribed,optIn);
                            } else {
                                signUp(firstName, lastName, username, password, MCMobileSSOUserGender.Female, fDob,isSubscribed,optIn);
                            }
                        } catch (JSONException e) {
                            notifyStatus(MCMobileSSOAuthStatus.ErrorWebView, e.getLocalizedMessage());
                        } catch (Exception e) {
                            notifyStatus(MCMobileSSOAuthStatus.ErrorWebView, e.getLocalizedMessage());
                        }
                    }

                }
                // The remembered host is cleared after any web sign-in result.
                _lastActivity = null;
                _lastFragment = null;
            }
        }
    };


    /**
     * The host must pass its onActivityResult calls to this delegate for social and web-view
     * sign-in results to be handled.
     */
    public MCMobileSSODelegate get_delegate() {
        return _delegate;
    }

    /**
     * Asks the server to sign in with the stored token. A parsed response string is delivered as
     * the second argument of SuccessAutoSignin, and a null parse result is reported as
     * ErrorSignin. Any exception while building the request is reported as ErrorSignin with its
     * message.
     */
    public void autoSignIn() {

        try {
            MCMobileSSOAutoSignin autoSignin = new MCMobileSSOAutoSignin();

            // Empty credentials mean initialise has not been called, because both fields start as
            // empty strings.
            if (_clientId.isEmpty() || _clientSecret.isEmpty()) {
                notifyStatus(MCMobileSSOAuthStatus.ErrorSignin, "Please initialise SSO SDK.");
                return;
            }


            autoSignin.clientId = _clientId;
            autoSignin.clientSecret = _clientSecret;

            if (_token == null) {
                notifyStatus(MCMobileSSOAuthStatus.ErrorSignin, "Token is empty.");
                return;
            }

            autoSignin.token = _token.get_tokenString();


            autoSignin.request(new MCMobileSSOAutoSignin.SSOAutoSigninListener() {
                @Override
                public void onSuccess(JSONObject response) {
                    String resStr = MCMobileSSOAutoSignin.parserAutoSignInResponse(response);

                    if (resStr != null) {
                        notifyStatus(MCMobileSSOAuthStatus.SuccessAutoSignin, resStr);

                    } else {
                        notifyStatus(MCMobileSSOAuthStatus.ErrorSignin, null);

                    }
                }

                @Override
                public void onError(String error) {
                    notifyStatus(MCMobileSSOAuthStatus.ErrorSignin, error);
                }
            });

        } catch (Exception e) {
            notifyStatus(MCMobileSSOAuthStatus.ErrorSignin, e.getMessage());
        }

    }


    /**
     * Registers a user from the stored social token, such as the one saved when a social listener
     * reports ConnectUserNotExists. The name, provider and token come from that token, and the
     * opt-in value comes from the caller. A parsed reply becomes the new saved session, and any
     * exception while building the request is reported as ErrorSignup.
     */
    public void socialConnectRegistration(String OptIn) {
        try {
            MCMobileSSOSocialSignup socialSignup = new MCMobileSSOSocialSignup();

            if (_clientId.isEmpty() || _clientSecret.isEmpty()) {
                notifyStatus(MCMobileSSOAuthStatus.ErrorSignup, "Please initialise SSO SDK.");
                return;
            }


            socialSignup.clientId = _clientId;
            socialSignup.clientSecret = _clientSecret;

            if (_token == null) {
                notifyStatus(MCMobileSSOAuthStatus.ErrorSignup, "Token is empty.");
                return;
            }

            socialSignup.firstName = _token.get_user().get_firstName();
            socialSignup.lastName = _token.get_user().get_lastName();
            socialSignup.token = _token.get_tokenString();
            socialSignup.provider = _token.get_identityProvider();
            socialSignup.expiry = _expiry;
            socialSignup.deviceId = _uniqueId;
            socialSignup.optIn=OptIn;




            socialSignup.request(new MCMobileSSOSocialSignup.SSOSocialSignupListener() {
                @Override
                public void onSuccess(JSONObject result) {
                    MCMobileSSOToken token = MCMobileSSOToken.parseJSON(result);
                    if (token != null) {
                        _token = token;
                        saveToken();
                        notifyStatus(MCMobileSSOAuthStatus.Authenticated, null);
                    } else {
                        deleteToken();
                        notifyStatus(MCMobileSSOAuthStatus.ErrorSignup, "Error parsing token");
                    }
                }

                @Override
                public void onError(String error) {
                    notifyStatus(MCMobileSSOAuthStatus.ErrorSignup, error);
                }
            });

        } catch (Exception e) {
            notifyStatus(MCMobileSSOAuthStatus.ErrorSignup, e.getMessage());
        }

    }


    /**
     * Sets the handler's connect flag before signing in, which makes its listener report
     * ConnectUserExists instead of Authenticated on success.
     */
    public void socialConnect(Activity activity, SSOSocialMediaProvider provider) {

        switch (provider) {
            case FACEBOOK:
                _facebook.setV3Connect(true);
                this.signInFacebook(activity);
                break;
            case GOOGLE:
                _google.setV3Connect(true);
                this.signInGoogle(activity);
                break;
            case APPLE:
                _apple.setV3Connect(true);
                this.signInApple(activity);
                break;

            default:
                throw new IllegalArgumentException("provider is wrong");

        }
    }

    /**
     * Only the client id is required. The boolean parsed from the reply selects UserExists or
     * UserDoesNotExists, and request errors or exceptions report the generic Error status.
     */
    public void IsUserExist(String userName) {

        try {
            MCMobileSSOUserExist userExist = new MCMobileSSOUserExist();
            if (_clientId.isEmpty()) {
                notifyStatus(MCMobileSSOAuthStatus.ErrorSignin, "Please initialise SSO SDK.");
                return;
            }

            userExist.clientId = _clientId;
            userExist.userName = userName;


            userExist.request(new MCMobileSSOUserExist.SSOUserExistListener() {
                @Override
                public void onSuccess(JSONObject result) {
                    Boolean resStr = MCMobileSSOUserExist.parseUserExistsResponse(result);

                    if (resStr.booleanValue()) {
                        notifyStatus(MCMobileSSOAuthStatus.UserExists, null);
                    } else {
                        notifyStatus(MCMobileSSOAuthStatus.UserDoesNotExists, null);
                    }
                }

                @Override
                public void onError(String error) {
                    notifyStatus(MCMobileSSOAuthStatus.Error, error);
                }
            });

        } catch (Exception e) {
            notifyStatus(MCMobileSSOAuthStatus.Error, e.getMessage());
        }

    }

    public String get_version() {
        return "2.2.2";
    }

    /**
     * Social handlers
     */

    private MCMobileSSOFacebook.MCMobileSSOFacebookListener _facebookListener = new MCMobileSSOFacebook.MCMobileSSOFacebookListener() {
        // A successful social login stores the returned token as the session. onError with a token
        // also stores it and reports ConnectUserNotExists, which leaves it available to
        // socialConnectRegistration. Other failures only log and report a status without touching
        // the session.
        @Override
        public void onLoginSuccess(MCMobileSSOToken token) {

            _token = token;
            saveToken();
            if (_facebook.isV3Connect()) {
                notifyStatus(MCMobileSSOAuthStatus.ConnectUserExists, null);
            } else {
                notifyStatus(MCMobileSSOAuthStatus.Authenticated, null);
            }
        }

        @Override
        public void onLoginCancelled() {
            Log.d(_debugTag, "Login Cancelled");

            notifyStatus(MCMobileSSOAuthStatus.FaceBookLoginCancelled, "Login Cancelled");


        }

        @Override
        public void onError(String string) {
            Log.d(_debugTag, string);

            notifyStatus(MCMobileSSOAuthStatus.ErrorFacebook, string);

        }

        @Override
        public void onFacebookNoEmailError() {
            notifyStatus(MCMobileSSOAuthStatus.ErrorFacebookNoEmailPermissions,"Email permission required!");

        }

        @Override
        public void onFacebookTokenExpiredError() {
            notifyStatus(MCMobileSSOAuthStatus.ErrorFacebookTokenExpired,"Facebook token has expired! please sign in again.");
        }

        @Override
        public void onError(MCMobileSSOToken token) {
            _token = token;
            saveToken();

            notifyStatus(MCMobileSSOAuthStatus.ConnectUserNotExists, null);

        }
    };

    private MCMobileSSOGoogle.MCMobileSSOGoogleListener _googleListener = new MCMobileSSOGoogle.MCMobileSSOGoogleListener() {
        // Same mapping as the Facebook listener: success saves the token and reports
        // ConnectUserExists in connect mode or Authenticated otherwise, and an error that carries
        // a token saves that token for socialConnectRegistration.
        @Override
        public void onLoginSuccess(MCMobileSSOToken token) {
            _token = token;
            saveToken();
            if (_google.isV3Connect()) {
                notifyStatus(MCMobileSSOAuthStatus.ConnectUserExists, null);
            } else {
                notifyStatus(MCMobileSSOAuthStatus.Authenticated, null);
            }
        }

        @Override
        public void onError(MCMobileSSOToken token) {
            _token = token;
            saveToken();
            notifyStatus(MCMobileSSOAuthStatus.ConnectUserNotExists, null);

        }

        @Override
        public void onError(String string) {
            Log.d(_debugTag, string);
            notifyStatus(MCMobileSSOAuthStatus.ErrorGoogle, string);
        }
    };

    private MCMobileSSOApple.MCMobileSSOAppleListener _appleListener = new MCMobileSSOApple.MCMobileSSOAppleListener() {
        // Same handling as the Google listener, with ErrorApple reported for plain errors.
        @Override
        public void onLoginSuccess(MCMobileSSOToken token) {
            _token = token;
            saveToken();
            if (_apple.isV3Connect()) {
                notifyStatus(MCMobileSSOAuthStatus.ConnectUserExists, null);
            } else {
                notifyStatus(MCMobileSSOAuthStatus.Authenticated, null);
            }
        }

        @Override
        public void onError(String string) {
            Log.d(_debugTag, string);
            notifyStatus(MCMobileSSOAuthStatus.ErrorApple, string);
        }

        @Override
        public void onError(MCMobileSSOToken token) {
            _token = token;
            saveToken();
            notifyStatus(MCMobileSSOAuthStatus.ConnectUserNotExists, null);

        }
    };


}
