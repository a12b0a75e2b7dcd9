package com.eltetor.module_card.module_card.eventbus.event;

/**
 * Tells the card lists that cards changed. When isEdit is true only the shown rows changed and
 * the lists just redraw; when false cards were added or removed and the lists reload from
 * page 0.
 */
public class UpdateListEvent {

    private boolean mIsEdit;

    public UpdateListEvent(boolean isEdit) {
        mIsEdit = isEdit;
    }

    public boolean isEdit() {
        return mIsEdit;
    }

    public void setEdit(boolean edit) {
        mIsEdit = edit;
    }
}
