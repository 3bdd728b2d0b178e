package com.android.collagephoto;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;

import com.android.providers.media.MediaProvider;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Test helper: the media-store stand-in, generated photos, and waiting for other threads. */
public class TestSupport {
  private static long lastModified = 1_700_000_000_000L;

  public static void registerMediaStore() {
    Robolectric.buildContentProvider(MediaProvider.class).create("media");
  }

  /** Writes count 400x300 PNG photos into Pictures/folder, each newer than the one before. */
  public static void writePhotos(String folder, int count, int color) throws IOException {
    File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folder);
    for (int i = 0; i < count; i++) {
      writePng(new File(dir, folder + i + ".png"), color, lastModified += 1000);
    }
  }

  public static File writePng(File file, int color, long modified) throws IOException {
    file.getParentFile().mkdirs();
    Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
    bitmap.eraseColor(color);
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    file.setLastModified(modified);
    return file;
  }

  /** Runs the main looper until the condition holds, for at most 10 seconds. */
  public static void waitFor(BooleanSupplier condition) throws InterruptedException {
    for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
      TimeUnit.MILLISECONDS.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertTrue("timed out", condition.getAsBoolean());
  }
}
