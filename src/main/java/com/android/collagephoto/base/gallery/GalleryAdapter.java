/*
 * Backs a grid with the PhotoItem list in items, which is public so callers can replace it and
 * then notify the adapter. Each cell is inflated once at columnWidth by columnWidth and then
 * reused. Every view field is therefore set again on each bind; otherwise a reused cell would keep
 * the previous item's album label or badge.
 */
package com.android.collagephoto.base.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.uyirae.photo.collage.R;

import java.util.List;

/**
 * Square cells of columnWidth: an album cover with its name and photo count, or a photo with its
 * selection badge, hidden while the photo is not selected.
 */
public class GalleryAdapter extends BaseAdapter {
  public List<PhotoItem> items;
  private final LayoutInflater inflater;
  private final int columnWidth;

  public GalleryAdapter(Context context, List<PhotoItem> items, int columnWidth) {
    this.inflater = LayoutInflater.from(context);
    this.items = items;
    this.columnWidth = columnWidth;
  }

  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public Object getItem(int position) {
    return items.get(position);
  }

  @Override
  public long getItemId(int position) {
    // The media-store image id, not the position, serves as the item id.
    return items.get(position).imageId;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.gallery_item, parent, false);
      // AbsListView params make the cell square; they are set only on inflation because recycled
      // views keep them.
      convertView.setLayoutParams(new AbsListView.LayoutParams(columnWidth, columnWidth));
    }
    PhotoItem item = items.get(position);
    ((ImageView) convertView.findViewById(R.id.imgThumb)).setImageBitmap(item.getThumbnail());
    convertView.findViewById(R.id.llAlbumInfo).setVisibility(item.isAlbum ? View.VISIBLE : View.GONE);
    ((TextView) convertView.findViewById(R.id.tvAlbumName)).setText(item.name);
    ((TextView) convertView.findViewById(R.id.tvPhotoCount)).setText(item.count);
    TextView badge = convertView.findViewById(R.id.tvSelectedItemCount);
    badge.setText(String.valueOf(item.selectedCount));
    // INVISIBLE rather than GONE keeps the badge's space, so the cell layout is the same whether
    // or not the photo is selected.
    badge.setVisibility(item.selectedCount > 0 ? View.VISIBLE : View.INVISIBLE);
    return convertView;
  }
}
