/*
 * Exercises CollageActivity with two generated photos, one red and one blue, and BackgroundTask on
 * its own. The collage tests check the grid size and colours, the saved PNG and the preview intent
 * it leads to, and that tapping a sticker changes the shown bitmap. The task test uses Recorder
 * callbacks that note which thread each call ran on. This pins down run on a worker thread, finish
 * and both cancel methods on the main thread, and their order across callbacks.
 */
package com.android.collagephoto.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.MediaStore.Images.Media;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.android.collagephoto.TestSupport;
import com.android.collagephoto.base.files.AlbumUtils;
import com.android.collagephoto.base.sticker.StickerResources;
import com.android.collagephoto.other.task.BackgroundTask;
import com.android.collagephoto.other.task.TaskCallback;
import com.uyirae.photo.collage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageActivityTest {

  private CollageActivity open(boolean scrapBook) throws Exception {
    TestSupport.registerMediaStore();
    TestSupport.writePhotos("Camera", 1, Color.RED);
    TestSupport.writePhotos("Holiday", 1, Color.BLUE);
    // The store is queried once before the activity opens; the ids 1 and 2 in the intent must name
    // the two photos just written, as the colour check requires.
    RuntimeEnvironment.getApplication().getContentResolver().query(Media.EXTERNAL_CONTENT_URI, null, null, null, null).close();
    Intent intent = new Intent().putExtra("photo_id_list", new long[]{1, 2})
        .putExtra("photo_orientation_list", new int[]{0, 0}).putExtra("is_scrap_book", scrapBook);
    return Robolectric.buildActivity(CollageActivity.class, intent).setup().get();
  }

  private static Bitmap shown(CollageActivity activity) {
    return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.imgCollage)).getDrawable()).getBitmap();
  }

  @Test
  public void showsThePhotosAndSavesThemAsPng() throws Exception {
    CollageActivity activity = open(false);
    Bitmap collage = shown(activity);
    // Two photos give 2 columns and 1 row of 360 px cells, so 720 by 360.
    assertEquals(2 * collage.getHeight(), collage.getWidth());
    // Samples the centres of the left and right cells; they are compared as a set because the test
    // does not fix which id holds which colour.
    assertEquals(new HashSet<>(Arrays.asList(Color.RED, Color.BLUE)), new HashSet<>(Arrays.asList(
        collage.getPixel(collage.getWidth() / 4, collage.getHeight() / 2),
        collage.getPixel(collage.getWidth() * 3 / 4, collage.getHeight() / 2))));
    assertEquals(View.GONE, activity.findViewById(R.id.llStickers).getVisibility());

    activity.findViewById(R.id.btnSave).performClick();
    // The save runs on another thread, so the main looper is pumped until the preview intent shows
    // up.
    TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
    Intent preview = shadowOf(activity).getNextStartedActivity();
    assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
    File saved = new File(preview.getStringExtra(PreviewExtras.pathExtraKey));
    assertEquals(new File(AlbumUtils.getAlbumPath()), saved.getParentFile());
    assertTrue(saved.getName().endsWith(".png"));
    // PNG is lossless, so the file decodes to exactly the pixels that were shown.
    assertTrue(BitmapFactory.decodeFile(saved.getPath()).sameAs(collage));
  }

  @Test
  public void scrapBookStickersSwapAndDrawOnTheCollage() throws Exception {
    CollageActivity activity = open(true);
    assertEquals(View.VISIBLE, activity.findViewById(R.id.llStickers).getVisibility());
    GridView stickers = activity.findViewById(R.id.gridSticker);
    assertEquals(StickerResources.emoticonStickers.length, stickers.getAdapter().getCount());
    activity.findViewById(R.id.btnAnimals).performClick();
    assertEquals(StickerResources.animalStickers.length, stickers.getAdapter().getCount());
    // Items are drawable resource ids; after Animals is pressed, the first one is the first animal
    // sticker.
    assertEquals(R.drawable.animal_sticker1, stickers.getAdapter().getItem(0));

    // Copied because the sticker draws into the shown bitmap itself, and a comparison with the
    // same object would always match.
    Bitmap before = shown(activity).copy(Bitmap.Config.ARGB_8888, false);
    // A null view is enough, since onItemClick uses only the position.
    stickers.performItemClick(null, 0, 0);
    assertFalse(shown(activity).sameAs(before));
  }

  /** Records each call with the thread it ran on. */
  static class Recorder implements TaskCallback {
    final String name;
    final List<String> calls;
    /**
     * When set, run() cancels this task from inside its own worker call, to see which callbacks
     * follow a cancel.
     */
    final BackgroundTask cancelDuringRun;

    Recorder(String name, List<String> calls, BackgroundTask cancelDuringRun) {
      this.name = name;
      this.calls = calls;
      this.cancelDuringRun = cancelDuringRun;
    }

    private void record(String call) {
      calls.add(call + " " + name + (Looper.myLooper() == Looper.getMainLooper() ? " main" : " worker"));
    }

    public void run() {
      record("run");
      if (cancelDuringRun != null) {
        // The assertion below shows what follows: finish is skipped, and cancel and then
        // cancel(true) run on the main thread.
        cancelDuringRun.cancel(false);
      }
    }

    public void finish() {
      record("finish");
    }

    public void cancel() {
      record("cancel");
    }

    public void cancel(Boolean result) {
      record("cancel(" + result + ")");
    }
  }

  @Test
  public void backgroundTaskRunsOffTheMainThreadThenFinishesOnIt() throws Exception {
    List<String> calls = new ArrayList<>();
    new BackgroundTask().execute(new Recorder("a", calls, null), new Recorder("b", calls, null));
    TestSupport.waitFor(() -> calls.size() == 4);
    // Both runs come before both finishes, and the finishes keep the order the callbacks were
    // passed in.
    assertEquals(Arrays.asList("run a worker", "run b worker", "finish a main", "finish b main"), calls);

    List<String> cancelled = new ArrayList<>();
    BackgroundTask task = new BackgroundTask();
    task.execute(new Recorder("c", cancelled, task));
    TestSupport.waitFor(() -> cancelled.size() == 3);
    assertEquals(Arrays.asList("run c worker", "cancel c main", "cancel(true) c main"), cancelled);

    // Cancelling a task that was never executed, then running the looper, must go through without
    // an exception.
    new BackgroundTask().cancel(true);
    shadowOf(Looper.getMainLooper()).idle();
  }
}
