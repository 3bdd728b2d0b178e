/*
 * On API level 24 and above, installs a StrictMode VM policy built with no detection options, and
 * logs any exception the call throws.
 */
package com.android.collagephoto.other.util;

import android.os.Build;
import android.os.StrictMode;
import android.util.Log;

public class StrictModeHelper
{
    private static final String logTag = StrictModeHelper.class.getName();

    public static void enableStrictMode()
    {
        if (Build.VERSION.SDK_INT >= 24) {
            try {
                StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
            } catch (Exception e) {
                Log.e(logTag, "enableStrictMode", e);
            }
        }
    }
}
