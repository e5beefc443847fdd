// Stand-in for the push service's Uri helper.
package com.urbanairship.util;

import android.net.Uri;

public class UriUtils {
    public static Uri parse(Object value) {
        return value == null ? null : Uri.parse(value.toString());
    }
}
