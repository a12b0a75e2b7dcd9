/*
 * Records one pomodoro run as a greenDAO row; each run is a separate row with its own
 * autoincrement id, and the class only stores values through getters and setters. Nothing here
 * derives one field from another, so complete is not computed from targetTime and completeTime,
 * and each must be set on its own.
 */
package com.eltetor.component_base.dao.data.card;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One pomodoro run of a pomodoro card (type 16). completeTime is the time actually spent.
 */
@Entity
public class PomodoroCard {

    @Id(autoincrement = true)
    private Long id;
    private String relativeid;
    private long createdAt;
    private long updatedAt;
    private String name;
    /**
     * targetTime and completeTime are primitive longs with no unit fixed here; both are NOT NULL
     * and start at 0.
     */
    private long targetTime;
    private long completeTime;
    /**
     * A primitive boolean stored as NOT NULL; a row migrated from before this column existed gets
     * 0, which reads as false.
     */
    private boolean complete;

    /**
     * Sets every field; a null id lets the insert assign one.
     */
    public PomodoroCard(Long id, String relativeid, long createdAt, long updatedAt, String name,
            long targetTime, long completeTime, boolean complete) {
        this.id = id;
        this.relativeid = relativeid;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.name = name;
        this.targetTime = targetTime;
        this.completeTime = completeTime;
        this.complete = complete;
    }

    public PomodoroCard() {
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getTargetTime() {
        return targetTime;
    }

    public void setTargetTime(long targetTime) {
        this.targetTime = targetTime;
    }

    public long getCompleteTime() {
        return completeTime;
    }

    public void setCompleteTime(long completeTime) {
        this.completeTime = completeTime;
    }

    public boolean getComplete() {
        return complete;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }
}
