package com.eltetor.module_card.module_card.bean;

import java.io.Serializable;

/**
 * One card category: its icon, its name and the card type it stands for. Serializable because it
 * travels inside ListBean in an Intent extra.
 */
public class CategoryBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Drawable resource id of the icon.
     */
    private int resId;
    /**
     * String resource id of the name.
     */
    private int strId;
    /**
     * The card type (Card.getType()) this category lists.
     */
    private int cardType;

    public CategoryBean(int resId, int strId, int cardType) {
        this.resId = resId;
        this.strId = strId;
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

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }
}
