/*
 * Lists saved images in a RecyclerView as cards showing a title, a timestamp and a thumbnail, and
 * offers share and delete through a popup menu on each card. onBindViewHolder fills each
 * AlbumViewHolder and attaches an AlbumMenuClickListener, which writes the card's position into
 * selectedPosition and then calls showPopupMenu. The menu listener and the delete-confirm callback
 * both read selectedPosition later, so that field is the only link between the tapped card and the
 * action. The context must be a BaseAppCompat, because sharing and media scanning are routed
 * through it.
 */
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

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.AlbumViewHolder> {

	private Context context;
	/**
	 * One shared loader instance and one shared loading listener serve every bind.
	 */
	private ImageLoader imageLoader=ImageLoader.getInstance();
	private List<AlbumItem> items;
	private ImageLoadingListener loadingListener;
	/**
	 * Stays -1 until an overflow button is tapped; AlbumMenuClickListener sets it before the popup
	 * opens, and both menu actions index items with it.
	 */
	int selectedPosition=-1;
	/**
	 * The list is kept by reference, so the removal done on delete also changes the caller's list.
	 */
	public AlbumAdapter(Context context, List<AlbumItem> items) {
		this.context = context;
		this.items = items;
		loadingListener=new ImageDisplayListener();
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
		// Every occurrence of the literal ".png" is dropped, e.g. "collage.png" shows as
		// "collage"; other extensions stay as they are.
		viewHolder.titleView.setText(item.getName().replace(".png", ""));
		// getDate is treated as epoch milliseconds and shown in local time as year-month-day, a
		// bar, then 24-hour time.
		SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd | HH:mm");
		Date d=new Date();
		d.setTime(item.getDate());
		viewHolder.dateView.setText(format.format(d));
		imageLoader.displayImage("file://"+item.getPath() , viewHolder.thumbnailView, loadingListener);
		// A new listener on each bind captures this position and holder, which is how the later
		// menu action knows which item was chosen.
		viewHolder.overflowView.setOnClickListener(new AlbumMenuClickListener(this, position, viewHolder));
	}
	
	/**
	 * Anchors the menu to the given view; the item it acts on is whatever selectedPosition holds
	 * when a menu entry is clicked, not anything passed here.
	 */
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
			titleView= view.findViewById(R.id.title);
			thumbnailView = view.findViewById(R.id.thumbnail);
			overflowView = view.findViewById(R.id.overflow);
			dateView=view.findViewById(R.id.count);
		}
	}
	
	private class AlbumMenuItemListener implements PopupMenu.OnMenuItemClickListener {
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			// Returning true marks the click as handled; ids other than delete and share fall
			// through to false. Share passes the file path, the app name as text, and the store
			// URL joined with this package name.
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
	
	/**
	 * Nothing is deleted here; the file and list entry are removed only when the positive button
	 * fires DeleteConfirmListener.
	 */
	private void showDeleteDialog(){
		MaterialDialog.Builder dialog=new MaterialDialog.Builder(context);
		dialog.title(R.string.delete);
		dialog.content(R.string.delete_content);
		dialog.positiveText(R.string.ok);
		dialog.negativeText(R.string.cancel);
		dialog.onPositive(new DeleteConfirmListener());
		dialog.onNegative(new CancelListener());
		dialog.show();
	}
	class DeleteConfirmListener implements MaterialDialog.SingleButtonCallback{

		@Override
		public void onClick(MaterialDialog dialog, DialogAction action) {
			// The path is read twice before items.remove; after the removal, the same index would
			// point at the following item.
			ImageUtils.deletePath(items.get(selectedPosition).getPath());
            ((BaseAppCompat)context).scanMediaFile(items.get(selectedPosition).getPath());
			items.remove(selectedPosition);
			// Rebinding every visible card also gives each card's menu listener its new position.
			notifyDataSetChanged();
		}
		
	}
	class CancelListener implements MaterialDialog.SingleButtonCallback{

		@Override
		public void onClick(MaterialDialog dialog, DialogAction action) {
             // Cancel only closes the dialog; the list and selectedPosition are left unchanged.
             dialog.dismiss();			
		}
		
	}
}
