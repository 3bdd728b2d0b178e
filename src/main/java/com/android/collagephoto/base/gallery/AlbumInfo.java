package com.android.collagephoto.base.gallery;

import java.util.ArrayList;
import java.util.List;

/**
 * One media-store bucket: imageIds and orientations run in parallel; photos are the grid cells
 * shown for it.
 */
public class AlbumInfo {
  public int bucketId;
  public String name;
  public int coverId;
  public List<Integer> imageIds = new ArrayList<>();
  public List<Integer> orientations = new ArrayList<>();
  public List<PhotoItem> photos;
}
