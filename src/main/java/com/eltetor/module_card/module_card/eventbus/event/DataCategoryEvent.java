/*
 * Wraps the DataCategory passed to postDataCategoryEvent. The setter lets a subscriber swap the
 * category, which later subscribers of the same posted instance then read.
 */
package com.eltetor.module_card.module_card.eventbus.event;

import com.eltetor.component_base.dao.data.DataCategory;

public class DataCategoryEvent {

    private DataCategory mDataCategory;

    public DataCategoryEvent(DataCategory dataCategory) {
        mDataCategory = dataCategory;
    }

    public DataCategory getDataCategory() {
        return mDataCategory;
    }

    public void setDataCategory(DataCategory dataCategory) {
        mDataCategory = dataCategory;
    }
}
