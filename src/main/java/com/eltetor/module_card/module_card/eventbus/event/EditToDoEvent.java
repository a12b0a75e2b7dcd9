package com.eltetor.module_card.module_card.eventbus.event;

import com.eltetor.component_base.dao.data.card.ToDoCard;

public class EditToDoEvent {
    private ToDoCard mToDoListData;

    public EditToDoEvent(ToDoCard toDoListData) {
        this.mToDoListData = toDoListData;
    }

    public ToDoCard getToDoListData() {
        return mToDoListData;
    }

    public void setToDoListData(ToDoCard toDoListData) {
        mToDoListData = toDoListData;
    }
}
