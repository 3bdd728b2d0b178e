/*
 * Adds item click and long-click callbacks to a RecyclerView without involving its adapter. from()
 * finds or creates one instance per RecyclerView and stores it in the view's tag; that instance
 * registers a child attach listener. When a child attaches, it receives the shared click and
 * long-click handlers, but only for a callback that is set at that moment. The handlers look up
 * the child's adapter position and forward it with the view. Callbacks should be set before rows
 * appear, because children that are already attached are not revisited.
 */
package com.android.collagephoto.base.album;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.uyirae.photo.collage.R;

public class RecyclerItemClickSupport {
	private OnItemClickListener itemClickListener;
	private OnItemLongClickListener itemLongClickListener;
	private final RecyclerView recyclerView;
	private RecyclerView.OnChildAttachStateChangeListener attachListener = new AttachListener();
	private View.OnClickListener clickListener = new ItemClickListener();
	private View.OnLongClickListener longClickListener = new ItemLongClickListener();

	private RecyclerItemClickSupport(RecyclerView recyclerView) {
		this.recyclerView = recyclerView;
		// The tag registration lets from() return this same instance later instead of adding a
		// second attach listener.
		this.recyclerView.setTag(R.id.item_click_support, this);
		this.recyclerView.addOnChildAttachStateChangeListener(this.attachListener);
	}

	// Reuses the instance already attached to the view, if any
	public static RecyclerItemClickSupport from(RecyclerView recyclerView) {
		RecyclerItemClickSupport support = (RecyclerItemClickSupport) recyclerView
				.getTag(R.id.item_click_support);
		if (support == null)
			support = new RecyclerItemClickSupport(
					recyclerView);
		return support;
	}

	/**
	 * Only stores the callback; children that attached earlier without handlers get them the next
	 * time they attach.
	 */
	public RecyclerItemClickSupport setOnItemClickListener(
			OnItemClickListener listener) {
		this.itemClickListener = listener;
		return this;
	}


	/**
	 * Only onChildViewAttachedToWindow does work. It gives the attached child the shared handlers.
	 * onChildViewDetachedFromWindow leaves detached views as they are.
	 */
	class AttachListener implements RecyclerView.OnChildAttachStateChangeListener {
		@Override
		public void onChildViewDetachedFromWindow(View view) {
		}

		@Override
		public void onChildViewAttachedToWindow(View view) {
			// Each handler is set only when its callback exists, so a child with no matching
			// callback keeps whatever listener it already had.
			if (RecyclerItemClickSupport.this.itemClickListener != null) {
				view.setOnClickListener(RecyclerItemClickSupport.this.clickListener);
			}
			if (RecyclerItemClickSupport.this.itemLongClickListener != null) {
				view.setOnLongClickListener(RecyclerItemClickSupport.this.longClickListener);
			}
		}
	}

	public interface OnItemClickListener {
		void onItemClick(RecyclerView recyclerView,
				int position, View view);
	}

	public interface OnItemLongClickListener {
		boolean onItemLongClick(
				RecyclerView recyclerView, int position,
				View view);
	}

	class ItemClickListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			if (itemClickListener != null) {
				// getAdapterPosition can be RecyclerView.NO_POSITION while an adapter update is
				// pending; the value is passed on unchanged.
				int position = recyclerView.getChildViewHolder(view).getAdapterPosition();
				itemClickListener.onItemClick(recyclerView, position, view);
			}
		}
	}

	class ItemLongClickListener implements View.OnLongClickListener {

		@Override
		public boolean onLongClick(View view) {
			// Returning false leaves the long press unconsumed when no callback is set.
			if(itemLongClickListener==null){
		       return false;
			}
			int position = recyclerView.getChildViewHolder(view).getAdapterPosition();
		    return itemLongClickListener.onItemLongClick(recyclerView, position, view);
		}
		
	}
}
