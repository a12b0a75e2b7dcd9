/*
 * Touch-helper callback for a list whose rows can be swiped away sideways but not dragged.
 * Horizontal swipes in either direction are reported to the interface with the row's adapter
 * position. During a swipe the row fades in proportion to how far it has moved, and clearView
 * restores full opacity once the gesture ends. Long-press drag is off and no row accepts a drop.
 */
package com.eltetor.module_card.module_card.helper;

import android.graphics.Canvas;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ItemTouchHelperCallback extends ItemTouchHelper.Callback {
	private DragAndSwipeInterface dragAndSwipeInterface;

	public ItemTouchHelperCallback(DragAndSwipeInterface dragAndSwipeInterface) {
		this.dragAndSwipeInterface = dragAndSwipeInterface;
	}

	@Override
	public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
		final int dragFlags;
		final int swipeFlags;
		dragFlags = 0;
		swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
		return makeMovementFlags(dragFlags, swipeFlags);
	}

	@Override
	public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
		if (dragAndSwipeInterface != null) {
			dragAndSwipeInterface.onDrag(viewHolder.getAdapterPosition(), target.getAdapterPosition());
		}
		return true;
	}

	@Override
	public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
		return false;
	}

	@Override
	public boolean isLongPressDragEnabled() {
		return false;
	}

	@Override
	public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
		switch (direction) {
			case ItemTouchHelper.START:
			case ItemTouchHelper.END:
				if (dragAndSwipeInterface != null) {
					dragAndSwipeInterface.onSwipe(viewHolder.getAdapterPosition());
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
		super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
		if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
			// For example, a 400-pixel-wide row swiped 100 pixels either way gives 1 - 100/400 =
			// 0.75, and alpha reaches 0 at a full width.
			float alpha = 1 - Math.abs(dX) / viewHolder.itemView.getWidth();
			viewHolder.itemView.setAlpha(alpha);
		}
	}

	@Override
	public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
		super.clearView(recyclerView, viewHolder);
		// Needed because the list reuses row views, and the faded alpha would otherwise stay on
		// the next row shown in this view.
		viewHolder.itemView.setAlpha(1);
	}
}
