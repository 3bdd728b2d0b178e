/*
 * Home screen with three buttons: Collage and Scrapbook both open GalleryActivity, Scrapbook
 * adding the defaultStyle extra set to true, and My Album opens MyAlbumActivity. On creation it
 * asks for read access to external storage through the base class's checkPermissions, which takes
 * a list of permission requests.
 */
package com.android.collagephoto;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.collagephoto.base.BaseAppCompat;
import com.android.collagephoto.base.GalleryActivity;
import com.android.collagephoto.base.MyAlbumActivity;
import com.android.collagephoto.permissions.PermissionManager;
import com.uyirae.photo.collage.R;

import java.util.Collections;

/*=== HOME SCREEN ===*/
public class MainActivity extends BaseAppCompat implements View.OnClickListener {

  /**
   * The key of GalleryActivity's boolean extra; true opens it in scrapbook mode.
   */
  public static final String defaultStyle = "default_style";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    findViewById(R.id.btnCollage).setOnClickListener(this);
    findViewById(R.id.btnScrapbook).setOnClickListener(this);
    findViewById(R.id.btnMyAlbum).setOnClickListener(this);
    // A one-item list; each creation of the screen makes this call again.
    checkPermissions(Collections.singletonList(
            new PermissionManager.PermissionRequest(Manifest.permission.READ_EXTERNAL_STORAGE)));
  }

  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btnCollage:
        startActivity(new Intent(this, GalleryActivity.class));
        break;
      case R.id.btnScrapbook:
        // Only this button sets the extra, so Collage opens the same gallery without scrapbook
        // mode.
        startActivity(new Intent(this, GalleryActivity.class).putExtra(defaultStyle, true));
        break;
      case R.id.btnMyAlbum:
        startActivity(new Intent(this, MyAlbumActivity.class));
        break;
    }
  }
}
