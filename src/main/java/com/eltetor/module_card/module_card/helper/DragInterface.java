/*
 * A single callback asking its implementer to begin dragging the given row's view holder.
 */
package com.eltetor.module_card.module_card.helper;

import androidx.recyclerview.widget.RecyclerView;

public interface DragInterface {
	void startDragItem(RecyclerView.ViewHolder viewHolder);
}
