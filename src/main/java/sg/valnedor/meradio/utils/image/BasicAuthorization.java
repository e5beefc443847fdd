/*
 * Gives Glide image requests an HTTP Basic authorization header made from a stored user name and
 * password.
 */
package sg.valnedor.meradio.utils.image;

import android.util.Base64;

import com.bumptech.glide.load.model.LazyHeaderFactory;

/**
 * A basic-auth header value, built when Glide first reads the headers.
 */
class BasicAuthorization implements LazyHeaderFactory {
    private final String username;
    private final String password;

    BasicAuthorization(String username, String password) {
        this.username = username;
        this.password = password;
    }

    @Override
    public String buildHeader() {
        // Joins name and password with a colon and Base64-encodes the bytes in the platform
        // default charset; NO_WRAP keeps the value on one line with no trailing newline.
        return "Basic " + Base64.encodeToString((username + ":" + password).getBytes(), Base64.NO_WRAP);
    }
}
