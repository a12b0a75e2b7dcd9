/*
 * Holds three int identifiers, named as a resource id, a title id and a content id. The
 * constructor sets all three together, and each getter and setter reads or replaces one of them
 * without checking its value.
 */
package com.eltetor.module_card.module_card.functions.pro.bean;

public class ProBean {

    private int mResId;
    private int mTitleId;
    private int mContentId;

    public ProBean(int resId, int titleId, int contentId) {
        this.mResId = resId;
        this.mTitleId = titleId;
        this.mContentId = contentId;
    }

    public int getResId() {
        return mResId;
    }

    public void setResId(int resId) {
        mResId = resId;
    }

    public int getTitleId() {
        return mTitleId;
    }

    public void setTitleId(int titleId) {
        mTitleId = titleId;
    }

    public int getContentId() {
        return mContentId;
    }

    public void setContentId(int contentId) {
        mContentId = contentId;
    }
}
