/*
 * Wraps the CategoryBean given to postFilterEvent. With a getter and no setter, the bean reference
 * is fixed once the event is built.
 */
package com.eltetor.module_card.module_card.eventbus.event;

import com.eltetor.module_card.module_card.bean.CategoryBean;

public class FilterEvent {

    private CategoryBean categoryBean;

    public FilterEvent(CategoryBean categoryBean) {
        this.categoryBean = categoryBean;
    }

    public CategoryBean getCategoryBean() {
        return categoryBean;
    }
}
