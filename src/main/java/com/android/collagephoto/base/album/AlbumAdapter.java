package com.android.collagephoto.base.album;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.collagephoto.base.BaseAppCompat;
import com.android.collagephoto.base.image.ImageDisplayListener;
import com.android.collagephoto.base.image.ImageUtils;
import com.android.collagephoto.other.DeviceUtils;
import com.uyirae.photo.collage.R;

import d.a.a.c_2;
import d.a.a.l;
import d.d.a.b.e_2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.AlbumViewHolder> {

	private Context context;
	private e_2 imageLoader=e_2.a();
	private List<AlbumItem> items;
	private d.d.a.b.f.a_2 displayOptions;
	/**
	 * Stays -1 until an overflow button is clicked. Share and delete both index items with it.
	 */
	int selectedPosition=-1;
	public AlbumAdapter(Context context, List<AlbumItem> items) {
		this.context = context;
		this.items = items;
		displayOptions=new ImageDisplayListener();
	}

	@Override
	public int getItemCount() {
		return this.items.size();
	}

	@Override
	public AlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_image_item, parent, false);
		return new AlbumViewHolder(view);
	}

	@Override
	public void onBindViewHolder(AlbumViewHolder viewHolder, int position) {
		AlbumItem item =items.get(position);
		// String.replace removes every ".png" in the name, not just a trailing one.
		viewHolder.titleView.setText(item.getName().replace(".png", ""));
		SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd | HH:mm");
		Date d=new Date();
		// The stored date is taken as epoch milliseconds in local time. An unset date of -1 shows
		// as one millisecond before the epoch.
		d.setTime(item.getDate());
		viewHolder.dateView.setText(format.format(d));
		imageLoader.a("file://"+item.getPath() , viewHolder.thumbnailView, displayOptions);
		// A new listener is made on each bind, so the captured position is refreshed whenever the
		// row is rebound.
		viewHolder.overflowView.setOnClickListener(new AlbumMenuClickListener(this, position, viewHolder));
	}
	
	final void showPopupMenu(View view) {
		PopupMenu popup = new PopupMenu(context, view);
		MenuInflater inflater = popup.getMenuInflater();
		inflater.inflate(R.menu.menu_myalbum, popup.getMenu());
		popup.setOnMenuItemClickListener(new AlbumMenuItemListener());
		popup.show();
	}
	
	class AlbumViewHolder extends RecyclerView.ViewHolder {
		ImageView overflowView;
		private ImageView thumbnailView;
		private TextView dateView;
		private TextView titleView;

		private AlbumViewHolder(View view) {
			super(view);
			titleView= (TextView) view.findViewById(R.id.title);
			thumbnailView = (ImageView) view.findViewById(R.id.thumbnail);
			overflowView = (ImageView) view.findViewById(R.id.overflow);
			dateView=(TextView) view.findViewById(R.id.count);
		}
	}
	
	/**
	 * Both actions use selectedPosition from the most recent overflow click.
	 */
	private class AlbumMenuItemListener implements PopupMenu.OnMenuItemClickListener {
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			switch (item.getItemId()) {
			  case R.id.delete_menu:
				showDeleteDialog();
				return true;
			  case R.id.share_menu:
			    ((BaseAppCompat)context).shareImageAndText(items.get(selectedPosition).getPath(), context.getString(R.string.app_name), DeviceUtils.playStoreUrl+ context.getPackageName());
			    return true;
			  default:
				return false;
			}
		}
	}
	
	private void showDeleteDialog(){
		l.a_2 dialog=new l.a_2(context);
		dialog.d(R.string.delete);
		dialog.a(R.string.delete_content);
		dialog.c(R.string.ok);
		dialog.b(R.string.cancel);
		dialog.b(new DeleteConfirmListener());
		dialog.a(new CancelListener());
		dialog.c();
	}
	class DeleteConfirmListener implements l.j{

		@Override
		public void a(l dialog, c_2 action) {
			// The path is read from items before the entry is removed, because selectedPosition
			// indexes the list as it stands. The file is deleted, its path is scanned, and only
			// then is the item dropped.
			ImageUtils.deletePath(items.get(selectedPosition).getPath());
            ((BaseAppCompat)context).scanMediaFile(items.get(selectedPosition).getPath());
			items.remove(selectedPosition);
			// This rebinds every row, so the positions captured by overflow listeners match the
			// shortened list again.
			notifyDataSetChanged();
		}
		
	}
	class CancelListener implements l.j{

		@Override
		public void a(l dialog, c_2 action) {
             dialog.dismiss();			
		}
		
	}
}
