/*
 * Mutable holder for one mood: an id, a display name and two drawable ids, which in
 * Constant.sMoodList are equal for all but three moods. getName turns a null name into an empty
 * string.
 */
package com.eltetor.module_card.module_card.bean;

public class MoodBean {

    private int mMoodId;
    private String mName;
    private int mResId;
    private int mStaticResId;

    public MoodBean(int moodId, String name, int resId, int staticResId) {
        mMoodId = moodId;
        mName = name;
        mResId = resId;
        mStaticResId = staticResId;
    }

    public int getMoodId() {
        return mMoodId;
    }

    public void setMoodId(int moodId) {
        mMoodId = moodId;
    }

    public String getName() {
        return mName == null ? "" : mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public int getResId() {
        return mResId;
    }

    public void setResId(int resId) {
        mResId = resId;
    }

    public int getStaticResId() {
        return mStaticResId;
    }

    public void setStaticResId(int staticResId) {
        mStaticResId = staticResId;
    }
}
