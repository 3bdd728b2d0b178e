package com.android.collagephoto;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;

import com.android.providers.media.MediaProvider;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Test helper: registers the media-store stand-in and writes solid-colour photos under Pictures. */
public class TestPhotos {
  public static void registerMediaStore() {
    Robolectric.buildContentProvider(MediaProvider.class).create("media");
  }

  /** Writes count PNG photos into Pictures/folder, the last one newest. */
  public static void write(String folder, int count, int color) throws IOException {
    File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folder);
    dir.mkdirs();
    for (int i = 0; i < count; i++) {
      File file = new File(dir, folder + i + ".png");
      writePng(file, 400, 300, color);
      file.setLastModified(1_700_000_000_000L + i * 1000L);
    }
  }

  public static void writePng(File file, int width, int height, int color) throws IOException {
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    bitmap.eraseColor(color);
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
  }

  public static final int[] colors = {Color.RED, Color.BLUE};
}
