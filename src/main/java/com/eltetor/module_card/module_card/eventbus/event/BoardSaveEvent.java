/*
 * Carries one flag. postBoardSaveEvent passes its isSave argument in, and subscribers read it back
 * through isAdd().
 */
package com.eltetor.module_card.module_card.eventbus.event;

public class BoardSaveEvent {

    private boolean mIsAdd;

    public BoardSaveEvent(boolean isAdd) {
        mIsAdd = isAdd;
    }

    public boolean isAdd() {
        return mIsAdd;
    }

    public void setAdd(boolean add) {
        mIsAdd = add;
    }
}
