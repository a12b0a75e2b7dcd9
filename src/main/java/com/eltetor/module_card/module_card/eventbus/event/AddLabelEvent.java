/*
 * Carries the label list from postAddLabelEvent to subscribers.
 */
package com.eltetor.module_card.module_card.eventbus.event;

import com.eltetor.component_base.dao.data.Label;

import java.util.ArrayList;
import java.util.List;

public class AddLabelEvent {

    private List<Label> mLabelList;

    public AddLabelEvent(List<Label> list) {
        this.mLabelList = list;
    }

    /**
     * A null list gives a new empty ArrayList on every call, and it is never stored, so adding to
     * it changes nothing; otherwise the held list itself comes back.
     */
    public List<Label> getLabelList() {
        if (mLabelList == null) {
            return new ArrayList<>();
        }
        return mLabelList;
    }

    public void setLabelList(List<Label> labelList) {
        mLabelList = labelList;
    }
}
