/*
 * Holds the parameters of one search request. mType takes one of the SEARCH_* values.
 * SearchPresenter.search reads only the field that matches it: the keyword, card type, quadrant,
 * label or board. The other fields are left unread.
 */
package com.eltetor.module_card.module_card.functions.search.bean;

import com.eltetor.component_base.annotations.CardType;
import com.eltetor.component_base.annotations.QuadrantType;
import com.eltetor.component_base.dao.data.Board;
import com.eltetor.component_base.dao.data.Label;

public class SearchBean {
    /**
     * These five constants are the values used for mType. SearchPresenter.search compares getType
     * against each of them. A value outside 0 to 4 matches no branch, so the view receives an
     * empty card list.
     */
    public static final int SEARCH_TEXT = 0;
    public static final int SEARCH_TYPE = 1;
    public static final int SEARCH_QUADRANT = 2;
    public static final int SEARCH_LABEL = 3;
    public static final int SEARCH_BOARD = 4;

    /**
     * An int field defaults to 0, so a bean whose type was never set runs as a SEARCH_TEXT search.
     */
    private int mType;
    private String keyWord;
    /**
     * SearchPresenter.search treats -1 here as a request for collected cards instead of a card
     * type.
     */
    @CardType
    private int mCardType;
    @QuadrantType
    private int mQuadrantType;
    private Label mLabel;
    private Board mBoard;

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        this.mType = type;
    }

    public String getKeyWord() {
        // Returning "" instead of null means the keyword query and the history check in search
        // never receive null.
        return keyWord == null ? "" : keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    @CardType
    public int getCardType() {
        return mCardType;
    }

    public void setCardType(@CardType int cardType) {
        this.mCardType = cardType;
    }

    @QuadrantType
    public int getQuadrantType() {
        return mQuadrantType;
    }

    public void setQuadrantType(@QuadrantType int quadrantType) {
        this.mQuadrantType = quadrantType;
    }

    public Label getLabel() {
        return mLabel;
    }

    public void setLabel(Label label) {
        this.mLabel = label;
    }

    public Board getBoard() {
        return mBoard;
    }

    public void setBoard(Board board) {
        this.mBoard = board;
    }
}
