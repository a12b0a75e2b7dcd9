/*
 * Pairs a display name with a resource id; the fields are public and unchecked.
 */
package com.eltetor.module_card.module_card.bean;

public class WidgetDayCustomShapeBean {

    public String name;
    public int resId;

    public WidgetDayCustomShapeBean(String name, int resId) {
        this.name = name;
        this.resId = resId;
    }

}
