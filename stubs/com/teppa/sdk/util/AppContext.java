package com.teppa.sdk.util;

import android.content.Context;

/** Stand-in for the Teppa SDK's context holder: the application context that TeppaSdk was given. */
public class AppContext {
    private static Context context;

    public static void set(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static Context get() {
        return context;
    }
}
