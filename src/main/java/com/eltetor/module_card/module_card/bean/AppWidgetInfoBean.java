/*
 * Holds one widget choice as plain public fields: a display name, a preview drawable resource id,
 * and the provider's fully qualified class name.
 */
package com.eltetor.module_card.module_card.bean;

public class AppWidgetInfoBean {

    public String name;
    public int previewResId;
    public String className;

    public AppWidgetInfoBean(String name, int previewResId, String className) {
        this.name = name;
        this.previewResId = previewResId;
        this.className = className;
    }
}
