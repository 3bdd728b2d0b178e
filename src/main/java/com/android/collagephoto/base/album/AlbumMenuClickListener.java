/*
 * Handles a tap on a card's overflow button: it records the bound position in the adapter, then
 * opens the popup on that holder's overflow view, so the later menu choice acts on that item.
 */
package com.android.collagephoto.base.album;

import android.view.View;

class AlbumMenuClickListener implements View.OnClickListener {
	final AlbumAdapter adapter;
	final int position;
	final AlbumAdapter.AlbumViewHolder holder;
	AlbumMenuClickListener(AlbumAdapter adapter, int position,
			AlbumAdapter.AlbumViewHolder holder) {
		this.adapter=adapter;
		this.position=position;
		this.holder=holder;
	}

	@Override
	public void onClick(View view) {
		adapter.selectedPosition = position;
		adapter.showPopupMenu(holder.overflowView);
	}
}
