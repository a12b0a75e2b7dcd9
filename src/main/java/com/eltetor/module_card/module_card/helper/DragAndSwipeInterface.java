/*
 * A pair of callbacks through which a touch helper reports row moves and swipes.
 */
package com.eltetor.module_card.module_card.helper;

public interface DragAndSwipeInterface {
	void onDrag(int fromPosition, int toPosition);

	void onSwipe(int adapterPosition);
}
