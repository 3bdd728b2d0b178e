package com.teppa.sdk.util;

import android.util.Log;

/** Stand-in for the Teppa SDK's logger: writes to android.util.Log. */
public class Log2 {
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void error(String tag, String msg, Throwable error) {
        Log.e(tag, msg, error);
    }
}
