/*
 * Drives the gallery screen end to end against photos written into two album folders. Each test
 * clicks grid cells to move from the album list into an album, picks photos into the footer tray,
 * and checks the counters, badges and toasts, plus the intent that Next starts. tap() idles the
 * main looper after every click so that work the activity posts has run before views are read.
 */
package com.android.collagephoto.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.collagephoto.MainActivity;
import com.android.collagephoto.TestSupport;
import com.android.collagephoto.base.gallery.GalleryAdapter;
import com.uyirae.photo.collage.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {
  private GalleryActivity activity;
  private GridView grid;

  /**
   * Camera gets two photos and then Holiday gets three, so Holiday is the newer album and is
   * listed first. The media store is registered before the activity queries it during setup.
   */
  @Before
  public void openGallery() throws Exception {
    TestSupport.registerMediaStore();
    TestSupport.writePhotos("Camera", 2, Color.RED);
    TestSupport.writePhotos("Holiday", 3, Color.BLUE);
    activity = Robolectric.buildActivity(GalleryActivity.class,
        new Intent().putExtra(MainActivity.defaultStyle, true)).setup().get();
    grid = activity.findViewById(R.id.gridView);
  }

  /**
   * Positions are child indexes of the grid as it is now. After a tap that swaps albums for
   * photos, the returned cell may no longer belong to the grid.
   */
  private View tap(int position) {
    View cell = grid.getChildAt(position);
    grid.performItemClick(cell, position, 0);
    shadowOf(Looper.getMainLooper()).idle();
    return cell;
  }

  private String text(View view, int id) {
    return ((TextView) view.findViewById(id)).getText().toString();
  }

  /**
   * Counts how often that photo sits in the tray, and is INVISIBLE for a photo that was not
   * picked.
   */
  private View badge(int position) {
    return grid.getChildAt(position).findViewById(R.id.tvSelectedItemCount);
  }

  @Test
  public void picksPhotosAndOpensTheCollage() {
    // Newest album first.
    assertEquals(2, grid.getChildCount());
    assertEquals("Holiday", text(grid.getChildAt(0), R.id.tvAlbumName));
    assertEquals("3", text(grid.getChildAt(0), R.id.tvPhotoCount));
    assertEquals("Camera", text(grid.getChildAt(1), R.id.tvAlbumName));
    assertEquals("2", text(grid.getChildAt(1), R.id.tvPhotoCount));

    // With nothing picked, Next only shows a toast and starts no activity.
    activity.findViewById(R.id.llBtnNext).performClick();
    assertEquals("Select at least one photo", ShadowToast.getTextOfLatestToast());
    assertEquals(null, shadowOf(activity).getNextStartedActivity());

    // Opening Holiday shows its three photos. Photo 0 is then picked twice and photo 2 once, so
    // the tray holds 3 and photo 0's badge reads 2.
    tap(0);
    assertEquals(3, grid.getChildCount());
    tap(0);
    tap(0);
    tap(2);
    LinearLayout footer = activity.findViewById(R.id.llListImageSelect);
    TextView count = activity.findViewById(R.id.txtCount);
    assertEquals(3, footer.getChildCount());
    assertEquals("(3/9)", count.getText().toString());
    assertEquals("2", ((TextView) badge(0)).getText().toString());
    assertEquals(View.VISIBLE, badge(0).getVisibility());
    assertEquals(View.INVISIBLE, badge(1).getVisibility());

    // Removing the first tray entry drops one of photo 0's picks: the tray goes from 3 to 2, the
    // counter to (2/9) and the badge to 1.
    footer.getChildAt(0).findViewById(R.id.imgeDel).performClick();
    assertEquals(2, footer.getChildCount());
    assertEquals("(2/9)", count.getText().toString());
    assertEquals("1", ((TextView) badge(0)).getText().toString());

    // The ids go out in tray order, photo 0 then photo 2, along with one orientation per photo.
    activity.findViewById(R.id.llBtnNext).performClick();
    Intent collage = shadowOf(activity).getNextStartedActivity();
    assertEquals(CollageActivity.class.getName(), collage.getComponent().getClassName());
    GalleryAdapter adapter = (GalleryAdapter) grid.getAdapter();
    assertArrayEquals(new long[]{adapter.items.get(0).imageId, adapter.items.get(2).imageId},
        collage.getLongArrayExtra("photo_id_list"));
    assertArrayEquals(new int[]{0, 0}, collage.getIntArrayExtra("photo_orientation_list"));
    assertTrue(collage.getBooleanExtra("is_scrap_book", false));

    // The first back press returns to the album list, and only the second finishes.
    activity.onBackPressed();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(2, grid.getChildCount());
    assertEquals("Holiday", text(grid.getChildAt(0), R.id.tvAlbumName));
    assertFalse(activity.isFinishing());
    activity.onBackPressed();
    assertTrue(activity.isFinishing());
  }

  @Test
  public void aTenthPhotoIsRefused() {
    // Opens Camera and picks its first photo ten times, since one photo can fill several slots.
    // The tenth pick is refused, leaving 9 entries.
    tap(1);
    for (int i = 0; i < 10; i++) {
      tap(0);
    }
    assertEquals("You can select up to 9 photos", ShadowToast.getTextOfLatestToast());
    assertEquals(9, ((LinearLayout) activity.findViewById(R.id.llListImageSelect)).getChildCount());
    assertEquals("9", ((TextView) badge(0)).getText().toString());
  }
}
