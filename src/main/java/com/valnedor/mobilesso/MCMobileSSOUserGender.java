package com.valnedor.mobilesso;

/**
 * Signup sends the constant name as "gender", so renaming a constant changes what the server gets.
 */
public enum MCMobileSSOUserGender {
    Male,
    Female,
    PreferNotToSay
}
