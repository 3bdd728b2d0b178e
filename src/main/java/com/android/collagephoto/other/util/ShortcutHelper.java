/*
 * Adds a home-screen shortcut that launches the app and reports the outcome as an insights event.
 * When Util.isSdk26AndAbove is true, it asks ShortcutManager to pin a shortcut to the calling
 * component's class. Otherwise it broadcasts the launcher install intent with a 128x128 icon and
 * MainActivity as the target. Results go through sendShortcutEvent, which turns the flags and a
 * ShortcutResult into one event.
 */
package com.android.collagephoto.other.util;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Icon;
import android.text.TextUtils;

import com.android.collagephoto.MainActivity;
import com.teppa.sdk.util.AppContext;
import com.teppa.sdk.util.Log2;
import com.teppa.sdk.util.ResourceUtil;
import com.teppa.sdk.util.Util;
import com.uyirae.photo.collage.R;
import com.xom.kinesis.event.InsightEvent;
import com.xom.kinesis.event.Insights;

public class ShortcutHelper
{
    /**
     * Outcome codes sent as the event's message; each value's message equals its own name.
     */
    public enum ShortcutResult {
        SUCCESS("SUCCESS"),
        ICON_BITMAP_FAILED("ICON_BITMAP_FAILED"),
        INVALID_PN_PAYLOAD("INVALID_PN_PAYLOAD"),
        UNSUPPORTED_OS_VERSION("UNSUPPORTED_OS_VERSION"),
        UNSUPPORTED("UNSUPPORTED"),
        EXCEPTION("EXCEPTION");

        private String message;

        private ShortcutResult(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    public static final String logTag = ShortcutHelper.class.getName();

    public static void addAppShortcut(Context context) {
        try {
            Log2.log(logTag, "###shortcut - addAppShortcut - pkg:" + context.getPackageName() + " app:" + ResourceUtil.getString(R.string.app_name));

            // On the pin path no success event is sent; only a launcher that does not support
            // pinning is reported.
            if (Util.isSdk26AndAbove(context)) {
                ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
                if (shortcutManager.isRequestPinShortcutSupported()) {
                    // Targets context.getClass(), so the shortcut opens whichever component called
                    // this method; the legacy path opens MainActivity.
                    Intent shortcutIntent = new Intent(context.getApplicationContext(), context.getClass());
                    shortcutIntent.setAction(Intent.ACTION_MAIN);
                    ShortcutInfo pinShortcutInfo =
                            new ShortcutInfo.Builder(context, "pinned-shortcut").setIcon(Icon.createWithResource(context, R.drawable.app_logo))
                                    .setIntent(shortcutIntent).setShortLabel(context.getString(R.string.app_name)).build();

                    Intent pinnedShortcutCallbackIntent = new Intent(Intent.ACTION_CREATE_SHORTCUT);
                    // The broadcast PendingIntent is handed to requestPinShortcut as the
                    // IntentSender the system fires once the shortcut is pinned.
                    PendingIntent successCallback = PendingIntent.getBroadcast(context, 999, pinnedShortcutCallbackIntent, 0);
                    shortcutManager.requestPinShortcut(pinShortcutInfo, successCallback.getIntentSender());
                }
                else{
                    sendShortcutEvent(true, false, context.getPackageName(), null, null, ShortcutResult.UNSUPPORTED);
                }
            }
            else {
                Intent shortcutintent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
                // Application name

                shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, ResourceUtil.getString(R.string.app_name));
                shortcutintent.putExtra("duplicate", false);

                // Intent to be launched
                shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, new Intent(context, MainActivity.class));
                // Application logo
                BitmapDrawable drawable = (BitmapDrawable) AppContext.get().getResources().getDrawable(R.drawable.app_logo_128);
                // The cast above throws ClassCastException if the resource is not a bitmap
                // drawable, and the catch then reports EXCEPTION. The icon is scaled to a fixed
                // 128x128 whatever the source size.
                Bitmap icon = Bitmap.createScaledBitmap(drawable.getBitmap(), 128, 128, true);
                shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_ICON, icon);
                // Add the shortcut
                context.sendBroadcast(shortcutintent);
                sendShortcutEvent(true, true, context.getPackageName(), null, null, ShortcutResult.SUCCESS);
            }
        } catch (Exception e) {
            // Any failure on either path is logged and reported as an automatic, failed EXCEPTION
            // event.
            Log2.error(logTag, "###shortcut - addPeelAppShortcut", e);
            sendShortcutEvent(true, false, context.getPackageName(), null, null, ShortcutResult.EXCEPTION);
        }
    }

    /**
     * Builds one event whose type is the string 1068 for automatic shortcuts or 1069 otherwise,
     * with contextid 201 and a result of SUCCESS or FAILED. url, name, iconUrl and message are
     * added only when non-empty, so the null url and iconUrl passed by addAppShortcut are left
     * out.
     */
    public static void sendShortcutEvent(boolean isAutoShortcut, boolean isSuccess, String appName, String url, String iconUrl,
                                         ShortcutResult message) {
        Log2.log(logTag, "###shortcut - sendAppShortcutEven:" + isSuccess);

        String type = String.valueOf(isAutoShortcut ? 1068 : 1069);

        InsightEvent shortcutEvent = new InsightEvent(type);

        shortcutEvent.set("contextid", 201);
        shortcutEvent.set("result", isSuccess ? "SUCCESS" : "FAILED");

        if (!TextUtils.isEmpty(url)) {
            shortcutEvent.set("url", url);
        }
        if (!TextUtils.isEmpty(appName)) {
            shortcutEvent.set("name", appName);
        }
        if (!TextUtils.isEmpty(iconUrl)) {
            shortcutEvent.set("iconUrl", iconUrl);
        }
        if (message != null && !TextUtils.isEmpty(message.getMessage())) {
            shortcutEvent.set("message", message.getMessage());
        }

        Insights.send(shortcutEvent);
    }

}
