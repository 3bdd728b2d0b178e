/*
 * Builds one bitmap from the photos whose media-store ids and orientations arrive as parallel
 * arrays in the intent, shows it, and saves it as a PNG on demand. In scrapbook mode a sticker
 * panel appears: its three buttons swap the sticker set in the shared StickerAdapter, and tapping
 * a sticker paints it straight into the same collage bitmap, so a later save includes it. Saving
 * runs SaveCollageCallback on a BackgroundTask. The file is written on a worker thread, then
 * finish() passes the path to scanMediaFile and opens PreviewActivity with it.
 */
package com.android.collagephoto.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.android.collagephoto.base.files.AlbumUtils;
import com.android.collagephoto.base.gallery.BitmapLoader;
import com.android.collagephoto.base.sticker.StickerAdapter;
import com.android.collagephoto.base.sticker.StickerResources;
import com.android.collagephoto.other.BaseFragmentActivity;
import com.android.collagephoto.other.DeviceUtils;
import com.android.collagephoto.other.task.BackgroundTask;
import com.android.collagephoto.other.task.TaskCallback;
import com.android.collagephoto.other.util.Logger;
import com.uyirae.photo.collage.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/*=== COLLAGE SCREEN ===*/
public class CollageActivity extends BaseFragmentActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
  private static final String TAG = CollageActivity.class.getSimpleName();
  /**
   * Side of each grid cell in pixels; every thumbnail is stretched to fill its cell whatever its
   * aspect ratio.
   */
  private static final int cellSize = 360;

  /**
   * The one bitmap that is shown, drawn on by stickers and compressed on save; all of these work
   * on it in place.
   */
  private Bitmap collage;
  private ImageView collageView;
  private StickerAdapter stickerAdapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_collage);
    Intent intent = getIntent();
    // Parallel arrays: orientations[i] belongs to ids[i], and buildCollage reads both with the
    // same index, so orientations must be at least as long as ids.
    long[] ids = intent.getLongArrayExtra("photo_id_list");
    int[] orientations = intent.getIntArrayExtra("photo_orientation_list");
    collage = buildCollage(ids, orientations);
    collageView = findViewById(R.id.imgCollage);
    collageView.setImageBitmap(collage);
    findViewById(R.id.btnSave).setOnClickListener(this);

    // stickerAdapter stays null unless this is true, and the sticker views get their listeners
    // only here, so showStickers and onItemClick are reached only in scrapbook mode.
    if (intent.getBooleanExtra("is_scrap_book", false)) {
      findViewById(R.id.llStickers).setVisibility(View.VISIBLE);
      findViewById(R.id.btnEmoticons).setOnClickListener(this);
      findViewById(R.id.btnAnimals).setOnClickListener(this);
      findViewById(R.id.btnFoods).setOnClickListener(this);
      stickerAdapter = new StickerAdapter(this, StickerResources.allStickers[0]);
      GridView stickerGrid = findViewById(R.id.gridSticker);
      stickerGrid.setAdapter(stickerAdapter);
      stickerGrid.setOnItemClickListener(this);
    }
  }

  /**
   * A plain grid with a square cell per photo, as many columns as the square root rounded up.
   */
  private Bitmap buildCollage(long[] ids, int[] orientations) {
    // Example: 5 photos give ceil(2.236) = 3 columns and (5 + 2) / 3 = 2 rows, so a 1080 by 720
    // bitmap whose sixth cell stays white; 2 photos give 2 columns and 1 row, 720 by 360.
    int columns = (int) Math.ceil(Math.sqrt(ids.length));
    int rows = (ids.length + columns - 1) / columns;
    Bitmap result = Bitmap.createBitmap(columns * cellSize, rows * cellSize, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(result);
    canvas.drawColor(Color.WHITE);
    for (int i = 0; i < ids.length; i++) {
      // The id is narrowed to int for loadThumbnail; a photo that can't be read comes back null
      // and its cell keeps the white background.
      Bitmap photo = BitmapLoader.loadThumbnail(this, (int) ids[i], orientations[i]);
      if (photo != null) {
        // Row-major placement: with 3 columns, i = 4 lands at column 1, row 1, so left and top are
        // both 360.
        int left = (i % columns) * cellSize;
        int top = (i / columns) * cellSize;
        canvas.drawBitmap(photo, null, new Rect(left, top, left + cellSize, top + cellSize), null);
      }
    }
    return result;
  }

  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btnEmoticons:
        showStickers(0);
        break;
      case R.id.btnAnimals:
        showStickers(1);
        break;
      case R.id.btnFoods:
        showStickers(2);
        break;
      case R.id.btnSave:
        // A task runs only once, so each Save gets its own.
        new BackgroundTask().execute(new SaveCollageCallback());
        break;
    }
  }

  private void showStickers(int set) {
    stickerAdapter.setStickers(StickerResources.allStickers[set]).notifyDataSetChanged();
  }

  /**
   * Draws the tapped sticker at a quarter of the collage's width, at a random place on it.
   */
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    Bitmap sticker = BitmapFactory.decodeResource(getResources(), (Integer) stickerAdapter.getItem(position));
    // The sticker is a quarter of the width: 270 px on a 1080 px collage. The vertical range is
    // clamped at 0 so it never goes negative on a collage shorter than the sticker.
    int size = collage.getWidth() / 4;
    int left = DeviceUtils.randomInt(0, collage.getWidth() - size);
    int top = DeviceUtils.randomInt(0, Math.max(0, collage.getHeight() - size));
    new Canvas(collage).drawBitmap(sticker, null, new Rect(left, top, left + size, top + size), null);
    // The bitmap was changed in place rather than replaced, so the view has to be told to redraw
    // it.
    collageView.invalidate();
  }

  /**
   * Writes the collage as a PNG named by the time into the album folder, then scans it and shows
   * it.
   */
  class SaveCollageCallback implements TaskCallback {
    /**
     * The name is fixed when the callback is created, at the Save tap, down to the millisecond, so
     * saves made in different milliseconds get different files.
     */
    private final File file = new File(AlbumUtils.getAlbumPath(),
            new SimpleDateFormat("yyyyMMdd_HHmmss_SSS").format(new Date()) + ".png");

    public void run() {
      // The album folder may not exist yet. The result of mkdirs is ignored; if the folder is
      // still missing, opening the stream throws, and that is caught below.
      file.getParentFile().mkdirs();
      try (OutputStream out = new FileOutputStream(file)) {
        collage.compress(Bitmap.CompressFormat.PNG, 100, out);
      } catch (Exception e) {
        // A failed write is only logged here; nothing is shown to the user from this method.
        Logger.logError(TAG, "save " + file + ": " + e);
      }
    }

    /**
     * Per TaskCallback this runs on the main thread after run(), which is why it can start an
     * activity.
     */
    public void finish() {
      scanMediaFile(file.getAbsolutePath());
      Intent intent = new Intent(CollageActivity.this, PreviewActivity.class);
      intent.putExtra(PreviewExtras.pathExtraKey, file.getAbsolutePath());
      startActivity(intent);
    }

    public void cancel() {
    }

    public void cancel(Boolean result) {
    }
  }
}
