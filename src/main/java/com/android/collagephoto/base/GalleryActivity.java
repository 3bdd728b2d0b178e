/*
 * Lets the user pick up to 9 device photos and opens CollageActivity with them. loadAlbums groups
 * MediaStore images into per-bucket AlbumInfo entries and appends one extra entry whose photos are
 * the album cover items; the grid adapter starts on that list. Tapping a cover swaps the adapter
 * to that album's photos. Tapping a photo adds a thumbnail to the footer and appends its id and
 * orientation to two parallel lists, whose order always matches the footer children. Deleting from
 * the footer reverses this, Next sends both lists on, and back or up returns to the album list or
 * finishes.
 */
package com.android.collagephoto.base;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.provider.MediaStore.Images.ImageColumns;
import android.provider.MediaStore.Images.Media;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import com.android.collagephoto.MainActivity;
import com.android.collagephoto.base.gallery.AlbumInfo;
import com.android.collagephoto.base.gallery.BitmapLoader;
import com.android.collagephoto.base.gallery.GalleryAdapter;
import com.android.collagephoto.base.gallery.PhotoItem;
import com.android.collagephoto.other.DeviceUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.uyirae.photo.collage.R;

import java.util.ArrayList;
import java.util.List;

public class GalleryActivity extends BaseAppCompat implements AdapterView.OnItemClickListener, View.OnClickListener {

  /**
   * Read from the MainActivity.defaultStyle extra and forwarded as "is_scrap_book".
   */
  public boolean scrapBookMode = false;
  private HorizontalScrollView footerScroll;
  private LinearLayout selectedContainer;
  private TextView titleText;
  private GridView gridView;
  private TextView countText;
  /**
   * Index into albums of the open album; grid positions then index its imageIds and orientations
   * directly.
   */
  private int selectedAlbumIndex;
  /**
   * When set, the next successful selection submits at once and clears the flag.
   */
  private boolean pendingSubmit = false;
  /**
   * Parallel to selectedOrientations: entry i belongs to footer child i.
   */
  private List<Integer> selectedIds = new ArrayList<>();
  private List<Integer> selectedOrientations = new ArrayList<>();
  private boolean showingAlbums = true;
  /**
   * The real albums first, then one synthetic entry whose photos are the cover items.
   */
  private List<AlbumInfo> albums;
  private GalleryAdapter adapter;

  /**
   * Returns true when the activity was finished, false when it only switched back to the album
   * list.
   */
  private boolean backToAlbumList() {
    if (showingAlbums) {
      finish();
      return true;
    }
    // The last entry holds the album cover items.
    adapter.items = albums.get(albums.size() - 1).photos;
    adapter.notifyDataSetChanged();
    gridView.smoothScrollToPosition(0);
    showingAlbums = true;
    titleText.setText(getString(R.string.strAlbumSelect));
    return false;
  }

  private void initViews() {
    selectedContainer = findViewById(R.id.llListImageSelect);
    findViewById(R.id.llBtnNext).setOnClickListener(this);
    countText = findViewById(R.id.txtCount);
    countText.setText("(0/9)");
    footerScroll = findViewById(R.id.hzFooter);
    // Must run before setupGrid, whose adapter takes its items from the last albums entry.
    loadAlbums();
    setupGrid();
  }

  private void loadAlbums() {
    albums = new ArrayList<>();
    // Kept parallel to albums: bucketIds[i] is the bucket of albums[i], so indexOf finds the album
    // for a bucket.
    List<Integer> bucketIds = new ArrayList<>();
    // All images, newest first; they are grouped into albums below.
    Cursor cursor = getContentResolver().query(Media.EXTERNAL_CONTENT_URI,
            new String[]{Media._ID, Media.BUCKET_DISPLAY_NAME,
                    Media.BUCKET_ID, Media._ID, Media.ORIENTATION},
            null, null, ImageColumns.DATE_MODIFIED + " DESC");
    if (cursor != null) {
      int nameCol = cursor.getColumnIndex(Media.BUCKET_DISPLAY_NAME);
      int bucketCol = cursor.getColumnIndex(Media.BUCKET_ID);
      int idCol = cursor.getColumnIndex(Media._ID);
      int orientColumn = cursor.getColumnIndex(Media.ORIENTATION);
      // Rows arrive newest first, so each album's cover is its newest image, and albums are
      // ordered by their newest image.
      while (cursor.moveToNext()) {
        AlbumInfo album = new AlbumInfo();
        album.bucketId = cursor.getInt(bucketCol);
        int orientationValue = cursor.getInt(orientColumn);
        Log.v("GalleryActivity", "@@@ Orientation id " + orientationValue);
        // contains and indexOf are linear, so grouping costs rows × albums comparisons.
        if (bucketIds.contains(album.bucketId)) {
          AlbumInfo exist = albums.get(bucketIds.indexOf(album.bucketId));
          exist.imageIds.add(cursor.getInt(idCol));
          exist.orientations.add(orientationValue);
        } else {
          String albumName = cursor.getString(nameCol);
          bucketIds.add(album.bucketId);
          album.name = albumName;
          album.coverId = cursor.getInt(idCol);
          album.imageIds.add(album.coverId);
          albums.add(album);
          album.orientations.add(orientationValue);
        }
      }
      List<PhotoItem> allItems = new ArrayList<>();
      for (int i = 0; i < albums.size(); i++) {
        // Cover item: album name, image count as text, the album flag, the cover id and
        // orientations.get(0), which is the cover's own orientation.
        allItems.add(new PhotoItem(this,
                albums.get(i).name, "" + albums.get(i).imageIds.size(),
                true, albums.get(i).coverId,
                albums.get(i).orientations.get(0)));
      }

      // Appended after the real albums, so loops up to size - 1 skip it.
      albums.add(new AlbumInfo());
      albums.get(albums.size() - 1).photos = allItems;

      for (int i = 0; i < albums.size() - 1; i++) {
        albums.get(i).photos = buildPhotoItems(i);
      }
      cursor.close();
    }
  }

