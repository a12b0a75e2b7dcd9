/*
 * Holds one theme option; name, nameId and color are fixed at construction, and only using can
 * change.
 */
package com.eltetor.component_base.model;

/**
 * 主题色：name 为唯一名称，nameId 为显示名称的字符串资源，color 为颜色资源，using 表示是否正在使用。
 */
public class ThemeModel {

    private String name;
    private int nameId;
    private int color;
    /**
     * Starts false; nothing here keeps more than one theme from being marked in use.
     */
    private boolean using;

    public ThemeModel(String name, int nameId, int color) {
        this.name = name;
        this.nameId = nameId;
        this.color = color;
    }

    public String getName() {
        return name;
    }

    public int getNameId() {
        return nameId;
    }

    public int getColor() {
        return color;
    }

    public boolean isUsing() {
        return using;
    }

    public void setUsing(boolean using) {
        this.using = using;
    }
}
