/*
 * Carries the outcome of an Apple sign-in, namely a success flag, names, email and id token,
 * between activities as a Parcelable. writeToParcel and the Parcel constructor read and write the
 * fields in the same fixed order, and CREATOR rebuilds the object when it is read from an Intent
 * extra.
 */
package com.valnedor.mobilesso;

import android.os.Parcel;
import android.os.Parcelable;

class MCMobileSSOAppleSignInResult implements Parcelable {

    private boolean isSignInSuccessful;
    private String firstName;
    private String lastName;
    private String email;
    private String id_token;

    /**
     * A default instance reads as a failed sign-in with empty strings, not nulls.
     */
    public MCMobileSSOAppleSignInResult() {
        this.isSignInSuccessful = false;
        this.firstName = "";
        this.lastName = "";
        this.email = "";
        this.id_token = "";
    }

    public MCMobileSSOAppleSignInResult(boolean isSignInSuccessful, String firstName, String lastName, String email, String id_token) {
        this.isSignInSuccessful = isSignInSuccessful;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.id_token = id_token;
    }

    protected MCMobileSSOAppleSignInResult(Parcel in) {
        // The flag travels as a byte, and any nonzero value reads back as true.
        isSignInSuccessful = in.readByte() != 0;
        firstName = in.readString();
        lastName = in.readString();
        email = in.readString();
        id_token = in.readString();
    }

    /**
     * Parcelable needs this static field so that getParcelableExtra can rebuild instances.
     */
    public static final Creator<MCMobileSSOAppleSignInResult> CREATOR = new Creator<MCMobileSSOAppleSignInResult>() {
        @Override
        public MCMobileSSOAppleSignInResult createFromParcel(Parcel in) {
            return new MCMobileSSOAppleSignInResult(in);
        }

        @Override
        public MCMobileSSOAppleSignInResult[] newArray(int size) {
            return new MCMobileSSOAppleSignInResult[size];
        }
    };

    public boolean isSignInSuccessful() {
        return isSignInSuccessful;
    }

    public void setSignInSuccessful(boolean signInSuccessful) {
        isSignInSuccessful = signInSuccessful;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getId_token() {
        return id_token;
    }

    public void setId_token(String id_token) {
        this.id_token = id_token;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This order must match the Parcel constructor exactly; a new field has to be added at the
        // same position in both, or every later field is read into the wrong slot.
        parcel.writeByte((byte) (isSignInSuccessful ? 1 : 0));
        parcel.writeString(firstName);
        parcel.writeString(lastName);
        parcel.writeString(email);
        parcel.writeString(id_token);
    }
}
