/*
 * Callback asked to move a row from one adapter position to another.
 */
package com.eltetor.module_card.module_card.helper;

public interface ItemDragListener {
	boolean onStartDrag(int dragFrom, int dragTo);
}
