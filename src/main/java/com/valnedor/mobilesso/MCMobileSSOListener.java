package com.valnedor.mobilesso;

/**
 * Receives every status MCMobileSSO reports. The second argument is error text, or the URL for
 * SuccessAutoSignin.
 */
public interface MCMobileSSOListener {
    void onAuthChange(MCMobileSSOAuthStatus status, String error);
}
