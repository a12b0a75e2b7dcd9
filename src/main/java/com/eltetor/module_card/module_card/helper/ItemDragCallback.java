/*
 * Touch-helper callback that lets rows be dragged up and down only, with swiping disabled. Each
 * move passes the source and target adapter positions to the listener, and its boolean answer is
 * returned to the helper as whether the row moved. onSwiped is left empty because no swipe
 * direction is enabled.
 */
package com.eltetor.module_card.module_card.helper;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ItemDragCallback extends ItemTouchHelper.Callback {
	private ItemDragListener mDragInterface;

	public ItemDragCallback(ItemDragListener dragInterface) {
		mDragInterface = dragInterface;
	}

	@Override
	public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
		final int dragFlags;
		final int swipeFlags = 0;
		dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;

		return makeMovementFlags(dragFlags, swipeFlags);
	}

	@Override
	public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source,
						  RecyclerView.ViewHolder target) {

		return mDragInterface.onStartDrag(source.getAdapterPosition(),
				target.getAdapterPosition());
	}

	@Override
	public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
	}
}
