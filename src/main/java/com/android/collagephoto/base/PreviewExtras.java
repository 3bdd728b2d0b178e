package com.android.collagephoto.base;

public class PreviewExtras {
  /**
   * The key of PreviewActivity's extra: the path of the image to show.
   */
  public static final String pathExtraKey = "image_path";
}
