/*
 * Covers the home screen's three buttons and how PermissionManager reports on a storage request
 * made through the activity. The callback in requestRead appends each answer to results in order,
 * so an asserted list shows both the values and how many calls happened.
 */
package com.android.collagephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Button;

import com.android.collagephoto.base.GalleryActivity;
import com.android.collagephoto.base.MyAlbumActivity;
import com.android.collagephoto.permissions.PermissionManager;
import com.uyirae.photo.collage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  private static final String read = Manifest.permission.READ_EXTERNAL_STORAGE;
  /**
   * JUnit makes a new instance for each test, so every test starts with an empty list.
   */
  private final List<Boolean> results = new ArrayList<>();

  @Test
  public void buttonsOpenTheirScreensAndStorageIsAskedFor() {
    MainActivity activity = Robolectric.setupActivity(MainActivity.class);
    // Robolectric records onCreate's request without showing any dialog.
    assertEquals(read, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    int[] buttons = {R.id.btnCollage, R.id.btnScrapbook, R.id.btnMyAlbum};
    String[] labels = {"Collage", "Scrapbook", "My Album"};
    Class<?>[] screens = {GalleryActivity.class, GalleryActivity.class, MyAlbumActivity.class};
    for (int i = 0; i < buttons.length; i++) {
      Button button = activity.findViewById(buttons[i]);
      assertEquals(labels[i], button.getText().toString());
      button.performClick();
      // getNextStartedActivity also removes the intent, so each turn of the loop sees only its own
      // click.
      Intent next = shadowOf(activity).getNextStartedActivity();
      assertEquals(screens[i].getName(), next.getComponent().getClassName());
      // Only index 1, Scrapbook, sets the style extra; the others read back the default false.
      assertEquals(i == 1, next.getBooleanExtra(MainActivity.defaultStyle, false));
    }
  }

  /**
   * Uses the manager the activity exposes, with results::add as the callback.
   */
  private MainActivity requestRead() {
    MainActivity activity = Robolectric.setupActivity(MainActivity.class);
    activity.getPermissionManager().requestPermissions(
        Collections.singletonList(new PermissionManager.PermissionRequest(read)), results::add);
    return activity;
  }

  @Test
  public void grantedPermissionIsReportedWithoutRequest() {
    // Granted before the activity exists, so nothing is missing, either at creation or for this
    // request.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(read);
    MainActivity activity = requestRead();
    assertEquals(Collections.singletonList(true), results);
    // No system request was made at all, not even at creation, because the permission was already
    // held.
    assertNull(shadowOf(activity).getLastRequestedPermission());
  }

  @Test
  public void refusedOrCancelledIsFalseAndOtherCodesAreIgnored() {
    // onCreate's request is still open, so Android answers this one at once with an empty
    // result, as for a cancelled request.
    MainActivity activity = requestRead();
    assertEquals(PermissionManager.requestCode, shadowOf(activity).getLastRequestedPermission().requestCode);
    String[] asked = {read};
    // 222 is not the manager's request code, so this answer is dropped and adds nothing to
    // results.
    activity.onRequestPermissionsResult(222, asked, new int[]{PackageManager.PERMISSION_GRANTED});
    activity.onRequestPermissionsResult(PermissionManager.requestCode, asked, new int[]{PackageManager.PERMISSION_DENIED});
    activity.onRequestPermissionsResult(PermissionManager.requestCode, asked, new int[]{PackageManager.PERMISSION_GRANTED});
    // In order: false from the empty answer, false from the denial, true from the grant; code 222
    // added nothing.
    assertEquals(Arrays.asList(false, false, true), results);
  }
}
