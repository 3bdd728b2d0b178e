/*
 * Forwards error messages to Android's log only while the public static enabled flag is true.
 */
package com.android.collagephoto.other.util;

import android.util.Log;

public class Logger {
    public static boolean enabled = true;

    public static void logError(String tag, String msg) {
        if (enabled) {
            Log.e(tag, msg);
        }
    }
}