  private void submitSelection() {
    int selectedCount = selectedIds.size();
    if (selectedCount == 0) {
      Toast.makeText(this, getString(R.string.strMinPhotoCount), Toast.LENGTH_SHORT).show();
    } else {
      // Integer ids are widened to long for the extra; the orientations follow in the same order.
      long[] ids = new long[selectedCount];
      for (int j = 0; j < ids.length; j++) {
        ids[j] = selectedIds.get(j);
      }
      int[] orientations = new int[selectedCount];
      for (int j = 0; j < orientations.length; j++) {
        orientations[j] = selectedOrientations.get(j);
      }
      openCollage(ids, orientations, scrapBookMode);
    }
  }

  private void setupGrid() {
    gridView = findViewById(R.id.gridView);
    // Four 5dp gaps for three columns: screen 1080px at density 3 gives (1080 - 4·15) / 3 = 340.
    int width = (DeviceUtils.screenWidth - dpToPx(5f) * (3 + 1)) / 3;
    gridView.setNumColumns(3);
    gridView.setColumnWidth(width);
    adapter = new GalleryAdapter(this, albums.get(albums.size() - 1).photos, width);
    gridView.setAdapter(adapter);
    gridView.setOnItemClickListener(this);
  }

  public void onBackPressed() {
    // Back and the up button both go through backToAlbumList.
    backToAlbumList();
  }

  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.imgeDel: {
        // The delete icon sits two levels below the footer item root, and the root's index in the
        // footer is the index into both selection lists.
        View container = (View) v.getParent().getParent();
        ViewGroup parent = (ViewGroup) container.getParent();
        int pos = parent.indexOfChild(container);
        selectedContainer.removeView(container);
        countText.setText("(" + selectedContainer.getChildCount() + "/9)");
        // remove(int) removes by index and returns the Integer id, which is then unboxed.
        int imgId = selectedIds.remove(pos);
        selectedOrientations.remove(pos);
        // x is the album index and y the photo index of the first real album holding this id.
        Point itemInfo = findPhotoPosition(imgId);
        if (itemInfo != null) {
          albums.get(itemInfo.x).photos.get(itemInfo.y).selectedCount--;
          int now = albums.get(itemInfo.x).photos.get(itemInfo.y).selectedCount;
          // The visible cell is only patched when that album's list is the one on screen.
          if (albums.get(itemInfo.x).photos == adapter.items) {
            // grid children are indexed from the first visible position
            int childIndex = itemInfo.y - gridView.getFirstVisiblePosition();
            // Cells exist only for visible positions; for y = 20 with first visible 18, the cell
            // is child 2.
            if (gridView.getFirstVisiblePosition() <= itemInfo.y && itemInfo.y <= gridView.getLastVisiblePosition() && gridView.getChildAt(childIndex) != null) {
              TextView tv = gridView.getChildAt(childIndex).findViewById(R.id.tvSelectedItemCount);
              tv.setText(String.valueOf(now));
              if (now <= 0 && tv.getVisibility() == View.VISIBLE) {
                tv.setVisibility(View.INVISIBLE);
              }
            }
          }
          break;
        }
        break;
      }
      case R.id.llBtnNext:
        submitSelection();
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Must precede setupGrid, which reads DeviceUtils.screenWidth.
    DeviceUtils.captureScreenSize(this);
    // Window features have to be requested before setContentView adds content.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    super.onCreate(savedInstanceState);
    Log.e("GalleryActivity", "onCreate");
    setContentView(R.layout.gallery_activity);

