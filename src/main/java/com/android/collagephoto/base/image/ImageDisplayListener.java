/*
 * Listener for Universal Image Loader requests that only reports failures. onLoadingFailed logs
 * the URI and the failure type, and the started, complete and cancelled callbacks are left empty,
 * so a failed view simply keeps whatever it showed before.
 */
package com.android.collagephoto.base.image;

import android.graphics.Bitmap;
import android.view.View;

import com.android.collagephoto.other.util.Logger;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Logs a failed load with its URI and reason; the loader itself shows the image.
 */
public class ImageDisplayListener implements ImageLoadingListener {
    private static final String TAG = ImageDisplayListener.class.getSimpleName();

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // Only the type of the FailReason goes into the log, not its cause.
        Logger.logError(TAG, "load failed: " + imageUri + " " + failReason.getType());
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
