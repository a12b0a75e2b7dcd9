/*
 * Carries a list of to-do cards and an optional title from postAddToDoEvent to subscribers.
 */
package com.eltetor.module_card.module_card.eventbus.event;

import com.eltetor.component_base.dao.data.card.ToDoCard;

import java.util.ArrayList;

public class AddToDoEvent {
    private ArrayList<ToDoCard> mToDoListData;
    private String title;

    /**
     * Leaves title null, so getTitle() returns null unless setTitle runs later.
     */
    public AddToDoEvent(ArrayList<ToDoCard> toDoListData) {
        this.mToDoListData = toDoListData;
    }

    public AddToDoEvent(ArrayList<ToDoCard> toDoListData, String title) {
        this.mToDoListData = toDoListData;
        this.title = title;
    }

    /**
     * Returns the held list itself, which may be null. Unlike the label and board events, there is
     * no empty-list fallback.
     */
    public ArrayList<ToDoCard> getToDoListData() {
        return mToDoListData;
    }

    public void setToDoListData(ArrayList<ToDoCard> toDoListData) {
        mToDoListData = toDoListData;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
