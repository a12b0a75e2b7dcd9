/*
 * Stores a mood card's details as a greenDAO row, with plain getters and setters and no logic of
 * its own; id is null until insert assigns it.
 */
package com.eltetor.component_base.dao.data.card;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * Details of a mood card (type 14).
 */
@Entity
public class MoodCard {

    @Id(autoincrement = true)
    private Long id;
    private String relativeid;
    private long createdAt;
    private long updatedAt;
    /**
     * An int, so it is never null: a new MoodCard, or a row migrated from before this column
     * existed, has 0 here.
     */
    private int moodId;
    /**
     * Free text that may be null; nothing here limits its length.
     */
    private String content;

    /**
     * Sets every field; pass null for id to have the insert assign one.
     */
    public MoodCard(Long id, String relativeid, long createdAt, long updatedAt, int moodId,
            String content) {
        this.id = id;
        this.relativeid = relativeid;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.moodId = moodId;
        this.content = content;
    }

    public MoodCard() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getRelativeid() {
        return relativeid;
    }

    public void setRelativeid(String relativeid) {
        this.relativeid = relativeid;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public int getMoodId() {
        return moodId;
    }

    public void setMoodId(int moodId) {
        this.moodId = moodId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
