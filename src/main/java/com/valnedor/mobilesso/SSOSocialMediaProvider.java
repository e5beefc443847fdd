/*
 * Lists the three social identity providers: Facebook, Google and Apple.
 */
package com.valnedor.mobilesso;

public enum SSOSocialMediaProvider {
    FACEBOOK,
    GOOGLE,
    APPLE
}
