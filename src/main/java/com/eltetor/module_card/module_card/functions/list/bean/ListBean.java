/*
 * Describes which card list to show. type holds one of the six TYPE_ constants, and ListPresenter
 * reads only the field that matches it: the category bean, label, createTime, board or
 * quadrantType. TYPE_COLLECT needs no extra field.
 */
package com.eltetor.module_card.module_card.functions.list.bean;

import com.eltetor.component_base.dao.data.Board;
import com.eltetor.component_base.dao.data.Label;
import com.eltetor.module_card.module_card.bean.CategoryBean;

import java.io.Serializable;

public class ListBean implements Serializable{

    /**
     * Defaults to 0, which is TYPE_CATEGORY, so a bean whose type is never set is loaded as a
     * category list and needs setCategoryBean.
     */
    private int type;
    private CategoryBean mCategoryBean;
    private Label mLabelData;
    private long createTime;
    private Board mBoard;
    private int quadrantType;

    /**
     * ListPresenter dispatches on these exact values; a type outside 0 to 5 matches no branch
     * there.
     */
    public static final int TYPE_CATEGORY = 0;
    public static final int TYPE_LABEL = 1;
    public static final int TYPE_COLLECT = 2;
    public static final int TYPE_TIMELINE = 3;
    public static final int TYPE_BOARD = 4;
    public static final int TYPE_QUADRANT = 5;


    public CategoryBean getCategoryBean() {
        return mCategoryBean;
    }

    public void setCategoryBean(CategoryBean categoryBean) {
        mCategoryBean = categoryBean;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Label getLabelData() {
        return mLabelData;
    }

    public void setLabelData(Label labelData) {
        mLabelData = labelData;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public Board getBoard() {
        return mBoard;
    }

    public void setBoard(Board board) {
        mBoard = board;
    }

    public int getQuadrantType() {
        return quadrantType;
    }

    public void setQuadrantType(int quadrantType) {
        this.quadrantType = quadrantType;
    }
}
