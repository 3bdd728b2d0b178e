package com.android.collagephoto.base.sticker;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.collagephoto.base.image.ImageDisplayListener;
import com.android.collagephoto.other.DeviceUtils;
import com.uyirae.photo.collage.R;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class StickerAdapter extends BaseAdapter{

	private int[] stickerIds;
	LayoutInflater inflater;
	private ImageLoader imageLoader=ImageLoader.getInstance();
	private ImageLoadingListener loadingListener;
	public StickerAdapter(Activity activity, int[] images){
		this.stickerIds=images;
		inflater = LayoutInflater.from(activity);
		loadingListener=new ImageDisplayListener();
	}
	
	/**
	 * Does not call notifyDataSetChanged itself, so the host must call it for the view to show the
	 * new array.
	 */
	public StickerAdapter setStickers(int s[]){
		stickerIds=s;
		return this;
	}
	
	@Override
	public int getCount() {
		return stickerIds.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the resource id itself, boxed as an Integer.
		return stickerIds[position];
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup container) {
		StickerViewHolder holder;
		// The view is inflated and the holder created only for a fresh view; a recycled view
		// already carries its holder in the tag.
		if(convertView==null){
			convertView = inflater.inflate(R.layout.viewpager_image, container, false);
			holder=new StickerViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder=(StickerViewHolder) convertView.getTag();
		}
		LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Uses integer division: with a screen width of 1080 px each side is 180 px, and any
		// remainder is dropped. The params are rebuilt on every call, so recycled views always get
		// the current size.
		params.height=DeviceUtils.screenWidth/6;
		params.width=DeviceUtils.screenWidth/6;
		params.gravity=Gravity.CENTER;
		holder.imageView.setLayoutParams(params);
		holder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		
		imageLoader.displayImage("drawable://" + stickerIds[position],holder.imageView, loadingListener);
		return convertView;
	}

	private class  StickerViewHolder{
		ImageView imageView;
		public StickerViewHolder(View view){
			imageView= view.findViewById(R.id.image_display);
		}
	}
}
