package com.android.collagephoto.base.gallery;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * A grid cell: an album cover (name and photo count) or one photo with the number of times it is
 * selected.
 */
public class PhotoItem {
  private final Context context;
  public final String name;
  public final String count;
  public final boolean isAlbum;
  public final int imageId;
  public final int orientation;
  public int selectedCount;
  private Bitmap thumbnail;

  public PhotoItem(Context context, String name, String count, boolean isAlbum, int imageId, int orientation) {
    this.context = context;
    this.name = name;
    this.count = count;
    this.isAlbum = isAlbum;
    this.imageId = imageId;
    this.orientation = orientation;
  }

  /**
   * Loaded on first use and kept, so scrolling back does not decode the image again.
   */
  public Bitmap getThumbnail() {
    if (thumbnail == null) {
      thumbnail = BitmapLoader.loadThumbnail(context, imageId, orientation);
    }
    return thumbnail;
  }
}
