package com.teppa.sdk.notifications;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/** Stand-in for the Teppa SDK's push handling: logs what it is handed and shows nothing. */
public class NotificationUtil {
    private static final String TAG = "NotificationUtil";

    public static void processNewToken(Context context) {
        Log.i(TAG, "new token for " + context.getPackageName());
    }

    public static void processDataNotification(Map<String, String> data) {
        Log.i(TAG, "data " + data);
    }

    public static void processMessageNotification(String body) {
        Log.i(TAG, "message " + body);
    }
}
