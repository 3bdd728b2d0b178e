/*
 * Lists the files in the app's album directory as a two-column grid and opens PreviewActivity for
 * a tapped file. onCreate starts a worker thread that reads the directory, builds and sorts
 * AlbumItem entries into albumFiles, and then signals albumHandler. Code 100 means entries were
 * found and the grid is built on the handler's thread. Code 101 means none were found or an error
 * occurred, and the list is hidden. albumFiles is written by the worker before the message is sent
 * and read only afterwards, so the message is the handoff point.
 */
package com.android.collagephoto.base;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.collagephoto.base.album.AlbumAdapter;
import com.android.collagephoto.base.album.AlbumItem;
import com.android.collagephoto.base.album.AlbumSorter;
import com.android.collagephoto.base.album.RecyclerItemClickSupport;
import com.android.collagephoto.base.files.AlbumUtils;
import com.android.collagephoto.other.DeviceUtils;
import com.android.collagephoto.other.util.Logger;
import com.uyirae.photo.collage.R;

import java.io.File;
import java.util.ArrayList;

/*=== MY ALBUMS SCREEN ===*/
public class MyAlbumActivity extends BaseAppCompat {
  private static final String TAG = MyAlbumActivity.class.getSimpleName();
  private RecyclerView recyclerView;
  private ArrayList<AlbumItem> albumFiles;
  /**
   * Created with the activity, so its messages run on the thread that constructs it, not on the
   * worker.
   */
  private Handler albumHandler = new AlbumHandler();

  private void loadAlbumFiles() {
    // A fresh thread is started for each call.
    Thread thread = new Thread(new LoadAlbumsTask());
    thread.start();
  }

  private void setupRecyclerView() {
    AlbumAdapter adapter = new AlbumAdapter(this, albumFiles);
    recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
    // dpToPx(5) resolves to the private int overload below, which rounds, rather than the base
    // class's float version, which rounds up.
    recyclerView.addItemDecoration(new GridSpacingDecoration(2, dpToPx(5), true));
    recyclerView.setItemAnimator(new DefaultItemAnimator());
    recyclerView.setAdapter(adapter);
    RecyclerItemClickSupport.from(recyclerView).setOnItemClickListener(new AlbumClickListener());
  }

  protected void onCreate(Bundle savedInstanceState) {
    DeviceUtils.captureScreenSize(this);
    super.onCreate(savedInstanceState);
    // Called after super.onCreate but still before setContentView, as window features require.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(R.layout.activity_album);

    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
    }
    getSupportActionBar().setCustomView(R.layout.abs_layout);
    getSupportActionBar().setHomeAsUpIndicator(R.drawable.left_arrow);
    TextView titleText = getSupportActionBar().getCustomView().findViewById(R.id.txtActionbar);
    titleText.setGravity(Gravity.START);
    titleText.setText(R.string.strMyAlbum);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    recyclerView = findViewById(R.id.recycler_view);
    LinearLayout adsContainer = findViewById(R.id.bottom_ads);
    loadAlbumFiles();
  }

  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      // After onBackPressed the item still falls through to super, and its return value is used.
      onBackPressed();
    }
    return super.onOptionsItemSelected(item);
  }

  protected void onResume() {
    super.onResume();
  }

  private void openPreview(int position) {
    Logger.logError(TAG, "path = " + albumFiles.get(position));
    Intent intent = new Intent(this, PreviewActivity.class);
    // The preview receives only the file's absolute path.
    intent.putExtra(PreviewExtras.pathExtraKey, albumFiles.get(position).getPath());
    startActivity(intent);
  }

  private int dpToPx(int dp) {
    Resources r = getResources();
    // Rounds to nearest: 5dp at density 2.625 is 13.125, which becomes 13.
    return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
  }

  class AlbumHandler extends Handler {
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      // 100 means entries were found; 101 means the folder is missing, empty or failed to read.
      switch (msg.what) {
        case 100:
          setupRecyclerView();
          return;
        case 101:
          recyclerView.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Spreads a fixed spacing across the columns so every cell gets the same width.
   */
  public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    public GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
      this.spanCount = spanCount;
      this.spacing = spacing;
      this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      int position = parent.getChildAdapterPosition(view);
      int column = position % this.spanCount;
      if (this.includeEdge) {
        // With edges, spanCount 2 and spacing 10, column 0 gets left 10 and right 5 and column 1
        // gets left 5 and right 10, so the outer edges and the middle gap are each 10.
        outRect.left = this.spacing - this.spacing * column / this.spanCount;
        outRect.right = (column + 1) * this.spacing / this.spanCount;
        if (position < this.spanCount) {
          // top edge
          outRect.top = this.spacing;
        }
        // Every item gets bottom spacing; only the first row also gets top spacing.
        outRect.bottom = this.spacing;
        // item bottom
        return;
      }

      // Without edges the same example gives column 0 left 0 and right 5, and column 1 left 5 and
      // right 0; rows after the first get top spacing.
      outRect.left = this.spacing * column / this.spanCount;
      outRect.right = this.spacing - (column + 1) * this.spacing / this.spanCount;
      if (position >= this.spanCount) {
        outRect.top = this.spacing;
      }
    }
  }

  class LoadAlbumsTask implements Runnable {
    public void run() {
      try {
        File file = new File(AlbumUtils.getAlbumPath());
        // A missing path or one that is not a directory reports 101.
        if (file.isDirectory()) {
          albumFiles = new ArrayList<>();
          // list() returns null when the directory cannot be read; the resulting exception is
          // caught below and reports 101.
          String[] files = file.list();
          for (int i = 0; i < files.length; i++) {
            try {
              File f = new File(file, files[i]);
              AlbumItem item = new AlbumItem();
              // Order records the index in list() order, which the filesystem does not guarantee.
              item.setOrder(i);
              item.setDate(f.lastModified());
              item.setPath(f.getAbsolutePath());
              item.setName(f.getName());
              albumFiles.add(item);
            } catch (Exception e) {
              // A file that fails is logged and skipped; the rest are still listed.
              Logger.logError(TAG, e.getMessage());
            }
          }

          // Sorted before the handoff, so the grid shows the final order.
          AlbumSorter.sortByDate(albumFiles);
          if (albumFiles.size() > 0) {
            albumHandler.sendEmptyMessage(100);
            return;
          }
          albumHandler.sendEmptyMessage(101);
          return;
        }
        albumHandler.sendEmptyMessage(101);
      } catch (Exception e) {
        Logger.logError(TAG, e.getMessage());
        albumHandler.sendEmptyMessage(101);
      }
    }
  }

  class AlbumClickListener implements RecyclerItemClickSupport.OnItemClickListener {
    @Override
    public void onItemClick(RecyclerView recyclerView, int position, View v) {
      // The click position indexes albumFiles, which is the adapter's list.
      openPreview(position);
    }
  }
}
