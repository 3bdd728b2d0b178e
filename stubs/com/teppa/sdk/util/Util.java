package com.teppa.sdk.util;

import android.content.Context;
import android.os.Build;

/** Stand-in for the Teppa SDK's utilities: the platform version check. */
public class Util {
    public static boolean isSdk26AndAbove(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
