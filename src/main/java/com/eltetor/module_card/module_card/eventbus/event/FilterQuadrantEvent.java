/*
 * Wraps the QuadrantBean from postFilterQuadrantEvent. The field and accessors named quadrantType
 * hold the whole bean, which a subscriber may replace through setQuadrantType.
 */
package com.eltetor.module_card.module_card.eventbus.event;

import com.eltetor.module_card.module_card.bean.QuadrantBean;

public class FilterQuadrantEvent {

    private QuadrantBean quadrantType;

    public FilterQuadrantEvent(QuadrantBean quadrantType) {
        this.quadrantType = quadrantType;
    }

    public QuadrantBean getQuadrantType() {
        return quadrantType;
    }

    public void setQuadrantType(QuadrantBean quadrantType) {
        this.quadrantType = quadrantType;
    }
}
