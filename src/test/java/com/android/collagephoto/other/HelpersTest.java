/*
 * Tests small helpers one at a time: image file deletion and bitmap sizing, and the two activity
 * bases' dp conversion, permission-refusal dialogs and share and market intents. It also covers
 * the elastic interpolator's end points and randomInt's bounds. The hdpi qualifier fixes density
 * at 1.5, which the expected pixel counts rely on.
 */
package com.android.collagephoto.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Looper;

import com.android.collagephoto.MainActivity;
import com.android.collagephoto.anim.ElasticInterpolator;
import com.android.collagephoto.base.image.ImageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "hdpi")
public class HelpersTest {

  private static String size(Bitmap bitmap) {
    return bitmap.getWidth() + "x" + bitmap.getHeight();
  }

  private static Bitmap bitmap(int width, int height) {
    return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
  }

  /**
   * deletePath removes a folder holding a nested folder and file, and accepts an empty path
   * without throwing.
   */
  @Test
  public void imageUtilsDeleteAndScale() throws Exception {
    File dir = Files.createTempDirectory("album").toFile();
    new File(dir, "sub").mkdir();
    new File(dir, "sub/a.png").createNewFile();
    ImageUtils.deletePath(dir.getPath());
    assertFalse(dir.exists());
    ImageUtils.deletePath("");

    // shrinkBitmap caps the longer side, so 4000x3000 at 1000 keeps its 4:3 ratio as 1000x750,
    // while an image already within the cap keeps its size. In resizeBitmap the second argument
    // becomes the height and the third the width, and a null bitmap yields null.
    assertEquals("1000x750", size(ImageUtils.shrinkBitmap(bitmap(4000, 3000), 1000)));
    assertEquals("200x100", size(ImageUtils.shrinkBitmap(bitmap(200, 100), 1000)));
    assertEquals("60x30", size(ImageUtils.resizeBitmap(bitmap(100, 100), 30, 60)));
    assertNull(ImageUtils.resizeBitmap(null, 30, 60));
  }

  @Test
  public void fragmentActivityScalesAndExplainsRefusedPermissions() {
    BaseFragmentActivity activity = Robolectric.setupActivity(BaseFragmentActivity.class);
    // The longer side is fitted to 400 in either orientation. 11dp at 1.5 is 16.5, which comes
    // back as 17.
    assertEquals("400x300", size(activity.scaleBitmap(bitmap(800, 600), 400)));
    assertEquals("300x400", size(activity.scaleBitmap(bitmap(600, 800), 400)));
    assertEquals("400x400", size(activity.scaleBitmap(bitmap(500, 500), 400)));
    assertEquals(17, activity.dpToPx(11));

    // A granted result shows no dialog. Both the first request code with an empty result array and
    // the second with a denial show a dialog naming the permission. Dismissing and idling removes
    // each dialog, so the next lookup by tag finds only the new one.
    activity.onRequestPermissionsResult(222, new String[]{"storage"}, new int[]{PackageManager.PERMISSION_GRANTED});
    shadowOf(Looper.getMainLooper()).idle();
    assertNull(activity.getFragmentManager().findFragmentByTag("dialog"));
    String[] messages = {"The camera permission is needed to take photos.", "The storage permission is needed to read your photos."};
    int[][] refusals = {{}, {PackageManager.PERMISSION_DENIED}};
    for (int i = 0; i < 2; i++) {
      activity.onRequestPermissionsResult(111 * (i + 1), new String[0], refusals[i]);
      shadowOf(Looper.getMainLooper()).idle();
      DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("dialog");
      assertEquals(messages[i], dialog.getArguments().getString("message"));
      dialog.dismiss();
      shadowOf(Looper.getMainLooper()).idle();
    }
  }

  @Test
  public void appCompatBaseRoundsUpAndStartsShareAndMarketIntents() {
    MainActivity activity = Robolectric.setupActivity(MainActivity.class);
    // 3dp at 1.5 is 4.5, which comes back as 5. The shared text is a plain-text send whose body is
    // the store URL followed by the package, and the market page opens through a market details
    // URI.
    assertEquals(5, activity.dpToPx(3f));
    activity.shareText("Subject", "com.example");
    Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals("text/plain", send.getType());
    assertEquals(DeviceUtils.playStoreUrl + "com.example", send.getStringExtra(Intent.EXTRA_TEXT));
    activity.openMarketPage("com.example");
    assertEquals("market://details?id=com.example", shadowOf(activity).getNextStartedActivity().getDataString());
  }

  @Test
  public void interpolatorAndRandomIntKeepTheirBounds() {
    // Output is 0 at input 0 and within 0.001 of 1 at input 10. Across 200 draws, randomInt(1, 2)
    // gives both 1 and 2 and nothing else, so both bounds are inclusive.
    ElasticInterpolator interpolator = new ElasticInterpolator(1, 10);
    assertEquals(0f, interpolator.getInterpolation(0f), 1e-6);
    assertEquals(1f, interpolator.getInterpolation(10f), 1e-3);
    Set<Integer> drawn = new HashSet<>();
    for (int i = 0; i < 200; i++) {
      drawn.add(DeviceUtils.randomInt(1, 2));
    }
    assertEquals(new HashSet<>(Arrays.asList(1, 2)), drawn);
  }
}
