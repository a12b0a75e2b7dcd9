/*
 * Keeps a day card's details as a greenDAO row that can also be passed around with Java
 * serialization. Fields change only through the constructors and setters, and none of the
 * accessors compute anything. The id stays null until insert assigns it.
 */
package com.eltetor.component_base.dao.data.card;

import java.io.Serializable;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * Details of a day card (type 8). daydate is in milliseconds; dayislunar is "1" for a lunar
 * date and "0" otherwise.
 */
@Entity
public class DayCard implements Serializable {

    /**
     * Fixed at 1, so Java serialization still accepts objects written before a field was added or
     * removed; a field missing from the stream comes back as its default.
     */
    private static final long serialVersionUID = 1L;

    @Id(autoincrement = true)
    private Long id;
    private String relativeid;
    private long createdAt;
    private long updatedAt;
    private String dayevent;
    /**
     * A primitive long, so it is never null; a row migrated from before this column existed gets
     * 0, the start of the epoch.
     */
    private long daydate;
    private String daybg;
    /**
     * A String, so compare it with "1" using equals; null, as in rows migrated from before the
     * column existed, is neither "1" nor "0".
     */
    private String dayislunar;

    public DayCard(Long id, String relativeid, long createdAt, long updatedAt, String dayevent,
            long daydate, String daybg, String dayislunar) {
        this.id = id;
        this.relativeid = relativeid;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.dayevent = dayevent;
        this.daydate = daydate;
        this.daybg = daybg;
        this.dayislunar = dayislunar;
    }

    public DayCard() {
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

    public String getDayevent() {
        return dayevent;
    }

    public void setDayevent(String dayevent) {
        this.dayevent = dayevent;
    }

    public long getDaydate() {
        return daydate;
    }

    public void setDaydate(long daydate) {
        this.daydate = daydate;
    }

    public String getDaybg() {
        return daybg;
    }

    public void setDaybg(String daybg) {
        this.daybg = daybg;
    }

    public String getDayislunar() {
        return dayislunar;
    }

    public void setDayislunar(String dayislunar) {
        this.dayislunar = dayislunar;
    }
}
