// Stand-in for the stream player SDK's logger: forwards to android.util.Log.
package com.tritondigital.util;

public class Log {
    public static void d(String tag, String message) {
        android.util.Log.d(tag, message);
    }

    public static void e(String tag, String message) {
        android.util.Log.e(tag, message);
    }
}
