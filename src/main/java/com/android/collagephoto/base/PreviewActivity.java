/*
 * Shows the image file whose path arrives in the PreviewExtras.pathExtraKey extra, decoded at full
 * size into one ImageView.
 */
package com.android.collagephoto.base;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.uyirae.photo.collage.R;

/*=== PREVIEW SCREEN ===*/
public class PreviewActivity extends BaseAppCompat {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_preview);
    String path = getIntent().getStringExtra(PreviewExtras.pathExtraKey);
    ImageView imageView = findViewById(R.id.imgPreview);
    // decodeFile gives null for a missing or unreadable file, which leaves the view empty.
    imageView.setImageBitmap(BitmapFactory.decodeFile(path));
  }
}
