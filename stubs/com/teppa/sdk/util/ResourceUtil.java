package com.teppa.sdk.util;

/** Stand-in for the Teppa SDK's resource helper: strings from the application context. */
public class ResourceUtil {
    public static String getString(int resId) {
        return AppContext.get().getString(resId);
    }
}
