// Stand-in for the stream player SDK's token helper: an unsigned (alg "none") JWT built from the arguments.
package com.tritondigital.util;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;
import java.util.Map;

public class AuthUtil {
    public static String createJwtToken(String secretKey, String secretKeyId, boolean registeredUser,
                                        String userId, Map<String, String> targetingParams) {
        try {
            // secretKey is ignored and the token is unsigned; the real helper signs it with that
            // key.
            JSONObject header = new JSONObject().put("alg", "none").put("typ", "JWT").put("kid", secretKeyId);
            JSONObject payload = new JSONObject().put("iat", System.currentTimeMillis() / 1000);
            if (registeredUser) {
                payload.put("sub", userId);
            }
            if (targetingParams != null) {
                for (Map.Entry<String, String> param : targetingParams.entrySet()) {
                    payload.put(param.getKey(), param.getValue());
                }
            }
            return encode(header) + "." + encode(payload) + ".";
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static String encode(JSONObject json) {
        return Base64.encodeToString(json.toString().getBytes(Charset.forName("UTF-8")),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