    Intent intent = getIntent();
    if (intent != null) {
      scrapBookMode = intent.getBooleanExtra(MainActivity.defaultStyle, false);
    }

    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
    }
    getSupportActionBar().setCustomView(R.layout.abs_layout);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back_white);

    titleText = getSupportActionBar().getCustomView().findViewById(R.id.txtActionbar);
    titleText.setSingleLine();
    titleText.setGravity(Gravity.START);
    titleText.setText(getString(R.string.str_select_image));
    AdView ad = findViewById(R.id.adView);
    ad.loadAd(new AdRequest.Builder().build());
    // Runs last, after the content view and the title view exist.
    initViews();
  }

  public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
    if (showingAlbums) {
      // In album mode pos indexes albums directly, because the cover items were built in the same
      // order.
      adapter.items = albums.get(pos).photos;
      adapter.notifyDataSetChanged();
      gridView.smoothScrollToPosition(0);
      showingAlbums = false;
      selectedAlbumIndex = pos;
      titleText.setText(albums.get(pos).name);
    } else if (selectedContainer.getChildCount() >= 9) {
      Toast.makeText(this, String.format(getString(R.string.strMaxPhotoCount), 9), Toast.LENGTH_SHORT).show();
    } else {
      View footerItem = View.inflate(this, R.layout.gallery_footer_item, null);
      footerItem.findViewById(R.id.imgeDel).setOnClickListener(this);
      ImageView icon = footerItem.findViewById(R.id.imgSelect);
      // buildPhotoItems creates photos in imageIds order, so the grid position indexes imageIds as
      // well.
      int imgId = albums.get(selectedAlbumIndex).imageIds.get(pos);
      Log.v("GalleryActivity", "@@@@ Gallery selected selectedBucketId " + this.selectedAlbumIndex + " idImg " + imgId);
      // A null thumbnail means the image could not be loaded; nothing is added and a toast is
      // shown instead.
      Bitmap imgBitmap = BitmapLoader.loadThumbnail(this, imgId, albums.get(selectedAlbumIndex).orientations.get(pos));
      if (imgBitmap != null) {
        selectedIds.add(imgId);
        selectedOrientations.add(albums.get(selectedAlbumIndex).orientations.get(pos));
        icon.setImageBitmap(imgBitmap);
        selectedContainer.addView(footerItem);
        // Delayed 100ms so the scroll happens after the new child has been laid out.
        footerScroll.postDelayed(new ScrollToEndRunnable(), 100L);
        countText.setText("(" + selectedContainer.getChildCount() + "/9)");
        // This is the same PhotoItem that findPhotoPosition later finds and decrements on delete.
        adapter.items.get(pos).selectedCount++;
        TextView tv = view.findViewById(R.id.tvSelectedItemCount);
        tv.setText("" + adapter.items.get(pos).selectedCount);
        if (tv.getVisibility() == View.INVISIBLE) {
          tv.setVisibility(View.VISIBLE);
        }
        if (pendingSubmit) {
          submitSelection();
          pendingSubmit = false;
        }
      } else {
        showToast(getString(R.string.strImageNotAvailable));
      }
    }
  }

  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        backToAlbumList();
        break;
      default:
        return super.onOptionsItemSelected(item);
    }
    return true;
  }

  /**
   * One item per image with empty labels and the album flag false, kept in imageIds order.
   */
  private List<PhotoItem> buildPhotoItems(int albumIndex) {
    List<PhotoItem> items = new ArrayList<>();
    AlbumInfo album = albums.get(albumIndex);
    List<Integer> imageIds = album.imageIds;
    List<Integer> orientations = album.orientations;
    for (int i = 0; i < imageIds.size(); i++) {
      items.add(new PhotoItem(this, "", "",
              false, imageIds.get(i),
              orientations.get(i)));
    }
    return items;
  }

  private Point findPhotoPosition(long imageId) {
    // Stops before the synthetic last entry and returns the first match, or null if the id is in
    // no album.
    for (int i = 0; i < albums.size() - 1; i++) {
      List<PhotoItem> photos = albums.get(i).photos;
      for (int j = 0; j < photos.size(); j++) {
        if (photos.get(j).imageId == imageId) {
          return new Point(i, j);
        }
      }
    }
    return null;
  }

  private void openCollage(long[] ids, int[] orientations, boolean isScrapBook) {
    Intent intent = new Intent(this, CollageActivity.class);
    // The ids and orientations arrays are parallel, index for index.
    intent.putExtra("photo_id_list", ids);
    intent.putExtra("photo_orientation_list", orientations);
    intent.putExtra("is_scrap_book", isScrapBook);
    startActivity(intent);
  }

  class ScrollToEndRunnable implements Runnable {
    public void run() {
      // Scrolls the footer to its right end so the newest thumbnail is shown.
      footerScroll.fullScroll(View.FOCUS_RIGHT);
    }
  }
}
