/*
 * Pairs a string resource id with a card type. Only the field carries @CardType, so the
 * constructor and setCardType take any int without that annotation.
 */
package com.eltetor.module_card.module_card.bean;

import com.eltetor.component_base.annotations.CardType;

public class TextTypeBean {

    private int strId;
    @CardType
    private int cardType;

    public TextTypeBean(int strId, int cardType) {
        this.strId = strId;
        this.cardType = cardType;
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
