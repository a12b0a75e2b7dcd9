/*
 * Holds one entry of a card-type picker: drawable and string resource ids, a new marker, a
 * shortcut selection flag and the CardType value. Each constructor fills a different subset of
 * fields, and the fields it skips keep Java defaults.
 */
package com.eltetor.component_base.bean;

/**
 * description: 代表选择卡片类型的一个 TypeBean
 */

public class TypeBean {
    private int resId;
    private int strId;
    /**
     * Stays false unless a constructor is given it; both constructors without it leave it false.
     */
    private boolean isNew;
    /**
     * No constructor sets it, so it starts false and changes only through setShortcutSelect.
     */
    private boolean mShortcutSelect;
    /**
     * The constructors that omit it leave it at 0, which equals CardType.TEXT.
     */
    private int cardType;

    public TypeBean(int resId, int strId) {
        this.resId = resId;
        this.strId = strId;
        this.isNew = false;
    }

    public TypeBean(int resId, int strId, boolean isNew) {
        this.resId = resId;
        this.strId = strId;
        this.isNew = isNew;
    }

    public TypeBean(int resId, int strId, int cardType) {
        this.resId = resId;
        this.strId = strId;
        this.cardType = cardType;
    }

    public TypeBean(int resId, int strId, boolean isNew, int cardType) {
        this.resId = resId;
        this.strId = strId;
        this.isNew = isNew;
        this.cardType = cardType;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public int getStrId() {
        return strId;
    }

    public void setStrId(int strId) {
        this.strId = strId;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public boolean isShortcutSelect() {
        return mShortcutSelect;
    }

    public void setShortcutSelect(boolean shortcutSelect) {
        mShortcutSelect = shortcutSelect;
    }
}
