/*
 * Mutable holder of three int values, set together in the constructor and each replaceable through
 * its own setter, with no checks on any of them.
 */
package com.eltetor.module_card.module_card.bean;

public class ShareBean {

    private int mResId;
    private int mStrId;
    private int mType;

    public ShareBean(int resId, int strId, int type) {
        mResId = resId;
        mStrId = strId;
        mType = type;
    }

    public int getResId() {
        return mResId;
    }

    public void setResId(int resId) {
        mResId = resId;
    }

    public int getStrId() {
        return mStrId;
    }

    public void setStrId(int strId) {
        mStrId = strId;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }
}
