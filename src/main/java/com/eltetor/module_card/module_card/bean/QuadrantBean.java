package com.eltetor.module_card.module_card.bean;

import java.io.Serializable;

/**
 * One quadrant (priority level) of the four-quadrant view: level 1 to 4, the string resource of its
 * name and the colour resource it is drawn with.
 */
public class QuadrantBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int level;
    private int nameId;
    /**
     * A colour resource id, not a colour value: resolve it with ContextCompat.getColor.
     */
    private int color;

    public QuadrantBean(int level, int nameId, int color) {
        this.level = level;
        this.nameId = nameId;
        this.color = color;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getNameId() {
        return nameId;
    }

    public void setNameId(int nameId) {
        this.nameId = nameId;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
