/*
 * Tests the saved-collage list. PNGs written into the album folder with chosen modification times
 * are listed newest first with name and time, and a row click opens the preview. Each row's
 * overflow menu can share or, after confirmation, delete its file. open() launches the activity
 * and waits for the list, and menu() drives a row's popup. The last two tests call the spacing
 * decoration, the click helper and the date sorter directly.
 */
package com.android.collagephoto.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.collagephoto.TestSupport;
import com.android.collagephoto.base.album.AlbumItem;
import com.android.collagephoto.base.album.AlbumSorter;
import com.android.collagephoto.base.album.RecyclerItemClickSupport;
import com.android.collagephoto.base.files.AlbumUtils;
import com.uyirae.photo.collage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyAlbumActivityTest {
  /**
   * Modification times in milliseconds: "new" is newest and "mid" lies between, so rows show new,
   * mid, old, which are file indexes 1, 2, 0.
   */
  private static final String[] names = {"old", "new", "mid"};
  private static final long[] dates = {1_000_000_000_000L, 1_000_000_300_000L, 1_000_000_200_000L};
  private MyAlbumActivity activity;
  private RecyclerView list;

  /**
   * The files are written before launch so the activity sees them at creation. The first wait ends
   * once an adapter is set or the list is hidden. The second waits until every item has a child
   * view, so getChildAt(row) works for each row.
   */
  private void open(boolean withFiles) throws Exception {
    // As on a device (and for the FileProvider's external-path), Pictures lies in external storage.
    ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
    for (int i = 0; withFiles && i < names.length; i++) {
      TestSupport.writePng(new File(AlbumUtils.getAlbumPath(), names[i] + ".png"), Color.GREEN, dates[i]);
    }
    activity = Robolectric.setupActivity(MyAlbumActivity.class);
    list = activity.findViewById(R.id.recycler_view);
    TestSupport.waitFor(() -> list.getAdapter() != null || list.getVisibility() == View.GONE);
    TestSupport.waitFor(() -> !withFiles || list.getChildCount() == list.getAdapter().getItemCount());
  }

  private String text(int row, int id) {
    return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
  }

  /**
   * Calls the popup's item listener directly with the chosen menu item, as a user's pick would.
   */
  private void menu(int row, int item) {
    list.getChildAt(row).findViewById(R.id.overflow).performClick();
    PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
    shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
  }

  private static String path(String name) {
    return new File(AlbumUtils.getAlbumPath(), name + ".png").getAbsolutePath();
  }

  @Test
  public void listsNewestFirstAndOpensThePreview() throws Exception {
    open(true);
    // Both sides use the default time zone, so the expected text matches what the row shows for
    // the file's time.
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd | HH:mm");
    for (int row = 0; row < 3; row++) {
      int file = new int[]{1, 2, 0}[row];
      assertEquals(names[file], text(row, R.id.title));
      assertEquals(format.format(new Date(dates[file])), text(row, R.id.count));
    }
    // Row 0 is "new", so the preview intent must carry that file's absolute path, and the preview
    // must decode the file into its ImageView.
    list.getChildAt(0).performClick();
    Intent intent = shadowOf(activity).getNextStartedActivity();
    assertEquals(PreviewActivity.class.getName(), intent.getComponent().getClassName());
    assertEquals(path("new"), intent.getStringExtra(PreviewExtras.pathExtraKey));

    PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
    ImageView image = preview.findViewById(R.id.imgPreview);
    assertEquals(400, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
  }

  @Test
  public void noFolderHidesTheList() throws Exception {
    // With nothing written the list ends hidden, which is why open() also counts GONE as loaded.
    open(false);
    assertEquals(View.GONE, list.getVisibility());
  }

  @Test
  public void sharesAndDeletesAfterConfirming() throws Exception {
    open(true);
    // Row 1 is "mid". The share send must hold a content URI that the app's own resolver opens
    // with the file's length, and carry only the read-grant flag.
    menu(1, R.id.share_menu);
    Intent chooser = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
    assertEquals("content", stream.getScheme());
    assertEquals(new File(path("mid")).length(), activity.getContentResolver().openAssetFileDescriptor(stream, "r").getLength());
    assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, send.getFlags());
    assertEquals("Photo Collage", send.getStringExtra(Intent.EXTRA_SUBJECT));
    assertEquals("https://play.google.com/store/apps/details?id=com.uyirae.photo.collage",
        send.getStringExtra(Intent.EXTRA_TEXT));

    // The negative button closes the dialog and keeps both file and row. The positive button
    // removes the file, and the list drops to 2.
    menu(1, R.id.delete_menu);
    MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
    assertEquals("Delete this collage?", dialog.getContentView().getText().toString());
    dialog.getActionButton(DialogAction.NEGATIVE).performClick();
    assertFalse(dialog.isShowing());
    assertTrue(new File(path("mid")).exists());
    assertEquals(3, list.getAdapter().getItemCount());

    menu(1, R.id.delete_menu);
    ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    assertFalse(new File(path("mid")).exists());
    assertEquals(2, list.getAdapter().getItemCount());
  }

  @Test
  @Config(qualifiers = "420dpi")
  public void spacingRoundsToNearestAndItemClicksReportTheirPosition() throws Exception {
    open(true);
    // 5dp at density 2.625 is 13.125: the int dpToPx rounds to 13, where ceil would give 14.
    assertEquals(13, list.getLayoutManager().getLeftDecorationWidth(list.getChildAt(0)));
    // from() returns the same helper when called twice on one list. Its listener gets the clicked
    // child's position, here 2.
    RecyclerItemClickSupport support = RecyclerItemClickSupport.from(list);
    assertSame(support, RecyclerItemClickSupport.from(list));
    List<Integer> clicked = new ArrayList<>();
    support.setOnItemClickListener((recyclerView, position, view) -> clicked.add(position));
    list.getChildAt(2).performClick();
    assertEquals(Arrays.asList(2), clicked);

    // Expected Rect(left, top, right, bottom) for 2 spans and spacing 10 at positions 0 to 2. With
    // edges, the outer sides, the first row's top and every bottom get 10, and the column gap is
    // split 5 and 5. Without edges, the outer sides are 0, the gap is still split 5 and 5, and
    // only rows after the first get a top of 10.
    int[][] withEdge = {{10, 10, 5, 10}, {5, 10, 10, 10}, {10, 0, 5, 10}};
    int[][] withoutEdge = {{0, 0, 5, 0}, {5, 0, 0, 0}, {0, 10, 5, 0}};
    for (int row = 0; row < 3; row++) {
      Rect edge = new Rect();
      // The state argument is null, so the offsets must come from the view's position alone.
      activity.new GridSpacingDecoration(2, 10, true).getItemOffsets(edge, list.getChildAt(row), list, null);
      assertEquals(new Rect(withEdge[row][0], withEdge[row][1], withEdge[row][2], withEdge[row][3]), edge);
      Rect inner = new Rect();
      activity.new GridSpacingDecoration(2, 10, false).getItemOffsets(inner, list.getChildAt(row), list, null);
      assertEquals(new Rect(withoutEdge[row][0], withoutEdge[row][1], withoutEdge[row][2], withoutEdge[row][3]), inner);
    }
  }

  private static AlbumItem item(String name, long date) {
    return new AlbumItem().setName(name).setDate(date);
  }

  @Test
  public void sorterPutsNewestFirstAndKeepsEqualDatesInOrder() {
    // Dates a=1, b=2, c=2, d=0. Sorting by descending date puts b and c first, with c kept after b
    // as in the input, then a, then d: "bcad".
    ArrayList<AlbumItem> items = new ArrayList<>(Arrays.asList(item("a", 1), item("b", 2), item("c", 2), item("d", 0)));
    AlbumSorter.sortByDate(items);
    StringBuilder order = new StringBuilder();
    for (AlbumItem item : items) {
      order.append(item.getName());
    }
    assertEquals("bcad", order.toString());
  }
}
