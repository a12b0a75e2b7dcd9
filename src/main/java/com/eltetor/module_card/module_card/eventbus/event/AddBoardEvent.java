/*
 * Carries the list of boards from postAddBoardEvent to subscribers.
 */
package com.eltetor.module_card.module_card.eventbus.event;

import com.eltetor.component_base.dao.data.Board;

import java.util.ArrayList;
import java.util.List;

public class AddBoardEvent {

    private List<Board> mBoardList;

    public AddBoardEvent(List<Board> list) {
        this.mBoardList = list;
    }

    /**
     * A null list yields a fresh empty ArrayList on each call, and it is not stored, so items
     * added to it are lost; a non-null list is returned by reference.
     */
    public List<Board> getBoardList() {
        if (mBoardList == null) {
            return new ArrayList<>();
        }
        return mBoardList;
    }

    public void setBoardList(List<Board> labelList) {
        mBoardList = labelList;
    }
}
