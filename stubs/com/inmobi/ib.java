package com.inmobi;

import android.util.Log;

/** Stand-in for the InMobi ad SDK's logger: a level and a message to android.util.Log. */
public class ib {
    public enum a {
        a(Log.DEBUG), b(Log.INFO), c(Log.ERROR);

        final int priority;

        a(int priority) {
            this.priority = priority;
        }
    }

    public static void a(a level, String tag, String msg) {
        Log.println(level.priority, tag, msg);
    }
}
