/*
 * Decodes media-store images for grid cells and collage tiles. It reads the content URI twice:
 * once for the dimensions only, and once with a power-of-two sample size. It then rotates the
 * result by the stored orientation.
 */
package com.android.collagephoto.base.gallery;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore.Images.Media;

import com.android.collagephoto.other.util.Logger;

import java.io.InputStream;

public class BitmapLoader {
  private static final String TAG = BitmapLoader.class.getSimpleName();
  private static final int thumbnailSize = 256;

  /**
   * Decodes the media-store image scaled down to about thumbnail size and turned upright by its
   * orientation in degrees. Null when it can't be read.
   */
  public static Bitmap loadThumbnail(Context context, int imageId, int orientation) {
    Uri uri = ContentUris.withAppendedId(Media.EXTERNAL_CONTENT_URI, imageId);
    ContentResolver resolver = context.getContentResolver();
    try {
      BitmapFactory.Options options = new BitmapFactory.Options();
      // Bounds only: no pixels are allocated, just outWidth and outHeight are filled.
      options.inJustDecodeBounds = true;
      try (InputStream in = resolver.openInputStream(uri)) {
        BitmapFactory.decodeStream(in, null, options);
      }
      int sampleSize = 1;
      // Doubles while both halved sides stay at least 256. A 4000 by 3000 photo goes 2, 4, 8 and
      // stops there, since 4000 / 16 = 250 is under 256, giving about 500 by 375.
      while (options.outWidth / (sampleSize * 2) >= thumbnailSize && options.outHeight / (sampleSize * 2) >= thumbnailSize) {
        sampleSize *= 2;
      }
      // Fresh options, so inJustDecodeBounds is off for the real decode; the stream is reopened
      // because the first one was already read.
      options = new BitmapFactory.Options();
      options.inSampleSize = sampleSize;
      Bitmap bitmap;
      try (InputStream in = resolver.openInputStream(uri)) {
        bitmap = BitmapFactory.decodeStream(in, null, options);
      }
      if (bitmap == null || orientation == 0) {
        return bitmap;
      }
      Matrix matrix = new Matrix();
      matrix.postRotate(orientation);
      // The true filter smooths the rotated pixels; for 90 or 270 degrees the width and height
      // swap.
      return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    } catch (Exception e) {
      Logger.logError(TAG, "thumbnail of " + uri + ": " + e);
      return null;
    }
  }
}
