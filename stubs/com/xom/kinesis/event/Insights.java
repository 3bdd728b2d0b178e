package com.xom.kinesis.event;

import android.util.Log;

/** Stand-in for the analytics library: logs each event and user property instead of sending it. */
public class Insights {
    private static final String TAG = "Insights";

    public static void send(InsightEvent event) {
        Log.i(TAG, "event " + event.type + " " + event.fields);
    }

    public static void setUserProperty(String name, String value) {
        Log.i(TAG, "user property " + name + "=" + value);
    }
}
