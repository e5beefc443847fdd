/*
 * Enumerates the session states and operation outcomes that the SSO code can report, from
 * lifecycle stages through provider-specific errors to password and account results.
 */
package com.valnedor.mobilesso;

public enum MCMobileSSOAuthStatus {

    Unknown,
    Initialising,
    Initialised,
    Authenticated,
    SessionEnded,
    Expired,
    NotInitialised,

    FaceBookLoginCancelled,

    ErrorFacebook,
    ErrorFacebookNoEmailPermissions,
    ErrorFacebookTokenExpired,

    ErrorGoogle,

    ErrorApple,

    ErrorTokenMigration,

    ErrorTokenRenew,

    ErrorSignup,
    ErrorSignin,
    SuccessAutoSignin,

    ConnectUserExists,
    ConnectUserNotExists,

    ErrorWebView,
    ForgetPasswordEmailSent,
    ForgetPasswordError,
    ChangePasswordSuccess,
    ChangePasswordError,


    UserExists,
    UserDoesNotExists,

    Error
}
