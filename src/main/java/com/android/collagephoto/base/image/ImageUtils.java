/*
 * Static helpers for scaling bitmaps and for deleting files or whole directory trees. shrinkBitmap
 * asks computeScaledSize for a target size that keeps the aspect ratio and turns it into a scale
 * matrix. resizeBitmap instead stretches to exact dimensions. Both build their output with
 * Bitmap.createBitmap, which does not alter the source pixels.
 */
package com.android.collagephoto.base.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;

import com.facebook.R;

import java.io.File;

public class ImageUtils {
    private static final int[] actionBarSizeAttrs = {R.attr.actionBarSize};

    public static String getAppId() {
        return d.f.a.e.a_2.a();
    }

    public static void deletePath(String path) {
        if (!TextUtils.isEmpty(path)) {
            deleteFile(new File(path));
        }
    }

    /**
     * Depth-first recursive delete: a directory's children are removed before the directory
     * itself, because File.delete only removes empty directories. Anything null, missing or not
     * writable is skipped silently, and a child that cannot be removed leaves its parent in place.
     */
    public static void deleteFile(File fileOrDirectory) {
        if (fileOrDirectory != null && fileOrDirectory.canWrite() && fileOrDirectory.exists()) {
            if (fileOrDirectory.isDirectory()) {
                // listFiles returns null on an I/O error; the directory delete below is still
                // attempted but fails if the directory has contents.
                File[] childFileList = fileOrDirectory.listFiles();
                if (childFileList != null) {
                    for (File childFile : childFileList) {
                        deleteFile(childFile);
                    }
                }
            }

            // The boolean result of delete is ignored, so callers get no signal of failure.
            fileOrDirectory.delete();
        }
    }

    public static Bitmap shrinkBitmap(Bitmap bitmap, int maxSize) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        // Only scales down: if both sides are within maxSize, the matrix stays identity and the
        // result keeps the same size. Example: 4000x3000 with maxSize 1000 gives scale 0.25 on
        // both axes, so the result is 1000x750.
        if (width > maxSize || height > maxSize) {
            BitmapFactory.Options options = computeScaledSize(bitmap.getWidth(), bitmap.getHeight(), maxSize);
            float scaleWidth = (float) options.outWidth / width;
            float scaleHeight = (float) options.outHeight / height;
            matrix.postScale(scaleWidth, scaleHeight);
        }

        // Filtering is on, so downscaled pixels are smoothed rather than sampled.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Scales the longer side to maxSize and the other side by the same ratio, rounding each to the
     * nearest pixel with +0.5. A square takes the height branch with the same result. Options
     * serves only as a holder for the two output dimensions.
     */
    private static BitmapFactory.Options computeScaledSize(int width, int height, int maxSize) {
        BitmapFactory.Options mOptions = new BitmapFactory.Options();
        float scalePercent = width > height ? (float) maxSize / width : (float) maxSize / height;
        mOptions.outWidth = (int) (width * scalePercent + 0.5f);
        mOptions.outHeight = (int) (height * scalePercent + 0.5f);
        return mOptions;
    }

    /**
     * Stretches to newWidth by newHeight without keeping the aspect ratio; the parameters come
     * height first. A null bitmap comes back as null.
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int newHeight, int newWidth) {
        Bitmap resizedBitmap = bitmap;

        // Check if the bitmap is even available and not null
        if (bitmap == null) {
            return resizedBitmap;
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scaleWidth = (float) newWidth / width;
        float scaleHeight = (float) newHeight / height;

        Matrix matrix = new Matrix();
        // resize the bitmap.
        matrix.postScale(scaleWidth, scaleHeight);
        // Filtering is off here, so pixels are picked nearest-neighbour, which is faster but
        // blockier than shrinkBitmap.
        resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);

        return resizedBitmap;
    }

}
